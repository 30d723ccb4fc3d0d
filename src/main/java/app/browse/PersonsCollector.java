/*
 * For each person map, serializes the map to JSON, parses an RGPersonDomain with Moshi, finds or
 * creates the matching PersonContent in the given Realm, and appends that person's RG id to the
 * caller's list. Maps that fail to parse, or that produce no record, are skipped, and the list
 * keeps input order.
 */
package app.browse;

import app.compat.AppUtils;
import app.content.PersonContent;
import app.filter.RealmCreator;
import app.logging.ErrorReporter;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGPersonDomain;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PersonsCollector extends Lambda implements Function1 {
    public final List<Map<String, Object>> personMaps;
    public final ArrayList<String> ids;

    public PersonsCollector(List<? extends Map<String, ?>> list, ArrayList<String> arrayList) {
        super(1);
        this.personMaps = (List<Map<String, Object>>) (List) list;
        this.ids = arrayList;
    }

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        for (Map<String, Object> item : this.personMaps) {
            RGPersonDomain.Companion companion = RGPersonDomain.Companion;
            String json = AppUtils.safeMapToString(item);
            Object parsed;
            try {
                // A parse exception is reported and turned into null, so the bad map is skipped
                // and the loop continues.
                parsed = companion.getMoshi().adapter(RGPersonDomain.class).nullSafe().fromJson(json);
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report(e);
                parsed = null;
            }
            RGPersonDomain data = (RGPersonDomain) parsed;
            if (data == null) {
                continue;
            }
            // The parsed data is passed along with its id, whereas ShowsByKeysLoader passes null
            // data for the same helper.
            PersonContent person = RealmCreator.RealmCreatorHelpers.findOrCreate$default(RealmCreator.RealmCreatorHelpers.INSTANCE, PersonContent.class, PersonContent.DESCRIPTOR, data.id, data, false, realm, 16);
            if (person == null) {
                continue;
            }
            this.ids.add(person.getRgId());
        }
        return Unit.INSTANCE;
    }
}
