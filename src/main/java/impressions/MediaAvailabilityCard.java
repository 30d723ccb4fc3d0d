/*
 * Builds a rounded, transparent card that shows a source image, a one-line title and a
 * right-aligned column of subtitles, all under a full-size transparent button. Button clicks flow
 * through ClickTracker, which records a clicked impression and notifies the session listener with
 * sourceId. The constructor also registers an impression with the global tracker. Both
 * subscriptions go into compositeDisposable, and onCleared releases them through the binder
 * helper. Impression events get source_id and source_group from getOwnContextProperties, merged
 * with parent context through getContextProperties.
 */
package impressions;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.browse.SourceRepository;
import app.details.SessionListener;
import app.view.ViewUtils;
import app.view2.TextSizer;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.extensions.ImageViewKt;
import com.brisavo.reelgood.impressions.MediaAvailabilityImpression;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.ImpressionTracker;
import impression.ImpressionTracker2;
import impression.ImpressionTrackerManager;
import impression.ImpressionTrackerSessionOptions;
import impression.JsonSerializable;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import layout.LayoutDsl;
import app.ui.actions.ViewContainer;

import resources.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

import viewevents.ViewClickObservable;

public final class MediaAvailabilityCard extends CardView implements InstanceDisposableBinder, ImpressionContextProvider {
    public final CompositeDisposable compositeDisposable;
    public final SessionListener provider;
    public WeakReference<ImpressionContextProvider> parentContextProvider;
    public final List<String> subtitles;
    public final String sourceId;

    /**
     * Bits of i choose defaults: bit 4 replaces defStyleAttr with 0, and bit 8 forces small to
     * false. With i = 12, both defaults apply whatever values were passed.
     */
    public MediaAvailabilityCard(Context context, AttributeSet attrs, int defStyleAttr, boolean small, String sourceId, String title, List subtitles, SessionListener provider, int i) {
        super(context, null, (i & 4) != 0 ? 0 : defStyleAttr);
        if ((i & 8) != 0) {
            small = false;
        }

        // title and subtitles must be non-null; sourceId and provider may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitles, "subtitles");


        this.sourceId = sourceId;
        this.subtitles = subtitles;
        this.provider = provider;
        this.compositeDisposable = new CompositeDisposable();
        // The listener is held weakly as the parent impression context, so the card does not keep
        // it alive. With no provider the card has no parent context.
        parentContextProvider = provider == null ? null : new WeakReference<>(provider);


        // An 8dp corner radius with no elevation and a transparent background leaves only the
        // wrapper's tint visible inside the rounded shape.
        setRadius(AppUtils.dpToPixels(8));
        setPreventCornerOverlap(false);
        setElevation(0);
        setCardBackgroundColor(Color.TRANSPARENT);

        LayoutDsl.matchParentWidth(LayoutDsl.params(this));
        LayoutDsl.wrapHeight(LayoutDsl.params(this), false, 1);

        // The card itself is never a container, so children go through addView
        boolean cardIsContainer = (Object) this instanceof ViewContainer;

        // The wrapper is added first, so the button added later sits on top of it and receives the
        // touches.
        RelativeLayout wrapperView = new RelativeLayout(getContext());
        ViewUtils.prepareChild(wrapperView, this, null);
        if (cardIsContainer) {
            ((ViewContainer) (Object) this).addChild(wrapperView);
        } else {
            addView(wrapperView);
        }

        LayoutDsl.matchParentSize(LayoutDsl.params(wrapperView));
        // small makes the row 48dp tall instead of 32dp; the button below uses the same values so
        // it covers the row exactly.
        LayoutDsl.constrainHeight(LayoutDsl.params(wrapperView), small ? 48 : 32, null, false, 6);

        wrapperView.setBackgroundColor(ResourceUtils.getColorCompat(wrapperView.getContext(), R.color.whiteAlpha16));

        LinearLayout actionContentView = new LinearLayout(wrapperView.getContext());
        ViewUtils.prepareChild(actionContentView, wrapperView, null);
        if (wrapperView instanceof ViewContainer) {
            ((ViewContainer) wrapperView).addChild(actionContentView);
        } else {
            wrapperView.addView(actionContentView);
        }

        LayoutDsl.matchParentSize(LayoutDsl.params(actionContentView));
        // Margins are left, top, right, bottom: 8, 8, 8, 8 when small, otherwise 4, 4, 4, 8.
        LayoutDsl.setMargins(LayoutDsl.params(actionContentView), small ? 8 : 4, small ? 8 : 4, small ? 8 : 4, 8);

        actionContentView.setOrientation(LinearLayout.HORIZONTAL);
        // A vertical divider is drawn only between the image, title and subtitle, not at the ends.
        actionContentView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        actionContentView.setDividerDrawable(ResourceUtils.getDrawableCompat(actionContentView.getContext(), R.drawable.rg_divider_vertical_16dp));
        actionContentView.setGravity(Gravity.CENTER_VERTICAL);

        boolean contentIsContainer = actionContentView instanceof ViewContainer;

        // All three content views share actionContentView's container check, computed once above.
        ImageView actionImageView = new ImageView(actionContentView.getContext());
        ViewUtils.prepareChild(actionImageView, actionContentView, null);
        if (contentIsContainer) {
            ((ViewContainer) actionContentView).addChild(actionImageView);
        } else {
            actionContentView.addView(actionImageView);
        }
        actionImageView.setImageDrawable(ResourceUtils.getDrawableCompat(actionImageView.getContext(), R.drawable.rg_symbols_remote_device_cast_icon));

        LayoutDsl.matchParentHeight(LayoutDsl.params(actionImageView));
        // The image is 64dp wide when small, otherwise 48dp, and fills the row height.
        LayoutDsl.constrainWidth(LayoutDsl.params(actionImageView), small ? 64 : 48, null, false, 6);

        ImageViewKt.loadSourceImage(actionImageView, sourceId, 4);

        TextView sourceTitleLabel = new TextView(actionContentView.getContext());
        ViewUtils.prepareChild(sourceTitleLabel, actionContentView, null);
        if (contentIsContainer) {
            ((ViewContainer) actionContentView).addChild(sourceTitleLabel);
        } else {
            actionContentView.addView(sourceTitleLabel);
        }
        sourceTitleLabel.setText(title);

        LayoutDsl.wrapHeight(LayoutDsl.params(sourceTitleLabel), false, 1);
        LayoutDsl.matchParentWidth(LayoutDsl.params(sourceTitleLabel));
        // A weight of 1 gives the title all leftover width. The subtitle's weight of 0 keeps it at
        // its own size, so a long title is squeezed rather than the subtitle.
        LayoutDsl.setWeight(LayoutDsl.params(sourceTitleLabel), 1f);

        TextSizer.setTextSize(sourceTitleLabel,
                app.util.AppUtils.createBoldTextStyleForView(this, 16.0f));

        // One line keeps the title from growing the fixed-height row.
        sourceTitleLabel.setMaxLines(1);
        sourceTitleLabel.setTextColor(ResourceUtils.getColorCompat(sourceTitleLabel.getContext(), R.color.white));

        TextView sourceSubtitleLabel = new TextView(actionContentView.getContext());
        ViewUtils.prepareChild(sourceSubtitleLabel, actionContentView, null);
        if (contentIsContainer) {
            ((ViewContainer) actionContentView).addChild(sourceSubtitleLabel);
        } else {
            actionContentView.addView(sourceSubtitleLabel);
        }

        LayoutDsl.wrapContent(LayoutDsl.params(sourceSubtitleLabel));
        LayoutDsl.setWeight(LayoutDsl.params(sourceSubtitleLabel), 0f);
        // Each subtitle goes on its own line with no limit, so the ellipsis is never added: ["HD",
        // "4K"] becomes "HD\n4K", and an empty list gives an empty label.
        sourceSubtitleLabel.setText(CollectionsKt.joinToString(subtitles, "\n", "", "", -1, "...", null));
        // setLineHeight and setFirstBaselineToTopHeight exist only from API 28, so older devices
        // keep default line spacing and top padding.
        if (Build.VERSION.SDK_INT >= 28) {
            sourceSubtitleLabel.setLineHeight(AppUtils.dpToPixels(16));
        }
        sourceSubtitleLabel.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        sourceSubtitleLabel.setTextSize(14f);


        // Dropping font padding, and on API 28+ the first-baseline offset, lets stacked subtitle
        // lines fit the 32dp or 48dp row.
        sourceSubtitleLabel.setIncludeFontPadding(false);
        if (Build.VERSION.SDK_INT >= 28) {
            sourceSubtitleLabel.setFirstBaselineToTopHeight(0);

        }
        sourceSubtitleLabel.setTextColor(ResourceUtils.getColorCompat(sourceSubtitleLabel.getContext(), R.color.whiteAlpha48));

        // The button is a direct child of the card, not the wrapper, and sits above the content
        // row. Its transparent background lets the row show through while it catches taps anywhere
        // on the card.
        Button actionButton = new Button(getContext());
        ViewUtils.prepareChild(actionButton, this, null);
        if (cardIsContainer) {
            ((ViewContainer) (Object) this).addChild(actionButton);
        } else {
            addView(actionButton);
        }

        LayoutDsl.matchParentSize(LayoutDsl.params(actionButton));
        LayoutDsl.constrainHeight(LayoutDsl.params(actionButton), small ? 48 : 32, null, false, 6);

        actionButton.setBackgroundColor(ResourceUtils.getColorCompat(actionButton.getContext(), R.color.transparent));

        // consumeWeak subscribes with this card as the target, and ClickTracker.instance receives
        // the card on each click. Adding the subscription to the card's composite ties its
        // lifetime to onCleared.
        final Disposable clickSubscription = WeakObservables.consumeWeak(new ViewClickObservable(actionButton), this, ClickTracker.instance);
        final CompositeDisposable compositeDisposable = getInstanceCompositeDisposable();
        Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
        compositeDisposable.add(clickSubscription);

        // The global tracker must be set up before any card is built; otherwise construction
        // fails.
        ImpressionTracker2 impressionTracker = ImpressionTrackerManager.Companion.getInstance().tracker;
        if (impressionTracker == null) {
            // sneakyThrow throws the checked Exception itself, so the outer throw never runs and
            // exists only to satisfy the compiler.
            throw MediaAvailabilityCard.<RuntimeException>sneakyThrow(new Exception("ImpressionTracker has not been setup"));
        }
        // The card registers itself both as the tracked view and as the context provider, with
        // session options enabled. The returned handle is kept so onCleared can stop tracking.
        final ImpressionTracker impressionEventSourceDisposable = impressionTracker.getImpression(this, MediaAvailabilityImpression.FACTORY, this, new ImpressionTrackerSessionOptions(true));
        final CompositeDisposable compositeDisposable2 = getInstanceCompositeDisposable();
        Intrinsics.checkParameterIsNotNull(compositeDisposable2, "compositeDisposable");
        compositeDisposable2.add(impressionEventSourceDisposable);

    }

    @Override
    public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
        return this.parentContextProvider;
    }


    @Override
    public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> ref) {
        this.parentContextProvider = ref;
    }

    @Override
    public void onCleared() {
        // Cleanup goes through the binder helper with this card, whose
        // getInstanceCompositeDisposable holds the click and impression subscriptions.
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.compositeDisposable;
    }


    @Override
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(event, "event");
        // source_group is a Boolean: true when sourceId is a key of
        // SourceRepository.sourcesByName. A null sourceId yields source_id null, and source_group
        // is true only if the map has a null key.
        return MapsKt.mapOf(new Pair("source_id", sourceId),
                new Pair("source_group", ((LinkedHashMap) SourceRepository.sourcesByName).keySet().contains(sourceId))
        );
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent state, Class<T> eventType) {
        return ImpressionContextProvider.ImpressionContextProviderKt.mergeContextProperties(this, state, eventType);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast, so any Throwable, checked ones included, propagates without a
        // throws clause.
        throw (T) thrown;
    }
}
