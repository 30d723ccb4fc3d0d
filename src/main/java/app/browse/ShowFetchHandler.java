/*
 * Success callback for ShowApi.fetchShow. When the response is a map carrying a string "id", it
 * queues an UpdateSavedItemAction with that id and the map through
 * ErrorLogger.executeTransaction$default on the RealmProvider. Responses that are not maps, or
 * whose id is missing or not a string, are dropped silently.
 */
package app.browse;

import realmaccess.RealmProvider;
import app.view.ErrorLogger;
import java.util.Map;

public final class ShowFetchHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The handler keeps no state, so this one shared instance serves every request.
     */
    public static final ShowFetchHandler INSTANCE = new ShowFetchHandler();

    public ShowFetchHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object response) {
        Map map;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        if (response instanceof Map) {
            map = (Map) response;
        } else {
            map = null;
        }
        if (map != null) {
            Object obj = map.get("id");
            String id = obj instanceof String ? (String) obj : null;
            if (id != null) {
                ErrorLogger.executeTransaction$default(RealmProvider.INSTANCE, null, new UpdateSavedItemAction(id, map), 1);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
