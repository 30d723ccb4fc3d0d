/*
 * Realm write step that adds a fetched media list to the swipe session stored under `key`. It
 * finds or creates the session and accepts three response shapes. A map is read for a "results"
 * list, or failing that a "content" list; a bare list is added as is. Anything else is logged
 * together with the request URL.
 */
package app.browse;

import app.content.SwipeSession;
import app.filter.RealmCreator;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class ParseResponseList extends Lambda implements Function1 {
    public ParseResponseList(String str, Object obj, String url) {
        super(1);
        this.key = str;
        this.response = obj;
        this.url = url;
    }

    @Override
    public Object invoke(Object obj) {
        Map map;
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        String str = this.key;
        Intrinsics.checkNotNullParameter(str, "pKey");
        // A null session makes every branch below skip the add; nothing is logged for that case.
        SwipeSession swipeSession = (SwipeSession) RealmCreator.RealmCreatorHelpers.findOrCreate$default(RealmCreator.RealmCreatorHelpers.INSTANCE, SwipeSession.class, SwipeSession.Companion, str, null, false, realm, 16);
        Object response = this.response;
        String url = this.url;
        List content = null;
        if (response instanceof Map) {
            map = (Map) response;
        } else {
            map = null;
        }
        if (map != null) {
            // "results" wins when both keys hold lists. A non-list "results" value falls through
            // to "content".
            Object resultsValue = map.get("results");
            List results;
            if (resultsValue instanceof List) {
                results = (List) resultsValue;
            } else {
                results = null;
            }
            Object contentValue = map.get("content");
            if (contentValue instanceof List) {
                content = (List) contentValue;
            }
            if (results != null) {
                if (swipeSession != null) {
                    swipeSession.addMediaData(results);
                }
            } else if (content != null && swipeSession != null) {
                swipeSession.addMediaData(content);
            }
        } else if (response instanceof List) {
            if (swipeSession != null) {
                swipeSession.addMediaData((List) response);
            }
        } else {
            // Only a response that is neither a map nor a list reaches this log, for example a
            // string or null.
            timber.log.Timber.Forest.e("Failed with url: " + url + "\nResponse: " + response);
        }
        return Unit.INSTANCE;
    }

    public final String key;
    public final Object response;
    public final String url;
}
