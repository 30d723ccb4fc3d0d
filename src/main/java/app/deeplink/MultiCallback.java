/*
 * Runs several RxJava consumers from one class. A selector chooses the body, and up to three
 * captured objects supply its owners and views. Kind 2 rebuilds a services filter's row of source
 * images, and kind 1 answers a remote key press with haptic feedback, tracking and a pairing
 * prompt. Kind 0 refreshes an action sheet with a new list of remote keys, and any other kind
 * moves a segmented tab bar's indicator under the selected tab. Views held through WeakReference
 * are checked first, and a body returns silently once they are gone.
 */
package app.deeplink;

import android.content.Context;
import android.content.res.Resources;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.extensions.ImageViewKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.analytics.tracking.AnalyticsTracker;
import app.binding.CurrentAndPrevious;
import app.browse2.ServicesFilterView;
import app.home.SegmentedTabBar;
import app.text.TextStyling;
import app.ui.RemoteNavigationFragment;
import app.ui.actions.ConstraintAttribute;
import app.ui.actions.ConstraintExtensionsKt;
import app.util.TextStyleUtils;
import app.view.ErrorLogger;
import cast.CastDevice;
import cast.CastDeviceList;
import cast.RemoteKey;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import ui.actionsheet.ActionSheetFragment;
import ui.layout.LayoutParamsKt;
import ui.stack.StackView;

// One consumer class for several callbacks; kind selects which body runs.
public final class MultiCallback implements Consumer {
    /**
     * Chooses the body that accept runs. The three-argument constructor always sets it to 1.
     */
    public final int kind;
    /**
     * The captured objects change type with kind, and each body casts them. A mismatch throws.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiCallback(Object o, Object o2, Object o3, int n) {
        this.kind = n;
        this.first = o;
        this.second = o2;
        this.third = o3;
    }

    @Override
    public final void accept(Object object) {
        int n = this.kind;
        // Filled only by kind 1, when the connected device is a concrete CastDevice.
        CastDevice unwrappedDevice = null;
        switch (n) {
            case 2: {
                WeakReference weakSourcesStackView = (WeakReference)this.first;
                ViewGroup this$0 = (ServicesFilterView)this.second;
                Context context = (Context)this.third;
                List newSources = (List)object;
                int defaultValue = ServicesFilterView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(weakSourcesStackView, "$weakSourcesStackView");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Returns with no change if the stack view has already been collected.
                StackView parent = (StackView)weakSourcesStackView.get();
                if (parent == null) {
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(newSources, "newSources");
                // Leave room for the overflow badge when there are more sources than fit
                int visibleSources = newSources.size() > ErrorLogger.getMaxVisibleItems() ? ErrorLogger.getMaxVisibleItems() - 1 : ErrorLogger.getMaxVisibleItems();
                List<String> list = (List<String>)CollectionsKt.take(newSources, visibleSources);
                // All old children are removed first, so each emission rebuilds the row from
                // scratch.
                parent.removeAllViews();
                // With no sources, one bold text prompt to add services takes the place of the
                // images.
                if (list.isEmpty()) {
                    Context context2 = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
                    TextView view = new TextView(context2);
                    LayoutParamsKt.applyDefaultLayoutParams(view, parent, null);
                    parent.appendArrangedSubview(view);
                    view.setText(this$0.getResources().getText(R.string.add_services_button));
                    view.setGravity(16);
                    view.setTextAlignment(4);
                    TextStyling.applyTo(view, TextStyleUtils.createBoldTextStyleForView(view, 16.0f));
                } else {
                    for (String source : list) {
                        Context context3 = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context3, "parent.context");
                        ImageView view = new ImageView(context3);
                        LayoutParamsKt.applyDefaultLayoutParams(view, parent, null);
                        parent.appendArrangedSubview(view);
                        // Each source is loaded into its own image view, which is then constrained
                        // to height 24 and width 48.
                        ImageViewKt.loadSourceImage(view, source, 4, null, null, null, 28);
                        ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapView(view), 24, null, false, 6);
                        ConstraintExtensionsKt.constrainWidth$default(ConstraintExtensionsKt.wrapView(view), 48, null, false, 6);
                    }
                    // True exactly when the list was trimmed. In that case visibleSources is the
                    // limit minus one, so the size exceeds it by at least two. The badge counts
                    // the hidden sources.
                    if (newSources.size() > visibleSources + 1) {
                        Context context4 = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context4, "parent.context");
                        TextView view = new TextView(context4);
                        LayoutParamsKt.applyDefaultLayoutParams(view, parent, null);
                        parent.appendArrangedSubview(view);
                        view.setText(this$0.getResources().getString(R.string.buttons_settings_truncated_badge, Integer.valueOf(newSources.size() - visibleSources)));
                        view.setGravity(17);
                        // The badge background comes from the captured context's resources, not
                        // from the parent's.
                        Resources resources = context.getResources();
                        view.setBackground(resources.getDrawable(R.drawable.rg_badge_light_grey, null));
                        TextStyling.applyTo(view, TextStyleUtils.createMediumTextStyleForView(view, 16.0f));
                        ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapView(view), 24, null, false, 6);
                        ConstraintExtensionsKt.constrainWidth$default(ConstraintExtensionsKt.wrapView(view), 48, null, false, 6);
                    }
                }
                return;
            }
            // Reached for any kind other than 0, 1 or 2. Java matches cases by value, so its place
            // ahead of cases 1 and 0 does not matter.
            default: {
                WeakReference weakButton = (WeakReference)this.first;
                WeakReference weakGreenBar = (WeakReference)this.second;
                SegmentedTabBar this$01 = (SegmentedTabBar)this.third;
                CurrentAndPrevious currentAndPrevious = (CurrentAndPrevious)object;
                int initialIndex = SegmentedTabBar.initialIndex;
                Intrinsics.checkNotNullParameter(weakButton, "$weakButton");
                Intrinsics.checkNotNullParameter(weakGreenBar, "$weakGreenBar");
                Intrinsics.checkNotNullParameter(this$01, "this$0");
                // Without the selected button there is nothing to align the bar to.
                TextView button = (TextView)weakButton.get();
                if (button == null) {
                    return;
                }
                // The bar's weak reference is read again before every step, so a collected bar
                // just skips that step. The old centerX and width constraints are cleared before
                // the new ones are added.
                CardView greenBar = (CardView)weakGreenBar.get();
                if (greenBar != null) {
                    ConstraintExtensionsKt.clearConstraints(ConstraintExtensionsKt.wrapView(greenBar), ConstraintAttribute.centerX);
                }
                CardView greenBar3 = (CardView)weakGreenBar.get();
                if (greenBar3 != null) {
                    ConstraintExtensionsKt.clearConstraints(ConstraintExtensionsKt.wrapView(greenBar3), ConstraintAttribute.width);
                }
                // Animate only when moving from a previous selection
                if (currentAndPrevious.getPrevious() != null) {
                    // Must run before the new constraints are set below, because the transition
                    // records the layout as it is at this point.
                    TransitionManager.beginDelayedTransition(this$01);
                }
                CardView greenBar2 = (CardView)weakGreenBar.get();
                if (greenBar2 != null) {
                    // The bar is centred on the selected button first and then given the button's
                    // width.
                    ConstraintExtensionsKt.centerInView$default(ConstraintExtensionsKt.wrapView(greenBar2), button, false, 2);
                }
                CardView greenBar4 = (CardView)weakGreenBar.get();
                if (greenBar4 != null) {
                    ConstraintExtensionsKt.constrainWidthEqualTo$default(ConstraintExtensionsKt.wrapView(greenBar4), button, false, 2);
                }
                return;
            }
            case 1: {
                // These fields come from the three-argument constructor, which stores the key in
                // second and the button in third.
                RemoteNavigationFragment this$02 = (RemoteNavigationFragment)this.first;
                View $button = (View)this.third;
                RemoteKey $action = (RemoteKey)this.second;
                int initialState = RemoteNavigationFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter($button, "$button");
                Intrinsics.checkNotNullParameter($action, "$action");
                CastDeviceList device = this$02.getConnectedDevice();
                // Without a connected device the press is ignored, with no feedback, tracking or
                // prompt.
                if (device == null) {
                    return;
                }
                $button.performHapticFeedback(1, 3);
                if (device instanceof CastDevice) {
                    unwrappedDevice = (CastDevice)device;
                }
                if (unwrappedDevice != null) {
                    // Tracking needs a concrete CastDevice, but the pairing prompt below is shown
                    // either way.
                    AnalyticsTracker.INSTANCE.trackRemoteKeyPress($action, unwrappedDevice);
                }
                this$02.showPairingPrompt($action);
                return;
            }
            case 0: {
                ActionSheetFragment $actionSheet = (ActionSheetFragment)this.first;
                RemoteKey $parent = (RemoteKey)this.second;
                CastDeviceList $device = (CastDeviceList)this.third;
                List newActions = (List)object;
                Intrinsics.checkNotNullParameter($actionSheet, "$actionSheet");
                Intrinsics.checkNotNullParameter($parent, "$parent");
                Intrinsics.checkNotNullParameter($device, "$device");
                AppNavigation navigation = AppNavigation.INSTANCE;
                String string = $parent.getLabel();
                Intrinsics.checkNotNullExpressionValue(newActions, "newActions");
                // Labels keep the order of newActions, so a tapped entry's index selects the same
                // key in ActionItemClickListener.
                ArrayList<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newActions, 10));
                Iterator iterator2 = newActions.iterator();
                while (iterator2.hasNext()) {
                    labels.add(((RemoteKey)iterator2.next()).getLabel());
                }
                ActionItemClickListener listener = new ActionItemClickListener(newActions, $device);
                // Replaces the sheet's content with a dialog built from the parent key's label, an
                // empty string, the labels and the click listener. The other arguments are null,
                // false or an empty list.
                $actionSheet.updateSheet(RGRouter2.buildDialog(navigation, string, "", null, null, false, CollectionsKt.emptyList(), labels, listener, null, null, null, null, null, null, null));
                return;
            }
        }
    }

    /**
     * Constructor for kind 1. It puts button in third and action in second, which is where that
     * body reads them.
     */
    public MultiCallback(RemoteNavigationFragment fragment, View button, RemoteKey action) {
        this.kind = 1;
        this.first = fragment;
        this.third = button;
        this.second = action;
    }
}
