/*
 * Realm write step that merges fetched details into the show for `key`. It finds or creates the
 * show with the `details` map, then on the show's info adds the similar sections and sets the
 * count and flag. If either the show or its info is null, nothing is updated.
 */
package app.browse;

import app.content.MediaTitle;
import app.content.Show;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class UpdateCachedItemDetails extends Lambda implements Function1 {
    public UpdateCachedItemDetails(String str, Map<String, ? extends Object> map, List<? extends Map<String, ? extends Object>> list, Integer num, Boolean bool) {
        super(1);
        this.key = str;
        this.details = (Map<String, Object>) map;
        this.sections = (List<Map<String, Object>>) (List) list;
        this.count = num;
        this.flag = bool;
    }

    @Override
    public Object invoke(Object obj) {
        MediaTitle showInfo;
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        String str = this.key;
        Map<String, Object> map = this.details;
        // Unlike the loaders, the details map is passed here, so the lookup can use the fetched
        // data.
        Show show = Show.Companion.findOrCreate(str, map, realm);
        if (show != null) {
            showInfo = show.getShowInfo();
        } else {
            showInfo = null;
        }
        if (showInfo != null) {
            List<Map<String, Object>> list = this.sections;
            Integer num = this.count;
            Boolean bool = this.flag;
            // Sections are added, while count and flag are overwritten, including with null when
            // the caller passed null.
            showInfo.addSimilar(list);
            showInfo.setCount(num);
            showInfo.setFlag(bool);
        }
        return Unit.INSTANCE;
    }

    public final String key;
    public final Map<String, Object> details;
    public final List<Map<String, Object>> sections;
    public final Integer count;
    public final Boolean flag;
}
