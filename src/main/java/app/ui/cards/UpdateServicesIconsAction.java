/*
 * Shared Kotlin Function2 that rebuilds a DiscoverHeaderViewHolder's services button from a list
 * of service logo strings. It clears the inner layout, then adds either a single add-services
 * label or up to ErrorLogger.getMaxVisibleServices() logo images in sorted order. When the list is
 * longer than that, a badge with the hidden count takes the last slot. It then sets the wrapper
 * layout's width, which differs between the empty and non-empty cases, and makes the inner layout
 * lay itself out again.
 */
package app.ui.cards;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;

import binding.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.brisavo.reelgood.extensions.ImageViewKt;

import compat.KotlinHelpers;
import app.util.ResourceCache;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;

import app.view.ErrorLogger;

/**
 * Fills the services button with the service logos, ending with a "+N" badge when not all fit.
 */
public final class UpdateServicesIconsAction extends Lambda implements Function2 {
    public static final UpdateServicesIconsAction instance = new UpdateServicesIconsAction();

    public UpdateServicesIconsAction() {
        // super(2) gives the lambda an arity of 2.
        super(2);
    }

    @Override
    public Object invoke(Object holderObject, Object servicesObject) {
        DiscoverHeaderViewHolder subscribeWeak = (DiscoverHeaderViewHolder) holderObject;
        // The cast needs an ArrayList; its elements are later read as String logo values.
        ArrayList services = (ArrayList) servicesObject;
        Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
        // A null list throws here, before any view is removed.
        Intrinsics.checkNotNullExpressionValue(services, "it");
        DiscoverHeaderViewHolder.Companion companion = DiscoverHeaderViewHolder.DEFAULT_HOLDER;
        // Cleared first, so repeated calls replace the button's contents instead of appending to
        // them.
        subscribeWeak.getServicesButtonInnerLayout().removeAllViews();
        ViewGroup.LayoutParams layoutParams;
        int width;
        if (services.isEmpty()) {
            TextView textView = new TextView(subscribeWeak.rootView.getContext());
            textView.setText(textView.getResources().getText(com.brisavo.reelgood.R.string.add_services_button));
            textView.setGravity(17);
            textView.setTextSize(16.0f);
            subscribeWeak.getServicesButtonInnerLayout().addView(textView);
            layoutParams = subscribeWeak.getServicesWrapperLayout().getLayoutParams();
            Intrinsics.checkNotNullExpressionValue(layoutParams, "discoverHeaderServicesWrapperConstraintLayout.layoutParams");
            width = -1;
        } else {
            int shownCount;
            // On overflow, one slot is held back for the badge. E.g. with a maximum of 4, six
            // services show 3 logos plus a badge for 3, while exactly four show all 4 logos and no
            // badge. take rejects a negative count, so a non-empty list needs a maximum of at
            // least 1.
            if (services.size() > ErrorLogger.getMaxVisibleServices()) {
                // Leave one slot for the badge
                shownCount = ErrorLogger.getMaxVisibleServices() - 1;
            } else {
                shownCount = ErrorLogger.getMaxVisibleServices();
            }
            // Sorted with KotlinHelpers.sortedWithComparator before taking, so the logos shown are
            // the first ones in that order, not the first in the input list.
            Iterable take = CollectionsKt.take(KotlinHelpers.sortedWithComparator(services), shownCount);
            ArrayList imageViews = new ArrayList<>();
            for (String logo : (Iterable<String>) take) {
                ImageView imageView = new ImageView(subscribeWeak.rootView.getContext());
                // Each logo gets the same fixed size as the badge, so logos and badge line up in
                // one row.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPixels(48), AppUtils.dpToPixels(24)));
                ImageViewKt.loadSourceImage(imageView, logo, 4);
                imageViews.add(imageView);
            }
            // Views are created first and added in a second pass, in the same sorted order.
            for (ImageView imageView : (ArrayList<ImageView>) imageViews) {
                subscribeWeak.getServicesButtonInnerLayout().addView(imageView);
            }
            // Same test as the shownCount choice, so a badge appears exactly when a slot was held
            // back.
            if (services.size() > ErrorLogger.getMaxVisibleServices()) {
                LinearLayout layout = subscribeWeak.getServicesButtonInnerLayout();
                // Always at least 2 here: size is at least max + 1 and shownCount is max - 1, e.g.
                // 5 services with max 4 gives 5 - 3 = 2.
                int hiddenCount = services.size() - shownCount;
                TextView badge = new TextView(subscribeWeak.rootView.getContext());
                badge.setText(badge.getResources().getString(com.brisavo.reelgood.R.string.buttons_settings_truncated_badge, Integer.valueOf(hiddenCount)));
                badge.setGravity(17);
                Context context = subscribeWeak.rootView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                Resources resources = context.getResources();
                ThreadLocal<TypedValue> threadLocal = ResourceCache.TYPED_VALUE_CACHE;
                // getDrawable(int, Theme) with a null theme loads the drawable without theme
                // attributes; this overload exists from API 21.
                badge.setBackground(resources.getDrawable(com.brisavo.reelgood.R.drawable.rg_badge_light_grey, null));
                badge.setTextSize(16.0f);
                badge.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPixels(48), AppUtils.dpToPixels(24)));
                layout.addView(badge);
            }
            layoutParams = subscribeWeak.getServicesWrapperLayout().getLayoutParams();
            Intrinsics.checkNotNullExpressionValue(layoutParams, "discoverHeaderServicesWrapperConstraintLayout.layoutParams");
            width = -2;
        }
        // The width chosen in the branch above is applied through setLayoutParams, so the wrapper
        // picks up the change.
        layoutParams.width = width;
        subscribeWeak.getServicesWrapperLayout().setLayoutParams(layoutParams);
        // forceLayout marks the inner layout dirty and requestLayout schedules a pass, so the new
        // children are measured even if the layout thought it was up to date.
        subscribeWeak.getServicesButtonInnerLayout().forceLayout();
        subscribeWeak.getServicesButtonInnerLayout().requestLayout();
        return Unit.INSTANCE;
    }
}
