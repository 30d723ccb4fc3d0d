/*
 * Rebuilds the Watch Next rows whenever the logged-in state emits. The Boolean value itself is not
 * read, because buildRows checks the login state itself.
 */
package app.home2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RowsRefreshHandler extends Lambda implements Function2 {

    public static final RowsRefreshHandler INSTANCE = new RowsRefreshHandler();

    public RowsRefreshHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object target, Object value) {
        WatchNextRowsPresenter presenter = (WatchNextRowsPresenter) target;
        Boolean isLoggedIn = (Boolean) value;
        Intrinsics.checkNotNullParameter(presenter, "$this$subscribeWeak");
        presenter.buildRows();
        return Unit.INSTANCE;
    }
}
