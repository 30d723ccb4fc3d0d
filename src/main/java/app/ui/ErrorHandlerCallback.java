package app.ui;

import app.core.RGKit;
import app.model.LaunchOption;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import logging.ErrorReporter;

/**
 * Error consumer of the start screen's settings call; kind selects the handler.
 */
public final class ErrorHandlerCallback implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;
    public final Object callback;

    public ErrorHandlerCallback(Object target, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                // A failed settings call still starts the app: the first screen is picked as for a
                // plain launch, and the deep link's action still runs afterwards.
                LaunchFragment fragment = (LaunchFragment) this.target;
                Function0 intentAction = (Function0) this.callback;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ErrorReporter.instance.error(error);
                Ref.ObjectRef destination = new Ref.ObjectRef();
                destination.element = LaunchOption.Default.INSTANCE;
                CoroutineScope scope = RGKit.scope;
                if (scope != null) {
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LaunchFragmentLoadCoroutine(fragment, destination, intentAction, null));
                }
                return;
            }
            default:
                return;
        }
    }
}
