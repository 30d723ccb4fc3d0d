/*
 * Rebuilds the host's bottom menu. It clears the items, applies the text color list and icon tint
 * list, inflates the menu resource, then selects the item whose position equals the host's
 * selectedIndex. When the host has no tab bar view the action does nothing, and it returns Unit in
 * either case.
 */
package app.dispatch;

import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.MenuItem;

import bottommenu.BottomMenuView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyMenuColorsAction extends Lambda implements Function0 {
    public final TabBarFragment host;
    /**
     * Tint list for item icons; textColors is the separate list for item labels.
     */
    public final ColorStateList iconColors;
    /**
     * Menu resource inflated into the bar each time the action runs.
     */
    public final int menuResId;
    public final ColorStateList textColors;

    public ApplyMenuColorsAction(TabBarFragment tabBarFragment, ColorStateList colorStateList, ColorStateList colorStateList2, int n) {
        super(0);
        this.host = tabBarFragment;
        this.textColors = colorStateList;
        this.iconColors = colorStateList2;
        this.menuResId = n;
    }

    @Override
    public final Object invoke() {
        BottomMenuView bottomMenuView = this.host.getTabBarView();
        if (bottomMenuView != null) {
            ColorStateList colorStateList = this.textColors;
            ColorStateList colorStateList2 = this.iconColors;
            int n = this.menuResId;
            TabBarFragment tabBarFragment = this.host;
            // The clear and both color calls come before inflateMenu, so only the order of these
            // calls is fixed here.
            bottomMenuView.getMenu().clear();
            bottomMenuView.setItemTextColor(colorStateList);
            bottomMenuView.setItemIconTintList(colorStateList2);
            bottomMenuView.inflateMenu(n);
            Menu menu = bottomMenuView.getMenu();
            Intrinsics.checkExpressionValueIsNotNull(menu, "menu");
            // n is reused to hold the item count. With 4 items and selectedIndex 2, only the third
            // item's id is passed to setSelectedItemId.
            n = menu.size();
            // An empty menu skips the loop. A selectedIndex outside 0 to n-1 matches no position,
            // so this loop selects nothing.
            if (n > 0) {
                int n2 = 0;
                do {
                    int n3 = n2 + 1;
                    MenuItem menuItem = menu.getItem(n2);
                    Intrinsics.checkExpressionValueIsNotNull(menuItem, "getItem(index)");
                    if (n2 == tabBarFragment.selectedIndex) {
                        bottomMenuView.setSelectedItemId(menuItem.getItemId());
                    }
                    if (n3 >= n) break;
                    n2 = n3;
                } while (true);
            }
        }
        return Unit.INSTANCE;
    }
}
