/*
 * Turns a fetched "best of" payload into `BestOfItem` entries on a `BestOfLoader`, branching on
 * the loader's kind. With kind ordinal 0, each entry needs a "source_name" string and a "content"
 * list. With kind ordinal 1, each entry needs an "id" string and a "content" list; the entry is
 * parsed into an `RGPersonDomain`, which is saved through `SavePersonAction` before its item is
 * built. Each built item is refreshed with its content and appended to `items`. Once the list is
 * processed, `loading` becomes false and `refreshing` true.
 */
package app.browse;

import app.browse.collection.BestOfItem;
import app.browse.collection.BestOfLoader;
import app.browse.collection.SavePersonAction;
import realmaccess.RealmProvider;
import app.util2.AppUtils;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGPersonDomain;
import io.realm.Realm;
import json.MapJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class ProcessSearchResults extends Lambda implements Function1 {
    public ProcessSearchResults(Object obj, BestOfLoader bestOfLoader) {
        super(1);
        this.payload = obj;
        this.config = bestOfLoader;
    }

    @Override
    public Object invoke(Object obj) {
        Object parsed;
        Intrinsics.checkNotNullParameter((Realm) obj, "it");
        List list = null;
        Object payload = this.payload;
        // A payload that is not a list skips everything, including the flag updates at the end.
        if (payload instanceof List) {
            list = (List) payload;
        }
        if (list != null) {
            BestOfLoader bestOfLoader = this.config;
            // Every element must be a `Map`; any other element fails the cast and ends the call.
            for (Map map : (List<Map>) list) {
                // The kind does not change inside the loop; ordinals other than 0 and 1 skip every
                // entry but still reach the flag updates.
                int ordinal = bestOfLoader.kind.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        Object idValue = map.get("id");
                        String id = idValue instanceof String ? (String) idValue : null;
                        if (id != null) {
                            Object contentValue = map.get("content");
                            List content = contentValue instanceof List ? (List) contentValue : null;
                            if (content != null) {
                                // The copy keeps the original entry and adds the content again
                                // under "best_of", so the person JSON carries the list under that
                                // name.
                                Map mutableCopy = kotlin.collections.MapsKt.toMutableMap(map);
                                mutableCopy.put("best_of", content);
                                String safeMapToString = MapJson.safeMapToString(mutableCopy);
                                RGPersonDomain.Companion companion = RGPersonDomain.Companion;
                                // A parse exception is logged and treated like a null result, so
                                // that entry is skipped without stopping the loop.
                                try {
                                    parsed = companion.getMoshi().adapter(RGPersonDomain.class).nullSafe().fromJson(safeMapToString);
                                } catch (Exception e) {
                                    timber.log.Timber.Forest.e(e);
                                    parsed = null;
                                }
                                RGPersonDomain person = (RGPersonDomain) parsed;
                                if (person == null) {
                                    continue;
                                } else {
                                    // The person is written before its item is appended, so the
                                    // stored record exists when the item shows up in `items`.
                                    RealmProvider.instance.write(new SavePersonAction(id, person));
                                    Object hasSquareValue = map.get("has_square");
                                    Boolean hasSquare = hasSquareValue instanceof Boolean ? (Boolean) hasSquareValue : null;
                                    // A missing or non-Boolean "has_square" counts as false.
                                    BestOfItem item = new BestOfItem(id, bestOfLoader.kind, hasSquare == null ? false : hasSquare.booleanValue());
                                    item.refresh(content);
                                    AppUtils.appendToList(bestOfLoader.items, item);
                                }
                            }
                        }
                    }
                } else {
                    Object sourceValue = map.get("source_name");
                    String source = sourceValue instanceof String ? (String) sourceValue : null;
                    if (source != null) {
                        Object contentValue = map.get("content");
                        List content = contentValue instanceof List ? (List) contentValue : null;
                        if (content != null) {
                            // The source "#free#" becomes the id "free"; other sources are kept as
                            // given. Source items always pass true where person items pass
                            // "has_square".
                            BestOfItem item = new BestOfItem(Intrinsics.areEqual(source, "#free#") ? "free" : source, bestOfLoader.kind, true);
                            item.refresh(content);
                            AppUtils.appendToList(bestOfLoader.items, item);
                        }
                    }
                }
            }
            // Runs once after all entries, whether or not any item was added.
            bestOfLoader.loading.accept(Boolean.FALSE);
            bestOfLoader.refreshing.accept(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    public final Object payload;
    public final BestOfLoader config;
}
