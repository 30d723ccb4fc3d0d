/*
 * Re-syncs the host's tab bar with its selectedIndex. If a tab bar view exists, the menu item at
 * that position is marked selected. Then a new BackStackRecord is built on host.X(), attachTabs
 * fills it for the same index, and k is called on it. Unlike the color action, the menu is not
 * rebuilt.
 */
package app.dispatch;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;

import bottommenu.BottomMenuView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SelectMenuItemAction extends Lambda implements Function0 {
    public final TabBarFragment host;

    public SelectMenuItemAction(TabBarFragment tabBarFragment) {
        super(0);
        this.host = tabBarFragment;
    }

    @Override
    public final Object invoke() {
        BottomMenuView bottomMenuView = this.host.getTabBarView();
        if (bottomMenuView != null) {
            TabBarFragment tabBarFragment = this.host;
            Menu menu = bottomMenuView.getMenu();
            Intrinsics.checkExpressionValueIsNotNull(menu, "menu");
            // With 5 items and selectedIndex 1, only the second item's id is passed to
            // setSelectedItemId. An empty menu, or an index outside 0 to n-1, selects nothing.
            int n = menu.size();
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
        // This runs even when there is no tab bar view, so attachTabs is always called.
        TabBarFragment tabBarFragment = this.host;
        BackStackRecord fragmentTransaction = new BackStackRecord(tabBarFragment.X());
        tabBarFragment.attachTabs(fragmentTransaction, tabBarFragment.selectedIndex);
        fragmentTransaction.k();
        return Unit.INSTANCE;
    }
}
