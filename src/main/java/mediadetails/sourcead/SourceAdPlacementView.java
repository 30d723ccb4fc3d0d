/*
 * Builds the media details card for one promoted source ad: a rounded panel with the source logo,
 * a formatted deal title and a call-to-action button, followed by a small promoted label. The
 * constructor wires the button's clicks to the shared click handler through a weak subscription,
 * and starts an impression session for this view. Both disposables go into the instance composite,
 * which onDestroy releases. As an impression context provider, the view supplies the ad text
 * merged with the creative's context properties, and the click handler reads the ad placement and
 * view model from its public fields.
 */
package mediadetails.sourcead;

import binding.AppUtils;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.details.MediaItemViewModel;
import app.drawable.DagoFont;
import app.drawable.Orientation;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ViewCallback;
import androidx.core.content.res.ResourcesCompat;
import views.ViewUtils;
import viewsetup.ViewSetup;
import app.view2.TextSizer;
import maps.MapExtensions;
import app.model.ButtonStyle;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.extensions.ImageViewKt;
import com.brisavo.reelgood.impressions.MediaDetailsSourceAdPlacementImpression;
import com.brisavo.reelgood.impressions.helpers.RGAdPlacementCreative_ImpressionContextKt;
import com.brisavo.reelgood.ui.subclasses.RGButton;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSourceAdPlacement;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.ImpressionTracker;
import impression.ImpressionTrackerManager;
import impression.ImpressionTrackerSessionOptions;
import impression.ImpressionTracker2;
import impression.JsonSerializable;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;


import kotlin.collections.MapsKt;

import viewevents.ViewClickObservable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Card showing a promoted source ad on the media details screen.
 */
public final class SourceAdPlacementView extends LinearLayout implements InstanceDisposableBinder, DisposableBinder, ImpressionContextProvider {
    /**
     * Source of the logo, copy, button text and links; the click handler reads it directly when
     * opening the ad.
     */
    public final RGSourceAdPlacement adPlacement;
    /**
     * Per-binding disposables, set from outside through the setter and released by onCleared; it
     * is null until set.
     */
    public CompositeDisposable bindCompositeDisposable;
    /**
     * Holds the click subscription and the impression session created in the constructor;
     * onDestroy disposes of them.
     */
    public final CompositeDisposable instanceCompositeDisposable;
    /**
     * Held weakly, so the view does not keep its parent provider alive.
     */
    public WeakReference<ImpressionContextProvider> parentImpressionContextProvider;
    /**
     * Exposed for the click handler, which takes the media title from it for analytics.
     */
    public final MediaItemViewModel viewModel;

    public SourceAdPlacementView(Context context, AttributeSet attributeSet, int defStyleAttr, RGSourceAdPlacement adPlacement, MediaItemViewModel viewModel, int defaultsMask) {
        // The attribute set is not passed on; when bit 4 of defaultsMask is set, the style
        // attribute becomes 0 instead of defStyleAttr.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        this.adPlacement = adPlacement;
        this.viewModel = viewModel;
        this.instanceCompositeDisposable = new CompositeDisposable();
        Orientation orientation = Orientation.vertical;
        ViewUtils.setOrientationAndDividers(this, orientation);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the margins then put 12dp on
        // the left and right and keep the top and bottom margins.
        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        marginLayoutParams.setMargins(AppUtils.dpToPixels(12), marginLayoutParams.topMargin, AppUtils.dpToPixels(12), marginLayoutParams.bottomMargin);
        setLayoutParams(marginLayoutParams);
        Context placementContext = getContext();
        Intrinsics.checkNotNullExpressionValue(placementContext, "parent.context");
        LinearLayout placementView = new LinearLayout(placementContext);
        // Each child is prepared against its parent, then handed to the parent's ViewCallback if
        // it has one, or added with addView. The same pattern repeats for every child below.
        ViewSetup.prepare(placementView, this, null);
        // A parent that is a ViewCallback takes the child itself; otherwise it is added directly.
        if (((Object) this) instanceof ViewCallback) {
            ((ViewCallback) (Object) this).onView(placementView);
        } else {
            addView(placementView);
        }
        Context placementColorContext = placementView.getContext();
        Intrinsics.checkNotNullExpressionValue(placementColorContext, "placementView.context");
        // The panel's translucent white fill and 6.0 corner radius set the card apart from the
        // screen behind it.
        placementView.setBackgroundColor(ViewUtils.getColorCompat(placementColorContext, R.color.whiteAlpha16));
        ViewUtils.setBackgroundCornerRadius(placementView, 6.0f);
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(placementView));
        Context contentContext = placementView.getContext();
        Intrinsics.checkNotNullExpressionValue(contentContext, "parent.context");
        LinearLayout contentView = new LinearLayout(contentContext);
        ViewSetup.prepare(contentView, placementView, null);
        if (placementView instanceof ViewCallback) {
            ((ViewCallback) placementView).onView(contentView);
        } else {
            placementView.addView(contentView);
        }
        ViewUtils.setOrientationAndDividers(contentView, orientation);
        // Vertical stack with 16 between rows (header, then button), inset by 16 on all sides
        // inside the panel.
        ViewUtils.applyDividers(contentView, 16);
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(contentView));
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(contentView), 16, 16, 16, 16);
        Context headerContext = contentView.getContext();
        Intrinsics.checkNotNullExpressionValue(headerContext, "parent.context");
        LinearLayout headerView = new LinearLayout(headerContext);
        ViewSetup.prepare(headerView, contentView, null);
        if (contentView instanceof ViewCallback) {
            ((ViewCallback) contentView).onView(headerView);
        } else {
            contentView.addView(headerView);
        }
        // The header row holds the logo and title with 16 between them.
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(headerView));
        ViewUtils.applyDividers(headerView, 16);
        Context imageContext = headerView.getContext();
        Intrinsics.checkNotNullExpressionValue(imageContext, "parent.context");
        ImageView imageView = new ImageView(imageContext);
        ViewSetup.prepare(imageView, headerView, null);
        if (headerView instanceof ViewCallback) {
            ((ViewCallback) headerView).onView(imageView);
        } else {
            headerView.addView(imageView);
        }
        // The logo box is held at height 44 and width 88, and the image is loaded by the
        // placement's source name.
        ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapView(imageView), 44, null, false, 6);
        ConstraintExtensionsKt.constrainWidth$default(ConstraintExtensionsKt.wrapView(imageView), 88, null, false, 6);
        ImageViewKt.loadSourceImage$default(imageView, adPlacement.sourceName, 4, null, null, null, 28);
        Context titleContext = headerView.getContext();
        Intrinsics.checkNotNullExpressionValue(titleContext, "parent.context");
        TextView title = new TextView(titleContext);
        ViewSetup.prepare(title, headerView, null);
        if (headerView instanceof ViewCallback) {
            ((ViewCallback) headerView).onView(title);
        } else {
            headerView.addView(title);
        }
        Context titleFontContext = title.getContext();
        Intrinsics.checkNotNullExpressionValue(titleFontContext, "title.context");
        // getFont may return null, for example when the font cannot be loaded, so the system bold
        // face is used instead.
        Typeface boldTypeface = ResourcesCompat.getFont(titleFontContext, R.font.proxima_nova_bold);
        if (boldTypeface == null) {
            boldTypeface = Typeface.DEFAULT_BOLD;
        }
        Intrinsics.checkNotNullExpressionValue(boldTypeface, "ResourcesCompat.getFont(context, R.font.proxima_nova_bold) ?: Typeface.DEFAULT_BOLD");
        TextSizer.setFont(title, new DagoFont(16.0f, boldTypeface));
        // The title is built from the placement's title copy and short deal copy through a format
        // string resource.
        title.setText(ViewUtils.getFormattedString(R.string.media_details_source_ad_placement, adPlacement.titleCopy, adPlacement.shortDealCopy));
        Context buttonContext = contentView.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonContext, "parent.context");
        RGButton button = new RGButton(buttonContext, null, 0, 6);
        ViewSetup.prepare(button, contentView, null);
        if (contentView instanceof ViewCallback) {
            ((ViewCallback) contentView).onView(button);
        } else {
            contentView.addView(button);
        }
        // The button fills the content width at a fixed height of 40, with the placement's
        // call-to-action text.
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapLayout(button));
        button.setButtonType(ButtonStyle.sourceAdPlacement);
        ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapLayout(button), 40, null, false, 6);
        button.setButtonTitle(adPlacement.buttonCallToAction);
        // subscribeWeak passes this view as the handler's first argument on each click; the
        // returned Disposable must be kept so the subscription can end.
        Disposable clickSubscription = WeakObservables.subscribeWeak(new ViewClickObservable(button), this, SourceAdClickHandler.instance);
        CompositeDisposable disposables = getInstanceCompositeDisposable();
        Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        // Adding it to the instance composite ties the click subscription's lifetime to onDestroy.
        disposables.add(clickSubscription);
        Context promotedContext = getContext();
        Intrinsics.checkNotNullExpressionValue(promotedContext, "parent.context");
        TextView promotedText = new TextView(promotedContext);
        // The promoted label is a child of the outer view, not the panel, so it sits under the
        // rounded card.
        ViewSetup.prepare(promotedText, this, null);
        if (((Object) this) instanceof ViewCallback) {
            ((ViewCallback) (Object) this).onView(promotedText);
        } else {
            addView(promotedText);
        }
        promotedText.setText(ViewUtils.getStringOrEmpty(R.string.media_details_source_ad_placement_promoted));
        Context promotedFontContext = promotedText.getContext();
        Intrinsics.checkNotNullExpressionValue(promotedFontContext, "promotedText.context");
        // Falls back to the default face when the medium font is not available.
        Typeface mediumTypeface = ResourcesCompat.getFont(promotedFontContext, R.font.proxima_nova_medium);
        if (mediumTypeface == null) {
            mediumTypeface = Typeface.DEFAULT;
        }
        Intrinsics.checkNotNullExpressionValue(mediumTypeface, "ResourcesCompat.getFont(context, R.font.proxima_nova_medium) ?: Typeface.DEFAULT");
        TextSizer.setFont(promotedText, new DagoFont(14.0f, mediumTypeface));
        Context promotedColorContext = promotedText.getContext();
        Intrinsics.checkNotNullExpressionValue(promotedColorContext, "promotedText.context");
        promotedText.setTextColor(ViewUtils.getColorCompat(promotedColorContext, R.color.whiteAlpha48));
        // The label is fixed at height 30, with a 12 margin in the second margin slot.
        ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapView(promotedText), 30, null, false, 6);
        promotedText.setTextAlignment(6);
        ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapView(promotedText), null, 12, null, null, 13);
        CompositeDisposable impressionDisposables = getInstanceCompositeDisposable();
        // The constructor throws if no impression tracker has been set up before any of these
        // views is created; sneakyThrow lets it throw a checked Exception without declaring it.
        ImpressionTracker2 trackingService = ImpressionTrackerManager.Companion.getInstance().tracker;
        if (trackingService == null) {
            throw sneakyThrow(new Exception("ImpressionTracker has not been setup"));
        }
        // The session is opened only after the view tree is complete and is stored with the other
        // instance disposables, so onDestroy ends it.
        ImpressionTracker impression = trackingService.getImpression(this, MediaDetailsSourceAdPlacementImpression.FACTORY, this, new ImpressionTrackerSessionOptions(true));
        Intrinsics.checkParameterIsNotNull(impressionDisposables, "compositeDisposable");
        impressionDisposables.add(impression);
    }

    /**
     * Starts a mutable map with ad_text set to the short deal copy, then merges in the creative's
     * impression context; a null creative adds an empty map, and ArgumentSelector settles key
     * clashes by returning its second argument.
     */
    @Override
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent impressionEvent, Class<T> cls) {
        Intrinsics.checkNotNullParameter(impressionEvent, "state");
        Intrinsics.checkNotNullParameter(cls, "event");
        Map<String, Object> properties = MapsKt.mutableMapOf(new Pair<String, Object>("ad_text", this.adPlacement.shortDealCopy));
        RGAdPlacementCreative rGAdPlacementCreative = this.adPlacement.creative;
        Map<String, Object> creativeContext;
        if (rGAdPlacementCreative == null) {
            creativeContext = null;
        } else {
            creativeContext = RGAdPlacementCreative_ImpressionContextKt.getImpressionContext(rGAdPlacementCreative);
        }
        MapExtensions.merge(properties, creativeContext == null ? MapsKt.<String, Object>emptyMap() : creativeContext, ArgumentSelector.instance);
        return properties;
    }

    @Override
    public void onCleared() {
        // Releases the per-binding disposables through the binder helper, leaving the
        // instance-level click and impression subscriptions in place.
        DisposableBinder.DisposeHelper.dispose(this);
    }

    @Override
    public void onDestroy() {
        // Releases the instance composite, which ends both the click subscription and the
        // impression session.
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    @Override
    public CompositeDisposable getBindCompositeDisposable() {
        return this.bindCompositeDisposable;
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceCompositeDisposable;
    }

    @Override
    public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
        return this.parentImpressionContextProvider;
    }

    /**
     * Read by the click handler to reach the media title.
     */
    public final MediaItemViewModel getViewModel() {
        return this.viewModel;
    }

    public void setBindCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.bindCompositeDisposable = compositeDisposable;
    }

    @Override
    public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> weakReference) {
        this.parentImpressionContextProvider = weakReference;
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent impressionEvent, Class<T> cls) {
        // Combines this view's own properties with those of its parent provider through the
        // interface's default merge.
        return ImpressionContextProvider.DefaultImpls.mergeContextProperties(this, impressionEvent, cls);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast of the type parameter lets a checked exception pass the compiler; the
        // declared RuntimeException return lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /** Keeps the second value when two maps are merged. */
    public static final class ArgumentSelector extends Lambda<Object> implements Function2<Object, Object, Object> {
        /**
         * Stateless, so one shared instance serves every merge.
         */
        public static final ArgumentSelector instance = new ArgumentSelector();

        public ArgumentSelector() {
            super(2);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Ignores the first argument and returns the second.
            return obj2;
        }
    }
}
