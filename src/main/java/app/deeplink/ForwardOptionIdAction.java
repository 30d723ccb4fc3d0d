/*
 * A no-argument action that, when run, hands the captured store entry's platform key to the
 * captured callback, so which option is chosen is fixed when the action is built.
 */
package app.deeplink;

import app.content.StoreEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForwardOptionIdAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<String, Unit> $callback;
    public final StoreEntry $option;

    public ForwardOptionIdAction(Function1<? super String, Unit> function1, StoreEntry nVar) {
        super(0);
        this.$callback = (Function1<String, Unit>) function1;
        this.$option = nVar;
    }

    @Override
    public Unit invoke() {
        // The platform key is read when the action runs, not at construction.
        $callback.invoke($option.getPlatformKey());
        return Unit.INSTANCE;
    }
}
