/*
 * Pairs an integer kind with an owner object so that one class can act as many small callbacks: an
 * Rx Action, a subscriber waiting for a dependency, a Task continuation, a scroll listener, a
 * Maybe source and a mapper. Each method casts owner to the type it expects, such as a tooltip
 * holder, transport backend, message store, primary-key string, analytics handler, completion
 * source, callback list or fragment. The owner given to the constructor must therefore match the
 * method and kind it is used with. The largest path, map with kind 1, posts a gzip-compressed JSON
 * event batch over HTTP and turns the reply into a response holding the status, any redirect
 * target and a wait time.
 */
package app.binding;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import analytics.AnalyticsHandler;
import analytics.AnalyticsListener;
import app.analytics.bridge.AnalyticsBridge;
import app.analytics.connector.AnalyticsConnector;
import lifecycle.LifecycleEvent;
import app.analytics.throttle.RateLimitedHandler;
import app.analytics.tracking.AnalyticsTracker;
import app.auth.login.LoginEmailFragment;
import app.auth.login.SignUpEmailFragment;
import concurrency.ThreadPools;
import app.content.ClearItemsBlockB;
import app.content.TrueSignalBlockB;
import app.dispatch.NavigationController2;
import app.encoder.EncodingException;
import app.encoder.Encoder;
import app.encoding.json.JsonEncoder;
import app.event.LoginProvider;
import app.view.ErrorLogger;
import listeners.Subscribable;
import app.logging.Logger;
import app.network.TransportBackend;
import app.network.core.LogTag;
import app.network.core.Mapper;
import app.network.metrics.DroppedEvent;
import app.network.model.EventBatch;
import app.network.model.Json;
import app.network.model.ResponseBody;
import app.network.store.MessageStore;
import io.reactivex.functions.Action;
import realmaccess.RealmProvider;
import app.stream.Callback;
import reactive.DisposableObserver;
import reactive.MaybeSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.tooltip.TooltipHolder;
import app.ui.WatchNextFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class RunnableTask implements Action, Subscribable.Subscriber, Continuation, NestedScrollView.OnScrollChangeListener, MaybeSource, Mapper {

    /**
     * Selects the branch in map and run; the other methods ignore it.
     */
    public final int kind;
    /**
     * Captured context for the callback; each method casts it to its own expected type, so a
     * mismatch fails with ClassCastException.
     */
    public final Object owner;

    public RunnableTask(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        TooltipHolder this$0 = (TooltipHolder) this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FrameLayout frameLayout = this$0.container;
        // Moves the container against the scroll delta so it stays fixed to the scrolled content:
        // scrolling down 40 pixels (scrollY − oldScrollY = 40) lowers translationY by 40.
        frameLayout.setTranslationY(frameLayout.getTranslationY() - (scrollY - oldScrollY));
        FrameLayout frameLayout2 = this$0.container;
        frameLayout2.setTranslationX(frameLayout2.getTranslationX() - (scrollX - oldScrollX));
    }

    @Override
    public Object map(Object obj) {
        switch (this.kind) {
            case 1: {
                try {
                    TransportBackend this$0 = (TransportBackend) this.owner;
                    TransportBackend.Request request = (TransportBackend.Request) obj;
                    Objects.requireNonNull(this$0);
                    LogUtils.logDebug("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection urlConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend's timeout field.
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(this$0.timeout);
                    urlConnection.setDoOutput(true);
                    // Redirects are not followed here; 301, 302 and 307 are returned below with
                    // their Location, so the caller decides whether to retry.
                    urlConnection.setInstanceFollowRedirects(false);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    // The headers match the write chain below, which produces gzip-compressed
                    // JSON; a gzip reply is inflated only when the response header says so.
                    urlConnection.setRequestProperty("Content-Encoding", "gzip");
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (str != null) {
                        urlConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    try {
                        OutputStream outputStream = urlConnection.getOutputStream();
                        try {
                            // The encoder writes through BufferedWriter, OutputStreamWriter and
                            // GZIPOutputStream into the connection; closing the gzip stream writes
                            // its trailer, and that must happen before the status is read.
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                Encoder encoder = this$0.encoder;
                                EventBatch eventBatch = request.body;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((JsonEncoder) encoder).encode(eventBatch, bufferedWriter);
                            } catch (Throwable th) {
                                // Mirrors try-with-resources: a failure while closing is attached
                                // as suppressed, so the original exception is the one thrown.
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            gZIPOutputStream.close();
                        } catch (Throwable th6) {
                            Throwable th7 = th6;
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable exc) {
                                    th7.addSuppressed(exc);
                                }
                            }
                            throw th7;
                        }
                        // Closed after the gzip stream so the compressed trailer reaches the
                        // connection first.
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e2) {
                        LogUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e2);
                        return new TransportBackend.Response(500, null, 0);
                    } catch (EncodingException | IOException e) {
                        LogUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new TransportBackend.Response(400, null, 0);
                    }
                    // Blocks until the server answers and returns the real status code.
                    int responseCode = urlConnection.getResponseCode();
                    LogUtils.logInfo("CctTransportBackend", "Status Code: " + responseCode);
                    LogUtils.logInfo("CctTransportBackend", "Content-Type: " + urlConnection.getHeaderField("Content-Type"));
                    LogUtils.logInfo("CctTransportBackend", "Content-Encoding: " + urlConnection.getHeaderField("Content-Encoding"));
                    // Redirect: the Location header is returned as a URL with a zero wait time.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = urlConnection.getHeaderField("Location");
                        return new TransportBackend.Response(responseCode, new URL(headerField), 0);
                    } else if (responseCode != 200) {
                        return new TransportBackend.Response(responseCode, null, 0);
                    } else {
                        TransportBackend.Response response;
                        try (InputStream inputStream2 = urlConnection.getInputStream()) {
                            InputStream inputStream;
                            // Decompresses only when the server marked the body as gzip; otherwise
                            // the raw stream is parsed.
                            if ("gzip".equals(urlConnection.getHeaderField("Content-Encoding"))) {
                                inputStream = new GZIPInputStream(inputStream2);
                            } else {
                                inputStream = inputStream2;
                            }
                            try {
                                // Parses the body as a ResponseBody and keeps its waitMillis in
                                // the response.
                                long j = ((ResponseBody) Json.parse(new BufferedReader(new InputStreamReader(inputStream)))).waitMillis;
                                response = new TransportBackend.Response(responseCode, null, j);
                            } catch (Throwable th3) {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable th5) {
                                        th3.addSuppressed(th5);
                                    }
                                }
                                throw th3;
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        }
                        return response;
                    }
                } catch (Throwable thrown) {
                    // Every throwable, including checked exceptions from getResponseCode, is
                    // rethrown unchanged, so map does not have to declare them.
                    throw sneakyThrow(thrown);
                }
            }
            default: {
                MessageStore messageStore = (MessageStore) this.owner;
                Cursor cursor = (Cursor) obj;
                LogTag logTag = MessageStore.LOG_TAG;
                Objects.requireNonNull(messageStore);
                // Default kind: records one dropped event with reason MESSAGE_TOO_OLD for each
                // row, passing column 0 as the int and column 1 as the string; null is returned
                // because only the side effect matters.
                while (cursor.moveToNext()) {
                    int i = cursor.getInt(0);
                    messageStore.recordDroppedEvent(i, DroppedEvent.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
                }
                return null;
            }
        }
    }

    @Override
    public void subscribe(DisposableObserver disposableObserver) {
        String $pKey = (String) this.owner;
        Intrinsics.checkNotNullParameter($pKey, "$pKey");
        Intrinsics.checkNotNullParameter(disposableObserver, "observer");
        // The owner is the primary key: the observer is wrapped in TrueSignalBlockB, and the key
        // goes to ClearItemsBlockB for the Realm subscription.
        ErrorLogger.subscribeToRealm(RealmProvider.INSTANCE, new TrueSignalBlockB(disposableObserver), new ClearItemsBlockB($pKey));
    }

    @Override
    public void subscribe(listeners.Provider subscribable) {
        // Runs once the AnalyticsConnector provider is available and connects the analytics events
        // to the handler.
        AnalyticsHandler this$0 = (AnalyticsHandler) this.owner;
        Objects.requireNonNull(this$0);
        Logger logger = Logger.INSTANCE;
        logger.info("AnalyticsConnector now available.");
        AnalyticsConnector analyticsConnector = (AnalyticsConnector) subscribable.get();
        AnalyticsBridge analyticsBridge = new AnalyticsBridge(analyticsConnector);
        AnalyticsListener analyticsListener = new AnalyticsListener();
        // Registers under the "clx" origin first; if that returns null it falls back to "crash",
        // and a warning is logged when the fallback succeeds.
        AnalyticsConnector.ListenerRegistration listenerRegistration = analyticsConnector.registerListener("clx", analyticsListener);
        if (listenerRegistration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            listenerRegistration = analyticsConnector.registerListener("crash", analyticsListener);
            if (listenerRegistration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (listenerRegistration != null) {
            logger.info("Registered Firebase Analytics listener.");
            app.analytics.event.BreadcrumbEventReceiver boundedQueue = new app.analytics.event.BreadcrumbEventReceiver(6);
            // Events reach the bridge through a RateLimitedHandler set to 500 milliseconds.
            RateLimitedHandler rateLimitedHandler = new RateLimitedHandler(analyticsBridge, 500, TimeUnit.MILLISECONDS);
            // Under the handler's lock, replays the events gathered so far into the new receiver
            // and then swaps both loggers in, so code that also locks the handler sees either the
            // old pair or the new pair, never a mix.
            synchronized (this$0) {
                for (LifecycleEvent analyticsEvent : this$0.listeners) {
                    boundedQueue.onAttach(analyticsEvent);
                }
                analyticsListener.defaultLogger = boundedQueue;
                analyticsListener.crashlyticsLogger = rateLimitedHandler;
                this$0.analyticsConnector = boundedQueue;
                this$0.noOpLogger = rateLimitedHandler;
            }
            return;
        }
        // Reached only when neither origin could be registered.
        logger.warn("Could not register Firebase Analytics listener; a listener is already registered.");
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.owner;
        ExecutorService executorService = ThreadPools.executor;
        // Copies the task's outcome into the completion source: the result on success, otherwise
        // its exception.
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A failed task must carry an exception; if it does not, requireNonNull throws instead of
        // leaving the source unset.
        Objects.requireNonNull(exception);
        taskCompletionSource.setException(exception);
        return null;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                List action = (List) this.owner;
                Intrinsics.checkNotNullParameter(action, "$to");
                // Kind 0: calls each callback in list order; one that throws stops the rest.
                for (Callback callback : (Iterable<Callback>) action) {
                    callback.call();
                }
                return;
            }
            case 5: {
                WatchNextFragment this$0 = (WatchNextFragment) this.owner;
                int i = WatchNextFragment.initialIndex;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                View view = this$0.getView();
                ((SwipeRefreshLayout) (view == null ? null : view.findViewById(R.id.watchNextTabTVShowsSwipeRefreshLayout))).setRefreshing(false);
                return;
            }
            case 6: {
                LoginEmailFragment this$02 = (LoginEmailFragment) this.owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                View root = this$02.getView();
                ((RGButton) (root == null ? null : root.findViewById(R.id.loginEmailLoginButton))).setLoading(false);
                if (!ErrorLogger.isConnected()) {
                    return;
                }
                AnalyticsTracker.INSTANCE.trackScreenView(LoginProvider.email);
                // If the fragment is presented on top it dismisses itself; otherwise it asks the
                // host navigation controller to refresh, and does nothing if there is no host.
                if (this$02.isTopPresented()) {
                    this$02.dismiss(null);
                    return;
                }
                NavigationController2 findHost = this$02.findHost();
                if (findHost != null) {
                    findHost.refresh();
                    return;
                }
                return;
            }
            default: {
                final SignUpEmailFragment this$03 = (SignUpEmailFragment) this.owner;
                int i2 = SignUpEmailFragment.BASE_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                View view2 = this$03.getView();
                ((RGButton) (view2 != null ? view2.findViewById(R.id.signUpEmailSignUpButton) : null)).setLoading(false);
                return;
            }
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as it
        // is; the RuntimeException return type lets callers write throw sneakyThrow(t) in
        // expression position.
        throw (T) thrown;
    }
}
