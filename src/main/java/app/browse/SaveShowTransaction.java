/*
 * Runs with a Realm and creates or updates the Show under showId from the attributes map, through
 * Show.Companion.createOrUpdate. It then launches a RandomMediaLoader for the same id as a
 * coroutine in GlobalScope on the main dispatcher.
 */
package app.browse;

import kotlinx.coroutines.BuildersKt;
import app.content.Show;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import java.util.Map;

public final class SaveShowTransaction extends Lambda implements Function1 {
    public final String showId;
    public final Map<String, Object> attributes;

    public SaveShowTransaction(String showId, Map<String, ? extends Object> attributes) {
        super(1);
        this.showId = showId;
        // The caller's map is kept by reference, so later changes to it are seen when invoke runs.
        this.attributes = (Map<String, Object>) attributes;
    }

    @Override
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Show.Companion.createOrUpdate(this.showId, attributes, realm);

        GlobalScope scope = GlobalScope.INSTANCE;
        kotlinx.coroutines.Dispatchers dispatchers = kotlinx.coroutines.Dispatchers.INSTANCE;

        // launch returns at once without waiting. The loader runs after invoke returns and is not
        // cancelled with any caller, because GlobalScope has no owning lifecycle.
        BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new RandomMediaLoader(this.showId, null));
        return Unit.INSTANCE;
    }
}
