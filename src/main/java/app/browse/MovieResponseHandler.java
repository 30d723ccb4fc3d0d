/*
 * Completion handler for movie requests. When the response is a map holding a string under "id",
 * it schedules SaveTitleAction with that id and the whole map on the Realm provider's async
 * runner. Responses that are not maps, or whose id is missing or not a string, are dropped without
 * error.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;
import app.view.ErrorLogger;

import java.util.Map;

public final class MovieResponseHandler extends Lambda implements Function1 {
    public static final MovieResponseHandler instance = new MovieResponseHandler();

    public MovieResponseHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        Map map;
        if (it instanceof Map) {
            map = (Map) it;
        } else {
            map = null;
        }
        if (map != null) {
            Object value = map.get("id");
            String id;
            if (value instanceof String) {
                id = (String) value;
            } else {
                id = null;
            }
            if (id != null) {
                ErrorLogger.executeAsync$default(RealmProvider.instance, null, new SaveTitleAction(id, map), 1);
            }
        }
        return Unit.INSTANCE;
    }
}
