/*
 * Swaps the navigation controller's displayed child. It first sets the navigation bar's items to
 * the child's state alone, then replaces whatever is in the child container with the child under
 * the given tag, with fades both ways. The child must be a Fragment, because it is cast before the
 * replace.
 */
package app.dispatch;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brisavo.reelgood.R;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ReplaceChildFragmentAction extends Lambda<Unit> implements Function0<Unit> {
    public final NavigationController host;
    public final ViewController child;
    public final String tag;

    public ReplaceChildFragmentAction(NavigationController host, ViewController child, String tag) {
        super(0);
        this.host = host;
        this.child = child;
        this.tag = tag;
    }

    @Override
    public final Unit invoke() {
        NavigationController navigationController = host;
        NavigationHost navigationHost = navigationController.getNavigationBar();
        if (navigationHost != null) {
            // The bar's items become a one-element list. When the controller has no bar, only the
            // fragment is swapped.
            navigationHost.setItems(kotlin.collections.CollectionsKt.listOf(this.child.getState()));
        }
        FragmentManager fragmentManager = navigationController.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, all fades.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        Objects.requireNonNull(navigationController);
        // replace removes the fragments currently in the container before adding the child, so
        // afterwards the container holds only this child.
        transaction.replace(R.id.navigation_controller_child_container, (Fragment) this.child, this.tag);
        // commit schedules the transaction instead of running it at once, and throws if the host's
        // state has already been saved.
        transaction.commit();
        return Unit.INSTANCE;
    }
}
