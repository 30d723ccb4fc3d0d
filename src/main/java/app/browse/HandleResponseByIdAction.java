/*
 * Handles a network response for a show whose key was captured at construction. If the response is
 * a map with a string "id", it queues SaveShowEntry to link that episode to the show. If the map
 * lacks a string id, it queues ClearLinkedSessionAction to unlink instead, and responses that are
 * not maps are ignored.
 */
package app.browse;

import realmaccess.RealmProvider;
import app.view.ErrorLogger;
import java.util.Map;

public final class HandleResponseByIdAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String id;

    public HandleResponseByIdAction(String str) {
        super(1);
        this.id = str;
    }

    @Override
    public Object invoke(Object response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        Map map = response instanceof Map ? (Map) response : null;
        if (map != null) {
            String str = id;
            Object obj = map.get("id");
            kotlin.Unit unit = null;
            String str2 = obj instanceof String ? (String) obj : null;
            // unit stays null exactly when no string id was found, and that selects the clearing
            // branch below.
            if (str2 != null) {
                ErrorLogger.executeTransaction$default(RealmProvider.INSTANCE, null, new SaveShowEntry(str2, response, str), 1);
                unit = kotlin.Unit.INSTANCE;
            }
            if (unit == null) {
                RGTrackingService trackingService = RGTrackingService.INSTANCE;
                ErrorLogger.executeTransaction$default(RealmProvider.INSTANCE, null, new ClearLinkedSessionAction(str), 1);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
