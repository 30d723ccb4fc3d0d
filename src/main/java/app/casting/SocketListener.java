package app.casting;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cast.IncomingMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for pointerSocket. pointerConnected becomes true only on open and is cleared on failure
 * or close.
 */
public final class SocketListener extends a7.a_2 {
    public final TvRemoteClient client;
    public final Function0<Unit> onOpenCallback;

    public SocketListener(TvRemoteClient client, Function0<Unit> onOpenCallback) {
        this.client = client;
        this.onOpenCallback = onOpenCallback;
    }

    @Override
    public void A(wg.g0_2 webSocket, Throwable th, wg.b0_2 response) {
        nh.a_2.a.c(th);
        this.client.pointerConnected = false;
    }

    @Override
    public void H(wg.g0_2 webSocket, wg.b0_2 response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        this.client.pointerConnected = true;
        // handleMessage passes null here, so nothing runs on open.
        Function0<Unit> function0 = this.onOpenCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void z(wg.g0_2 webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.client.pointerConnected = false;
    }

    @Override
    public void G(wg.g0_2 webSocket, String text) throws JSONException {
        Map map = e5.j_2.t(new JSONObject(text));
        TvRemoteClient client = this.client;
        IncomingMessage parse = IncomingMessage.parse(map);
        if (parse != null) {
            TvRemoteClient.handleMessage(client, parse);
        }
    }
}
