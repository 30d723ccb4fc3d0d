/*
 * Resolves keys to PersonContent records through RealmCreator's findOrCreate and publishes the
 * records it finds to ApiService.listCache, in input order.
 */
package app.browse;

import app.content.PersonContent;
import app.filter.RealmCreator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ShowsByKeysLoader extends Lambda implements Function0 {
    public final ArrayList<String> keys;

    @Override
    public Object invoke() {
        ArrayList<PersonContent> persons = new ArrayList<>();
        for (String key : this.keys) {
            // Both the data and the Realm argument are null here; keys that yield no record are
            // dropped from the published list.
            PersonContent person = RealmCreator.RealmCreatorHelpers.findOrCreate$default(RealmCreator.RealmCreatorHelpers.INSTANCE, PersonContent.class, PersonContent.DESCRIPTOR, key, null, false, null, 16);
            if (person != null) {
                persons.add(person);
            }
        }
        ApiService.listCache.accept(new ArrayList<>(persons));
        return Unit.INSTANCE;
    }

    public ShowsByKeysLoader(ArrayList<String> arrayList) {
        super(0);
        this.keys = arrayList;
    }
}
