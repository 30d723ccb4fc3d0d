/*
 * Adds to the tab bar host every tab fragment that is not yet added, all in one BackStackRecord
 * with fade animations in both directions. attachTabs then receives the same record with the
 * host's selectedIndex, and c is called on it last. The action is a no-argument Kotlin function
 * that returns Unit.
 */
package app.dispatch;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import com.brisavo.reelgood.R;

import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

public final class AddTabsAction extends Lambda implements Function0 {
    public final TabBarFragment host;
    public final List<Fragment> tabs;

    public AddTabsAction(TabBarFragment tabBarFragment, List<? extends Fragment> list) {
        super(0);
        this.host = tabBarFragment;
        this.tabs = (List<Fragment>) list;
    }

    @Override
    public final Object invoke() {
        TabBarFragment host = this.host;
        BackStackRecord fragmentTransaction = new BackStackRecord(host.X());
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        Iterable<Fragment> iterable = this.tabs;
        TabBarFragment tabBarFragment = this.host;
        // n is the tab's position in the list and becomes part of its tag, so the third tab is
        // tagged "tab_bar_vc_2".
        int n = 0;
        for (Fragment fragment : iterable) {
            int n2 = n + 1;
            // A negative n means the counter wrapped past Integer.MAX_VALUE, and the Kotlin helper
            // throws at that point.
            if (n < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Fragments that are already added are skipped, but n still advances, so each tag
            // matches the fragment's list position.
            if (!fragment.isAdded()) {
                Objects.requireNonNull(tabBarFragment);
                fragmentTransaction.f(R.id.tab_bar_controller_child_container, fragment, Intrinsics.stringPlus("tab_bar_vc_", n), 1);
            }
            n = n2;
        }
        // attachTabs runs after the loop, on the same record, with the host's current
        // selectedIndex.
        host.attachTabs(fragmentTransaction, this.host.selectedIndex);
        fragmentTransaction.c();
        return Unit.INSTANCE;
    }
}
