package app.casting;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.actions.ActionResultHandler;
import app.core.RGKit;
import app.util.AppUtils;
import cast.DeeplinkParamTransform;
import cast.DeviceKind;
import cast.IncomingMessage;
import cast.OutgoingMessage;
import cast.WebOsSocketCommand;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TvRemoteClient {
    public final String host;
    public final int port;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public okhttp3.WebSocket mainSocket;
    public okhttp3.WebSocket pointerSocket;
    public final okhttp3.OkHttpClient httpClient;
    public final io.reactivex.subjects.PublishSubject<IncomingMessage> responses;
    /**
     * Incremented before each sent request, so ids run "1", "2" and so on; only sendRequest, which
     * is synchronized, changes it.
     */
    public int requestCounter;
    /**
     * Sent in the registration message and replaced by the key in each RegisteredMessage, so a
     * re-registration after a 401 sends the key the TV gave.
     */
    public String clientKey;
    /**
     * Set true only when the main socket opens and cleared on its failure or close; while it is
     * false, sendMessage and sendRequest go through connect.
     */
    public boolean connected;
    public boolean pointerConnected;
    public WeakReference<MessageListener> listenerRef;
    /**
     * True from the moment handleMessage starts opening the pointer socket until SocketListener
     * sees it open or fail.
     */
    public volatile boolean pointerOpening;
    /**
     * Callbacks waiting for the main socket; the list is also the lock that connect and the main
     * socket's open and failure handlers share.
     */
    private final List<Function0<Unit>> pendingConnects = new java.util.ArrayList<>();
    /**
     * Pointer sends held back by waitForPointer until pointerOpened runs them.
     */
    private final List<Function0<Unit>> pendingPointer = new java.util.ArrayList<>();

    public TvRemoteClient(String ip, int port, String clientKey) {
        Intrinsics.checkNotNullParameter(ip, "ip");
        this.host = ip;
        this.port = port;
        this.clientKey = clientKey;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.responses = io.reactivex.subjects.PublishSubject.create();
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // A zero read timeout means OkHttp never times out a read, so the long-lived sockets
        // aren't dropped while the TV is quiet.
        long timeout = 0L;
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        long millis = unit.toMillis(timeout);
        if ((((millis > (Integer.MAX_VALUE) ? 1 : (millis == (Integer.MAX_VALUE) ? 0 : -1)) <= 0)) != true) {
            throw new IllegalArgumentException("timeout too large.".toString());
        } else {
            builder.readTimeout(timeout, unit);
            this.httpClient = new okhttp3.OkHttpClient(builder);
        }
    }

    /**
     * Maps each OutgoingMessage subtype to a service URI, a type and a payload, then sends it
     * through sendRequest with no extras.
     */
    public final void sendCommand(OutgoingMessage command, DeviceKind deviceKind, Function1<? super IncomingMessage, Unit> callback) {
        Map map;
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(deviceKind, "destination");
        // The active-app request is the one that asks for the pointer input socket, which is why
        // sendMessage and sendRequest send it when the pointer socket is missing.
        boolean isGetPointerSocket = command instanceof OutgoingMessage.GetActiveAppRequest;
        String serviceName;
        if (isGetPointerSocket) {
            serviceName = "ssap://com.webos.service.networkinput/getPointerInputSocket";
        } else if (command instanceof OutgoingMessage.GetInstalledAppsRequest) {
            serviceName = "ssap://com.webos.applicationManager/listApps";
        } else if (command instanceof OutgoingMessage.SubscribeRequest) {
            serviceName = "ssap://system.launcher/launch";
        } else if (command instanceof OutgoingMessage.UnsubscribeRequest) {
            serviceName = "ssap://system/turnOff";
        } else if (command instanceof OutgoingMessage.AppStoreRequest) {
            serviceName = "ssap://system.launcher/launch";
        } else if (command instanceof OutgoingMessage.SetInputRequest) {
            serviceName = "ssap://tv/switchInput";
        } else if (command instanceof OutgoingMessage.PingRequest) {
            serviceName = "ssap://tv/getExternalInputList";
        } else if (command instanceof OutgoingMessage.DeeplinkRequest) {
            serviceName = "ssap://system.launcher/launch";
        } else if (command instanceof OutgoingMessage.HelloMessage) {
            // The hello message has no URI; it goes out with type register instead of request.
            serviceName = null;
        } else {
            // Any other subtype throws NoWhenBranchMatchedException before anything is sent.
            throw new NoWhenBranchMatchedException();
        }

        boolean isHello = command instanceof OutgoingMessage.HelloMessage;
        String commandType = isHello ? "register" : "request";

        if (command instanceof OutgoingMessage.SubscribeRequest) {
            // The settings app is launched by its id.
            map = AppUtils.singletonMapOf(new Pair<>("id", "com.palm.app.settings"));
        } else if (command instanceof OutgoingMessage.AppStoreRequest) {
            Pair[] discoveryPairs = new Pair[2];
            discoveryPairs[0] = new Pair<>("id", "com.webos.app.discovery");
            // The query ends in the request's id, so id 42 gives category/GAME_APPS/42.
            discoveryPairs[1] = new Pair<>("params", AppUtils.singletonMapOf(new Pair<>("query", "category/GAME_APPS/" + ((OutgoingMessage.AppStoreRequest) command).id)));
            map = kotlin.collections.MapsKt.mapOf(discoveryPairs);
        } else if (command instanceof OutgoingMessage.SetInputRequest) {
            map = AppUtils.singletonMapOf(new Pair<>("inputId", ((OutgoingMessage.SetInputRequest) command).id));
        } else if (command instanceof OutgoingMessage.DeeplinkRequest) {
            OutgoingMessage.DeeplinkRequest deeplinkRequest = (OutgoingMessage.DeeplinkRequest) command;
            Map singletonMapOf = AppUtils.singletonMapOf(new Pair<>("id", deeplinkRequest.id));
            Map<String, Object> contentParams = deeplinkRequest.deeplinkPayload;
            if (contentParams != null) {
                // The deeplink payload is merged through DeeplinkParamTransform into a mutable
                // copy of the id map; without a payload only the id is sent.
                Map mutableMapOf = kotlin.collections.MapsKt.toMutableMap(singletonMapOf);
                app.compat.GridViewUtils.merge(mutableMapOf, contentParams, DeeplinkParamTransform.INSTANCE);
                map = mutableMapOf;
            } else {
                map = singletonMapOf;
            }
        } else {
            // These four commands carry no payload, so their requests go out with a null payload.
            if (isGetPointerSocket) {
                map = null;
            } else if (command instanceof OutgoingMessage.GetInstalledAppsRequest) {
                map = null;
            } else if (command instanceof OutgoingMessage.UnsubscribeRequest) {
                map = null;
            } else if (command instanceof OutgoingMessage.PingRequest) {
                map = null;
            } else if (isHello) {
                // Registration payload sent to the TV on pairing
                Pair[] registerPairs = new Pair[4];
                // Pairing is requested with forcePairing false and the prompt type, together with
                // the client key from the hello message.
                registerPairs[0] = new Pair<>("forcePairing", Boolean.FALSE);
                registerPairs[1] = new Pair<>("pairingType", "PROMPT");
                registerPairs[2] = new Pair<>("client-key", ((OutgoingMessage.HelloMessage) command).clientKey);
                // The manifest holds a signed block with the app identity, localized names and
                // requested permissions, a second permission list and one signature entry; all of
                // these are constants sent as they are.
                Pair[] manifestPairs = new Pair[5];
                manifestPairs[0] = new Pair<>("manifestVersion", 1);
                manifestPairs[1] = new Pair<>("appVersion", "1.1");
                Pair[] signedPairs = new Pair[7];
                signedPairs[0] = new Pair<>("created", "20140509");
                signedPairs[1] = new Pair<>("appId", "com.lge.test");
                signedPairs[2] = new Pair<>("vendorId", "com.lge");
                signedPairs[3] = new Pair<>("localizedAppNames", kotlin.collections.MapsKt.mapOf(new Pair<>("", "LG Remote App"), new Pair<>("ko-KR", "\uB9AC\uBAA8\uCEE8 \uC571"), new Pair<>("zxx-XX", "\u041B\u0413 R\u044D\u043Cot\u044D A\u041F\u041F")));
                signedPairs[4] = new Pair<>("localizedVendorNames", AppUtils.singletonMapOf(new Pair<>("", "LG Electronics")));
                List permissions = AppUtils.listOfElements(new String[]{"TEST_SECURE", "CONTROL_INPUT_TEXT", "CONTROL_MOUSE_AND_KEYBOARD", "READ_INSTALLED_APPS", "READ_LGE_SDX", "READ_NOTIFICATIONS", "SEARCH", "WRITE_SETTINGS", "WRITE_NOTIFICATION_ALERT", "CONTROL_POWER", "READ_CURRENT_CHANNEL", "READ_RUNNING_APPS", "READ_UPDATE_INFO", "UPDATE_FROM_REMOTE_APP", "READ_LGE_TV_INPUT_EVENTS", "READ_TV_CURRENT_TIME"});
                signedPairs[5] = new Pair<>("permissions", permissions);
                signedPairs[6] = new Pair<>("serial", "2f930e2d2cfe083771f68e4fe7bb07");
                Map signed = kotlin.collections.MapsKt.mapOf(signedPairs);
                manifestPairs[2] = new Pair<>("signed", signed);
                List permissions2 = AppUtils.listOfElements(new String[]{"LAUNCH", "LAUNCH_WEBAPP", "APP_TO_APP", "CLOSE", "TEST_OPEN", "TEST_PROTECTED", "CONTROL_AUDIO", "CONTROL_DISPLAY", "CONTROL_INPUT_JOYSTICK", "CONTROL_INPUT_MEDIA_RECORDING", "CONTROL_INPUT_MEDIA_PLAYBACK", "CONTROL_INPUT_TV", "CONTROL_POWER", "READ_APP_STATUS", "READ_CURRENT_CHANNEL", "READ_INPUT_DEVICE_LIST", "READ_NETWORK_STATE", "READ_RUNNING_APPS", "READ_TV_CHANNEL_LIST", "WRITE_NOTIFICATION_TOAST", "READ_POWER_STATE", "READ_COUNTRY_INFO"});
                manifestPairs[3] = new Pair<>("permissions", permissions2);
                Pair[] signaturePairs = new Pair[2];
                signaturePairs[0] = new Pair<>("signatureVersion", 1);
                signaturePairs[1] = new Pair<>("signature", "eyJhbGdvcml0aG0iOiJSU0EtU0hBMjU2Iiwia2V5SWQiOiJ0ZXN0LXNpZ25pbmctY2VydCIsInNpZ25hdHVyZVZlcnNpb24iOjF9.hrVRgjCwXVvE2OOSpDZ58hR+59aFNwYDyjQgKk3auukd7pcegmE2CzPCa0bJ0ZsRAcKkCTJrWo5iDzNhMBWRyaMOv5zWSrthlf7G128qvIlpMT0YNY+n/FaOHE73uLrS/g7swl3/qH/BGFG2Hu4RlL48eb3lLKqTt2xKHdCs6Cd4RMfJPYnzgvI4BNrFUKsjkcu+WD4OO2A27Pq1n50cMchmcaXadJhGrOqH5YmHdOCj5NSHzJYrsW0HPlpuAx/ECMeIZYDh6RMqaFM2DXzdKX9NmmyqzJ3o/0lkk/N97gfVRLW5hA29yeAwaCViZNCP8iC9aO0q9fQojoa7NQnAtw==");
                List signatures = kotlin.collections.CollectionsKt.listOf(kotlin.collections.MapsKt.mapOf(signaturePairs));
                manifestPairs[4] = new Pair<>("signatures", signatures);
                registerPairs[3] = new Pair<>("manifest", kotlin.collections.MapsKt.mapOf(manifestPairs));
                map = kotlin.collections.MapsKt.mapOf(registerPairs);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        // extras is always null from here; the caller's callback receives the responses that match
        // this request.
        sendRequest(serviceName, commandType, map, null, deviceKind, callback);
    }

    /**
     * When the client is garbage collected, each socket that was created is closed with status
     * 1000.
     */
    @Override
    public final void finalize() {
        okhttp3.WebSocket webSocket = this.mainSocket;

        if (webSocket != null) {
            webSocket.close(1000, "Normal Closure");
        }

        okhttp3.WebSocket webSocket2 = this.pointerSocket;

        if (webSocket2 != null) {
            webSocket2.close(1000, "Normal Closure");
        }
    }

    /**
     * Sends the hello message with the current client key; ResponseCallback ignores the reply's
     * content, so onRegistered runs for whatever message matches the register request.
     */
    public final void registerClient(Function0<Unit> onRegistered) {
        sendCommand(new OutgoingMessage.HelloMessage(this.clientKey), DeviceKind.device, new ResponseCallback(onRegistered));
    }

    /**
     * Called by both socket listeners for every frame that parses into an IncomingMessage.
     */
    public static final void handleMessage(TvRemoteClient client, IncomingMessage incomingMessage) {
        // Publishing comes first, so a sendRequest callback waiting for this message runs before
        // the cases below act on it; for a socket path this means waitForPointer queues the send
        // before the pointer socket is opened.
        client.responses.onNext(incomingMessage);

        if (incomingMessage instanceof IncomingMessage.RegisteredMessage) {
            IncomingMessage.RegisteredMessage registeredMessage = (IncomingMessage.RegisteredMessage) incomingMessage;

            // The key from the TV replaces the stored one, so later registrations send it.
            client.clientKey = registeredMessage.clientKey;
            RGKit kit = RGKit.instance;

            kotlinx.coroutines.CoroutineScope coroutineScope = RGKit.scope;

            // With no scope set in RGKit the coroutine isn't started, but the key is still stored.
            if (coroutineScope != null) {
                kotlinx.coroutines.Dispatchers dispatchers = kotlinx.coroutines.Dispatchers.INSTANCE;

                // SocketResponseCoroutine gets the client and this message and runs on the main
                // dispatcher.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new SocketResponseCoroutine(client, incomingMessage, null));
            }
        } else {
            if (incomingMessage instanceof IncomingMessage.SocketPathMessage) {
                String socketPath = ((IncomingMessage.SocketPathMessage) incomingMessage).socketPath;

                // A socket path that arrives while the pointer socket is open or still opening is
                // ignored. The new listener gets no open callback.
                if (!client.pointerConnected && !client.pointerOpening) {
                    okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();

                    requestBuilder.url(socketPath);
                    okhttp3.Request request = requestBuilder.build();
                    SocketListener listener = new SocketListener(client, null);

                    // pointerOpening is set before the socket is created, so a path that arrives
                    // during the handshake is ignored; SocketListener clears it on open or
                    // failure.
                    client.pointerOpening = true;
                    client.pointerSocket = client.httpClient.newWebSocket(request, listener);
                }

                return;
            }
            if (incomingMessage instanceof IncomingMessage.ResponseMessage) {
                // Plain responses are only logged here; their callbacks already ran through
                // responses.
                timber.log.Timber.Forest.d("WebOS Response: " + ((IncomingMessage.ResponseMessage) incomingMessage).payload);
            } else if (incomingMessage instanceof IncomingMessage.ErrorMessage) {
                IncomingMessage.ErrorMessage errorMessage = (IncomingMessage.ErrorMessage) incomingMessage;

                // Register again when the TV answers with 401
                if (kotlin.text.StringsKt.startsWith(errorMessage.error, "401", false)) {
                    // The check is case-sensitive and only looks at the start of the error text;
                    // passing null means nothing runs when the new registration is answered.
                    client.registerClient(null);
                }
            }
        }
    }

    /**
     * Opens the main socket once for any number of callers: the first caller creates it, later
     * callers only queue onConnected, and all queued callbacks run after the socket opens and the
     * register response comes back.
     */
    public final void connect(Function0<Unit> onConnected) {
        synchronized (this.pendingConnects) {
            // Already connected: onConnected is neither queued nor run; sendMessage and
            // sendRequest only call connect after seeing connected false.
            if (this.connected) {
                return;
            }
            this.pendingConnects.add(onConnected);
            // More than one entry means an earlier caller is already opening the socket; three
            // sends before open give one socket and three queued callbacks.
            if (this.pendingConnects.size() > 1) {
                return;
            }
        }

        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url("ws://" + this.host + ':' + this.port);
        okhttp3.Request request = requestBuilder.build();
        okhttp3.WebSocketListener listener = new okhttp3.WebSocketListener() {
            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable th, okhttp3.Response response) {
                timber.log.Timber.Forest.e(th);
                TvRemoteClient.this.connected = false;
                synchronized (TvRemoteClient.this.pendingConnects) {
                    // On failure the queued callbacks are dropped without running, and the empty
                    // list lets the next connect call open a new socket.
                    TvRemoteClient.this.pendingConnects.clear();
                }
            }

            @Override
            public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                Intrinsics.checkNotNullParameter(webSocket, "webSocket");
                TvRemoteClient client = TvRemoteClient.this;
                final List<Function0<Unit>> waiting;
                synchronized (client.pendingConnects) {
                    client.connected = true;
                    // The list is copied and cleared under the lock, so callers arriving later see
                    // connected true and return, while the copied callbacks run outside the lock.
                    waiting = new java.util.ArrayList<>(client.pendingConnects);
                    client.pendingConnects.clear();
                }
                // The queued onConnected callbacks are passed on, so callers queued by sendMessage
                // or sendRequest resume only after the register response.
                client.registerClient(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        for (Function0<Unit> callback : waiting) {
                            // Null entries in the queue are skipped.
                            if (callback != null) {
                                callback.invoke();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
                Intrinsics.checkNotNullParameter(reason, "reason");
                // Closing only clears connected; the next send reconnects through connect.
                TvRemoteClient.this.connected = false;
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    Map map = app.binding.AppUtils.jsonToMap(jsonObject);
                    IncomingMessage parse = IncomingMessage.parse(map);
                    if (parse != null) {
                        TvRemoteClient.handleMessage(TvRemoteClient.this, parse);
                    }
                } catch (Throwable th) {
                    // An error while parsing or handling one frame is logged and goes no further
                    // than onMessage.
                    timber.log.Timber.Forest.e(th);
                }
            }
        };
        // The socket is stored at once, before it opens; sends still wait for connected, which
        // only onOpen sets.
        this.mainSocket = this.httpClient.newWebSocket(request, listener);
    }

    /**
     * Sends a raw text frame to the main or pointer socket, first connecting and, for the pointer,
     * asking for its socket, and retrying itself once each step is ready.
     */
    public final void sendMessage(String message, DeviceKind destination) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(destination, "destination");
        if (!this.connected) {
            // The retry re-enters sendMessage, so both the connection check and the pointer check
            // run again.
            connect(new Function0() {
                @Override
                public Object invoke() {
                    TvRemoteClient.this.sendMessage(message, destination);

                    return Unit.INSTANCE;
                }
            });
            return;
        }
        if (!this.pointerConnected && destination == DeviceKind.pointer) {
            // The reply carries the pointer socket path; handleMessage opens the socket from it.
            sendCommand(OutgoingMessage.GetActiveAppRequest.INSTANCE, DeviceKind.device, new Function1() {
                @Override
                public Object invoke(Object obj) {
                    Intrinsics.checkNotNullParameter((IncomingMessage) obj, "it");
                    // The reply only starts opening the pointer socket, so the message waits for it.
                    if (TvRemoteClient.this.waitForPointer(this, obj)) {
                        return Unit.INSTANCE;
                    }
                    TvRemoteClient.this.sendMessage(message, destination);

                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // Ordinal 0 goes to the main socket and 1 to the pointer socket; any other kind, or a
        // socket not yet created, drops the message with no error.
        int ordinal = destination.ordinal();
        okhttp3.WebSocket webSocket = null;
        if (ordinal != 0) {
            if (ordinal == 1) {
                webSocket = this.pointerSocket;
                if (webSocket == null) {
                    return;
                }
            } else {
                return;
            }
        } else {
            webSocket = this.mainSocket;

            if (webSocket == null) {
                return;
            }
        }

        webSocket.send(message);
    }

    /**
     * Builds a numbered request frame and sends it on the socket for destination, after connecting
     * or opening the pointer socket the same way sendMessage does; being synchronized keeps the
     * counter and each request's subscription from interleaving with another call's.
     */
    public final synchronized void sendRequest(String uri, String type, Map<String, ? extends Object> payload, Map<String, ? extends Object> extras, DeviceKind destination, Function1<? super IncomingMessage, Unit> callback) {
        if (!this.connected) {
            // The queued retry runs after connect and registration, and comes back through here
            // with the same arguments.
            connect(new Function0() {
                @Override
                public Object invoke() {
                    TvRemoteClient client = TvRemoteClient.this;

                    client.sendRequest(uri, type, payload, extras, destination, callback);

                    return Unit.INSTANCE;
                }
            });
            return;
        }

        if (!this.pointerConnected && destination == DeviceKind.pointer) {
            sendCommand(OutgoingMessage.GetActiveAppRequest.INSTANCE, DeviceKind.device, new Function1() {
                @Override
                public Object invoke(Object obj) {
                    Intrinsics.checkNotNullParameter((IncomingMessage) obj, "it");
                    TvRemoteClient client = TvRemoteClient.this;
                    // The reply only starts opening the pointer socket, so the request waits for it.
                    if (client.waitForPointer(this, obj)) {
                        return Unit.INSTANCE;
                    }

                    client.sendRequest(uri, type, payload, extras, destination, callback);

                    return Unit.INSTANCE;
                }
            });
            return;
        }

        // Pre-increment makes the first id "1": the counter goes from 0 to 1 and then becomes the
        // string.
        String requestId = String.valueOf(++this.requestCounter);
        WebOsSocketCommand json = new WebOsSocketCommand(requestId, uri, type, payload, extras);
        String id = json.id;

        if (callback != null) {
            // Wait up to two minutes for responses to this request
            io.reactivex.subjects.PublishSubject<IncomingMessage> publishSubject = this.responses;
            // responseFilter is built from this request's id and decides which published messages
            // reach the callback.
            ObservableTimeout responseFilter = new ObservableTimeout(id);

            Objects.requireNonNull(publishSubject);
            io.reactivex.internal.operators.observable.ObservableFilter<IncomingMessage> observableFilter = new io.reactivex.internal.operators.observable.ObservableFilter<>(publishSubject, responseFilter);

            // Subscribing before the frame is sent means a fast reply isn't published with nobody
            // listening; the callback and every request argument go to AuthRetryCallback, and when
            // two minutes pass without a matching message the timeout error goes to
            // genericErrorLogger.
            io.reactivex.disposables.Disposable disposable = observableFilter.timeout(2L, TimeUnit.MINUTES).subscribe(new AuthRetryCallback(this, callback, uri, type, payload, extras, destination, callback), ActionResultHandler.genericErrorLogger, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());

            io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
            Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
            compositeDisposable.add(disposable);
        }
        okhttp3.WebSocket webSocket;
        // Routing is the same as in sendMessage; a missing socket or other kind returns here,
        // after the subscription is already made, and nothing is sent.
        int ordinal = destination.ordinal();
        if (ordinal == 0) {
            webSocket = this.mainSocket;
            if (webSocket == null) {
                return;
            }
        } else if (ordinal != 1) {
            return;
        } else {
            webSocket = this.pointerSocket;
            if (webSocket == null) {
                return;
            }
        }
        webSocket.send(json.toJson());
    }

    /**
     * Holds back a pointer send, retry with the socket-path reply, until the pointer socket is
     * open. Returns false when it is open already, and the caller sends at once.
     */
    public final boolean waitForPointer(Function1 retry, Object reply) {
        synchronized (this.pendingPointer) {
            // SocketListener sets pointerConnected before it calls pointerOpened, so a retried
            // callback passes this check and sends.
            if (this.pointerConnected) {
                return false;
            }
            // The retry replays the same reply into the same callback, so a pending sendRequest
            // callback runs again and this time reaches the send.
            this.pendingPointer.add(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    retry.invoke(reply);
                    return Unit.INSTANCE;
                }
            });
            return true;
        }
    }

    /** Runs the sends that waited for the pointer socket; SocketListener calls it once the socket is open. */
    public final void pointerOpened() {
        final List<Function0<Unit>> waiting;
        synchronized (this.pendingPointer) {
            // Copying and clearing under the lock means a send that queues itself again, if the
            // socket closed meanwhile, goes into a fresh list instead of the one being run; the
            // sends themselves run outside the lock.
            waiting = new java.util.ArrayList<>(this.pendingPointer);
            this.pendingPointer.clear();
        }
        for (Function0<Unit> send : waiting) {
            send.invoke();
        }
    }

    /** sendCommand, under the name the installed-apps subscriber calls it by. */
    public final void send(OutgoingMessage command, DeviceKind deviceKind, Function1<? super IncomingMessage, Unit> callback) {
        sendCommand(command, deviceKind, callback);
    }
}
