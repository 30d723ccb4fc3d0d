/*
 * Turns a raw response into an RGSwipeSessionDomain by re-serialising it to JSON and parsing it
 * with Moshi. On success it runs SwipeSessionFilterSync in a transaction with a ResultDispatcher
 * that holds the callback and the original response.
 */
package app.browse;

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSwipeSessionDomain;

import java.util.Map;

import app.model.lists.ListingEmitter;
import realmaccess.RealmProvider;
import app.util.AppUtils;
import app.view.ErrorLogger;

/**
 * Parses the swipe session response and applies its filter in a realm
 * transaction; a response that can't be read is reported to the
 * callback as an error.
 */
public final class SwipeSessionResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final io.reactivex.ObservableEmitter<Object> callback;
    public final String sessionId;
    public final boolean clearExisting;

    public SwipeSessionResponseHandler(io.reactivex.ObservableEmitter<Object> callback, String sessionId, boolean clearExisting) {
        super(1);
        this.callback = callback;
        this.sessionId = sessionId;
        this.clearExisting = clearExisting;
    }

    @Override
    public Object invoke(Object response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        RGSwipeSessionDomain domain = null;
        // A response that is not a Map gives no JSON, so entity stays null and the callback gets
        // the Failure below.
        Map entityParam = response instanceof Map ? (Map) response : null;
        String json = entityParam != null ? AppUtils.mapToJson(entityParam) : null;
        Object entity = null;
        if (json != null) {
            try {
                entity = RGSwipeSessionDomain.Companion.getMoshi().adapter(RGSwipeSessionDomain.class).nullSafe().fromJson(json);
            } catch (Exception e) {
                // Parse errors are logged and leave entity null, reaching the same Failure path as
                // a non-Map response.
                timber.log.Timber.Forest.e(e);
            }
            domain = (RGSwipeSessionDomain) entity;
            entity = domain;
        }
        if (entity == null) {
            callback.onError(new ListingEmitter.Failure("Swipe Session Response Incorrect"));
        } else {
            // The raw response, not the parsed domain, goes to ResultDispatcher.
            ErrorLogger.transact(RealmProvider.instance, new ResultDispatcher(callback, response), new SwipeSessionFilterSync(sessionId, domain, clearExisting));
        }
        return kotlin.Unit.INSTANCE;
    }
}
