/*
 * Wraps a one-argument callback and a fixed id as a no-argument action, so the id is supplied when
 * the action fires rather than by whoever fires it.
 */
package app.deeplink;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InvokeWithIdAction extends Lambda<Unit> implements Function0<Unit> {
    public final String id;
    public final Function1<String, Unit> onSelected;

    public InvokeWithIdAction(Function1<? super String, Unit> onSelected, String id) {
        super(0);
        this.onSelected = (Function1<String, Unit>) onSelected;
        this.id = id;
    }

    @Override
    public Unit invoke() {
        this.onSelected.invoke(this.id);
        return Unit.INSTANCE;
    }
}
