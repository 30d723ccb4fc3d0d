/*
 * A stateless two-argument Kotlin function run on navigation bar signals. It ignores the Unit
 * payload and asks the bar's navigation controller to refresh, provided the bar still has a weak
 * reference and the controller has not been collected. It returns Unit.
 */
package app.dispatch;

import com.meltevik.dago.navigation.components.DagoNavigationBar;

import kotlin.jvm.functions.Function2;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationBarSubscriber extends Lambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final NavigationBarSubscriber instance = new NavigationBarSubscriber();

    public NavigationBarSubscriber() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        DagoNavigationBar bar = (DagoNavigationBar) receiver;
        Unit unit = (Unit) value;
        Intrinsics.checkNotNullParameter(bar, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(unit, "it");
        WeakReference<NavigationController2> navigationController = bar.getNavigationController();
        // A missing reference or a cleared one leaves this call with nothing to do.
        if (navigationController != null) {
            NavigationController2 controller = navigationController.get();
            if (controller != null) {
                controller.refresh();
            }
        }
        return Unit.INSTANCE;
    }
}
