package app.browse;

import app.core.RGKit;

/**
 * Launches a task for the key in the kit's coroutine scope, if there is one.
 */
public final class SessionScopeLauncher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String key;

    public SessionScopeLauncher(String key) {
        super(1);
        this.key = key;
    }

    @Override
    public Object invoke(Object it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        kotlinx.coroutines.CoroutineScope scope = RGKit.scope;
        // With no RGKit scope, no MarkAllEpisodesUnwatched is launched and the call ends without error.
        if (scope != null) {
            new MarkAllEpisodesUnwatched(key).launchIn(scope);
        }
        return kotlin.Unit.INSTANCE;
    }
}
