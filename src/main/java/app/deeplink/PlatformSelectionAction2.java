/*
 * A no-argument action that, when run, passes the captured title's source key and the captured
 * store entry's platform key, in that order, to a two-argument callback.
 */
package app.deeplink;

import app.content.StoreEntry;
import app.content.Title;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlatformSelectionAction2 extends Lambda<Unit> implements Function0<Unit> {
    public final Function2<String, String, Unit> $callback;
    public final Title $content;
    public final StoreEntry $option;

    public PlatformSelectionAction2(Function2<? super String, ? super String, Unit> function2, Title title, StoreEntry nVar) {
        super(0);
        this.$callback = (Function2<String, String, Unit>) function2;
        this.$content = title;
        this.$option = nVar;
    }

    @Override
    public Unit invoke() {
        // Both keys are read from the captured objects each time the action runs.
        this.$callback.invoke(this.$content.getSourceKey(), this.$option.getPlatformKey());
        return Unit.INSTANCE;
    }
}
