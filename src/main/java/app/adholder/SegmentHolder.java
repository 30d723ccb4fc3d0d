/*
 * Puts a two-segment Episodes/Details tab bar into a row and ties it to
 * MediaItemViewModel.detailsSelected. The bar starts on the tab the view model already holds.
 * Later index changes go to an ActionDispatcher given this holder, while setDetailsSelected
 * records a tab-click event and updates the view model.
 */
package app.adholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import app.binding.EventConsumer;
import app.content.MediaTitle;
import app.details.MediaItemViewModel;
import app.event.ClickReviewPrompt;
import app.event.UiEvent;
import app.handlers.ActionDispatcher;
import app.home.SegmentedTabBar;
import app.util2.EventTracker;

public final class SegmentHolder extends RecyclerView.ViewHolder {
    public View view;
    public final MediaItemViewModel viewModel;
    public static final int DEFAULT_VIEW_TYPE = 0;
    /** DEFAULT_VIEW_TYPE, under the name the tab-change handler reads. */
    public static final int DEFAULT_VALUE = DEFAULT_VIEW_TYPE;
    
    public SegmentHolder(View view, MediaItemViewModel viewModel) {
        super(view);
        this.viewModel = viewModel;
        this.view = view;
        Context context = this.view.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
        SegmentedTabBar segmentController = new SegmentedTabBar(context, null, 0, new String[] { "Episodes", "Details" }, null, 22);
        ((FrameLayout) this.view.findViewById(R.id.segmentControllerFrameLayout)).addView(segmentController);
        // Index 1 is Details, matching the label order; a null or false value selects 0, Episodes.
        segmentController.getSelectedIndex().accept(kotlin.jvm.internal.Intrinsics.areEqual(viewModel.detailsSelected.getValue(), Boolean.TRUE) ? 1 : 0);
        // skip(1) drops the first value this subscription receives, such as the index set just
        // above if the stream replays it.
        io.reactivex.disposables.Disposable subscription = segmentController.getSelectedIndex().skip(1L).subscribe(new ActionDispatcher(this, 9), EventConsumer.LOG_ERROR, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        new io.reactivex.internal.util.OpenHashSet<>(16, 0.75f).add(subscription);
    }
    
    public final void setDetailsSelected(boolean selected) {
        // Calling with the value already held does nothing, so no duplicate event is sent.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.viewModel.detailsSelected.getValue(), selected)) {
            return;
        }
        MediaTitle mediaTitle = this.viewModel.mediaTitle;
        String id = "";
        if (mediaTitle != null) {
            String key = mediaTitle.primaryKey();
            if (key != null) {
                id = key;
            }
        }
        ClickReviewPrompt option = selected ? ClickReviewPrompt.details : ClickReviewPrompt.episodes;
        // The event goes out before the view model changes, with the title's primary key as its id
        // when both exist.
        EventTracker.trackMixpanelEvent(new UiEvent.ClickShowDetailsTab(id, option));
        this.viewModel.detailsSelected.accept(selected);
    }
}
