/*
 * On each call, turns the given list of service strings into changes through config.changes and
 * passes them to config.onCommit of a weakly held ServicesFilterView. Once that view has been
 * collected it does nothing, and it always returns Unit.
 */
package app.browse2;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServiceListUpdater extends Lambda implements Function1 {

    public final WeakReference<ServicesFilterView> viewRef;

    @Override
    public Unit invoke(Object services) {
        ServicesFilterView view = this.viewRef.get();
        if (view != null) {
            ServicesFilterView.Config config = view.getConfig();
            config.onCommit.invoke(config.changes.invoke((List<String>) services));
        }

        return Unit.INSTANCE;
    }

    public ServiceListUpdater(WeakReference<ServicesFilterView> viewRef) {
        super(1);
        this.viewRef = viewRef;
    }
}
