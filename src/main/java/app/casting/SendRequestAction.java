/*
 * Captures every argument of TvRemoteClient.sendRequest so the request can be made later as a
 * no-argument function; invoke forwards them unchanged and returns Unit, and each invoke calls
 * sendRequest again.
 */
package app.casting;

import java.util.Map;

import cast.DeviceKind;
import cast.IncomingMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendRequestAction extends Lambda implements Function0 {
    public final TvRemoteClient client;
    public final Map<String, Object> extras;
    public final Function1<IncomingMessage, Unit> callback;
    public final Map<String, Object> payload;
    public final DeviceKind destination;
    public final String type;
    public final String uri;

    /**
     * Nothing is checked here; a null payload, extras or callback reaches sendRequest as null, and
     * there a null callback means no response subscription is made.
     */
    public SendRequestAction(TvRemoteClient client, String uri, String type, Map<String, ? extends Object> payload, Map<String, ? extends Object> extras, DeviceKind destination, Function1<? super IncomingMessage, Unit> callback) {
        super(0);
        this.client = client;
        this.uri = uri;
        this.type = type;
        this.payload = (Map<String, Object>) payload;
        this.extras = (Map<String, Object>) extras;
        this.destination = destination;
        this.callback = (Function1<IncomingMessage, Unit>) callback;
    }

    public final Object invoke() {
        this.client.sendRequest(this.uri, this.type, this.payload, this.extras, this.destination, this.callback);

        return Unit.INSTANCE;
    }
}
