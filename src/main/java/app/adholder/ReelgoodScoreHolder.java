/*
 * Row holder for the score card. The constructor lays the card's wrapper out side by side on wide
 * tablets and stacked elsewhere, sets a divider matching that orientation, wires the more-info
 * button to a shared action, and subscribes a UiConsumer to rankingsSubject. rankingsSubject
 * starts with an empty list, so the consumer runs once during construction and then for each new
 * distinct list. boundMediaItem is read by RankingClickListener to name its analytics event.
 */
package app.adholder;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import java.util.List;

import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.LoggingConsumer;
import app.binding.UiConsumer;
import app.catalog.ScoreRanking;
import app.content.MediaTitle;
import app.ui.ActionClickListener;
import app.view.ErrorLogger;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ReelgoodScoreHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder, DisposableBinder {

    /**
     * Holds the rankings subscription; exposed through getInstanceCompositeDisposable.
     */
    public final io.reactivex.disposables.CompositeDisposable instanceDisposables = new io.reactivex.disposables.CompositeDisposable();

    public MediaTitle boundMediaItem;

    public View rootView;

    /**
     * Replays its latest list, empty at first, to each new subscriber.
     */
    public com.jakewharton.rxrelay2.BehaviorRelay<List<ScoreRanking>> rankingsSubject;

    /**
     * Returned by getBindCompositeDisposable; never assigned in this class, so null until set from
     * outside.
     */
    public io.reactivex.disposables.CompositeDisposable bindCompositeDisposable;

    public static final int FLAG_NONE = 0;
    public ReelgoodScoreHolder(View view) {
        super(view);
        rootView = view;
        rankingsSubject = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(EmptyList.INSTANCE);
        // Wide only on a tablet whose system display is at least 500 physical pixels across; the
        // width comes from Resources.getSystem() and is not converted from dp, so a 1200 px tablet
        // is wide and a phone never is, whatever its width.
        boolean isWideScreen = ErrorLogger.isTablet() && Resources.getSystem().getDisplayMetrics().widthPixels >= 500;
        View findViewById = rootView.findViewById(R.id.mediaDetailsReelgoodScoreWrapperLinearLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.mediaDetailsReelgoodScoreWrapperLinearLayout)");
        // Side by side on wide screens, stacked otherwise
        ((LinearLayout)findViewById).setOrientation(isWideScreen ? 0 : 1);
        View findViewById2 = rootView.findViewById(R.id.mediaDetailsReelgoodScoreWrapperLinearLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.mediaDetailsReelgoodScoreWrapperLinearLayout)");
        LinearLayout linearLayout = (LinearLayout)findViewById2;
        Context it = rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(it, "view.context");
        // A vertical divider separates side-by-side children and a horizontal one separates
        // stacked children, so the choice follows the orientation set above.
        int dividerId = isWideScreen ? R.drawable.rg_divider_vertical_16dp : R.drawable.rg_divider_horizontal_16dp;
        Resources resources = it.getResources();
        ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();
        linearLayout.setDividerDrawable(resources.getDrawable(dividerId, null));
        View findViewById3 = rootView.findViewById(R.id.mediaDetailsReelgoodScoreMoreInfoImageButton);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.mediaDetailsReelgoodScoreMoreInfoImageButton)");
        ((ImageButton)findViewById3).setOnClickListener(ActionClickListener.rgScoreAction);
        // distinctUntilChanged compares with equals, so pushing a list equal to the previous one
        // does not reach the UiConsumer again; errors go to LoggingConsumer.LOGGER.
        instanceDisposables.add(rankingsSubject.distinctUntilChanged().subscribe(new UiConsumer(this, 14), LoggingConsumer.LOGGER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }

    /** The card's root view, whose queue the ranking buttons' layout is posted to. */
    public final View getContainer() {
        return rootView;
    }

    /**
     * Looks the buttons row up on each call; the not-null check throws if the layout lacks this
     * id.
     */
    public final LinearLayout getButtonsLinearLayout() {
        View findViewById = rootView.findViewById(R.id.mediaDetailsReelgoodScoreButtonsLinearLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.mediaDetailsReelgoodScoreButtonsLinearLayout)");
        return (LinearLayout)findViewById;
    }

    @Override
    public void onDestroy() {
        DisposableBinder.DisposeHelper.dispose(this);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        return this.bindCompositeDisposable;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceDisposables;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }
}
