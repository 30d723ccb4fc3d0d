/*
 * Completion handler for swipe session requests. A map response is turned into a string by
 * AppUtils.safeMapToString and parsed by the Moshi adapter for RGSwipeSessionDomain. A parsed
 * session is passed to PostSwipeSessionAction and SwipeSessionAction through the Realm provider.
 * Non-map responses, null parse results and parse failures change nothing.
 */
package app.browse;

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSwipeSessionDomain;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;
import app.view.ErrorLogger;

import java.util.Map;

public final class SwipeSessionParser extends Lambda implements Function1 {
    public static final SwipeSessionParser instance = new SwipeSessionParser();

    public SwipeSessionParser() {
        super(1);
    }

    @Override
    public Object invoke(final Object it) {
        Object instance = null;
        Map nullOrPartial;
        if (it instanceof Map) {
            nullOrPartial = (Map) it;
        } else {
            nullOrPartial = null;
        }
        if (nullOrPartial != null) {
            final String safeMapToString = AppUtils.safeMapToString(nullOrPartial);
            final RGSwipeSessionDomain.Companion companion = RGSwipeSessionDomain.Companion;
            try {
                // nullSafe makes a JSON null parse to null instead of throwing, while malformed
                // input still throws and is caught below.
                instance = companion.getMoshi().adapter(RGSwipeSessionDomain.class).nullSafe().fromJson(safeMapToString);
            } catch (Exception exception) {
                // Parse errors are logged and swallowed, leaving instance null so that no Realm
                // work runs.
                timber.log.Timber.Forest.e(exception);
            }
            final RGSwipeSessionDomain rgSwipeSessionDomain = (RGSwipeSessionDomain) instance;
            if (rgSwipeSessionDomain != null) {
                ErrorLogger.executeWithCallbacks(RealmProvider.instance, new PostSwipeSessionAction(rgSwipeSessionDomain), new SwipeSessionAction(rgSwipeSessionDomain));
            }
        }
        return Unit.INSTANCE;
    }
}
