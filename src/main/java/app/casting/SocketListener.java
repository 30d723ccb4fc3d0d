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
 * or close; either of open and failure ends pointerOpening.
 */
public final class SocketListener extends okhttp3.WebSocketListener {
    public final TvRemoteClient client;
    public final Function0<Unit> onOpenCallback;

    public SocketListener(TvRemoteClient client, Function0<Unit> onOpenCallback) {
        this.client = client;
        this.onOpenCallback = onOpenCallback;
    }

    @Override
    public void onFailure(okhttp3.WebSocket webSocket, Throwable th, okhttp3.Response response) {
        timber.log.Timber.Forest.e(th);
        this.client.pointerConnected = false;
        this.client.pointerOpening = false;
    }

    @Override
    public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        this.client.pointerConnected = true;
        this.client.pointerOpening = false;
        // handleMessage passes null here, so only the sends waiting in the client run on open.
        Function0<Unit> function0 = this.onOpenCallback;
        if (function0 != null) {
            function0.invoke();
        }
        this.client.pointerOpened();
    }

    @Override
    public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.client.pointerConnected = false;
    }

    @Override
    public void onMessage(okhttp3.WebSocket webSocket, String text) {
        // A frame that isn't JSON fails the socket, as the Kotlin original let it propagate.
        try {
        Map map = app.binding.AppUtils.jsonToMap(new JSONObject(text));
        TvRemoteClient client = this.client;
        IncomingMessage parse = IncomingMessage.parse(map);
        if (parse != null) {
            TvRemoteClient.handleMessage(client, parse);
        }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
