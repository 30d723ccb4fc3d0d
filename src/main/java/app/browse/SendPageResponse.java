/*
 * Success callback that, for a map response, launches a `MovieStateUpdate` coroutine on the main
 * dispatcher in `RGKit.scope`. The coroutine gets the key, the original response, the list kind
 * and the enabled flag.
 */
package app.browse;

import app.catalog.UserListKind;
import app.core.RGKit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class SendPageResponse extends Lambda implements Function1 {
    public SendPageResponse(String str, UserListKind userListKind, boolean enabled) {
        super(1);
        this.key = str;
        this.mediaAction = userListKind;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "response");
        Map map = obj instanceof Map ? (Map) obj : null;
        // A response that is not a map does nothing.
        if (map != null) {
            String str = this.key;
            UserListKind userListKind = this.mediaAction;
            boolean enabled = this.enabled;
            RGKit rgKit = RGKit.Companion;
            kotlinx.coroutines.CoroutineScope scope = RGKit.scope;
            // With no scope set, the update is dropped without an error.
            if (scope != null) {
                // The original response object is passed on, not the cast map.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new MovieStateUpdate(str, obj, userListKind, enabled, null));
            }
        }
        return Unit.INSTANCE;
    }

    public final String key;
    public final UserListKind mediaAction;
    public final boolean enabled;
}
