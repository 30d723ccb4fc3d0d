/*
 * Runs with an open Realm and turns each stored item map into a movie item, then collects its
 * primary key into the list it shares with StoredItemsLoader. Maps without a String "id", or that
 * fromMap cannot build, are skipped. Afterwards pageSize is set to the number of keys collected,
 * so a short page stops further paging.
 */
package app.browse.collection;

import app.content.MovieItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RealmItemsLoader extends Lambda implements Function1 {
    public final List<Map<String, Object>> objList;
    public final MovieListing this$0;
    public final ArrayList<String> pKeyList;

    public RealmItemsLoader(List<? extends Map<String, ? extends Object>> list, MovieListing movieListing, ArrayList<String> arrayList) {
        super(1);
        this.objList = (List<Map<String, Object>>) (List) list;
        this.this$0 = movieListing;
        this.pKeyList = arrayList;
    }

    @Override
    public Object invoke(Object object) {
        Realm realm = (Realm) object;
        for (Map<String, Object> obj : objList) {
            String string;
            Object str = obj.get("id");
            if (str instanceof String) {
                string = (String) str;
            } else {
                string = null;
            }
            if (string == null) {
                continue;
            }
            ArrayList<String> mutableList = pKeyList;
            MovieItem m05 = MovieItem.Companion.fromMap(string, obj, realm);
            if (m05 == null) {
                continue;
            }
            mutableList.add(m05.getDetails().getPrimaryKey());
        }
        // For example, 25 maps with 3 unbuildable ones give pageSize 22.
        this$0.pageSize = pKeyList.size();
        return Unit.INSTANCE;
    }
}
