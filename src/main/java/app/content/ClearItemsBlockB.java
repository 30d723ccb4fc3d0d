/*
 * Does the same reset as ClearItemsBlock but goes through the RealmCreator.Lookup singleton,
 * matching on PersonContent.KEY_FIELD, and empties getItems instead of getMovieCredits. invoke
 * must be given a non-null Realm and the captured key must be non-null, or the Intrinsics checks
 * throw.
 */
package app.content;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.filter.RealmCreator;

/**
 * Resets the PersonContent with primaryKey in the given realm: totalCount becomes 25 and its
 * items are emptied.
 */
public final class ClearItemsBlockB extends Lambda implements Function1 {
    public final String primaryKey;

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        String pKey = this.primaryKey;
        Intrinsics.checkNotNullParameter(pKey, "pKey");
        PersonContent findOrC = RealmCreator.Lookup.findOrCreate(RealmCreator.Lookup.INSTANCE, PersonContent.class, PersonContent.KEY_FIELD, pKey, null, false, realm, 16);
        // When no record comes back, nothing is written.
        if (findOrC != null) {
            PersonContent person = findOrC;
            person.setTotalCount(25);
            person.getItems().removeAll(person.getItems());
        }
        return Unit.INSTANCE;
    }

    public ClearItemsBlockB(String key) {
        super(1);
        primaryKey = key;
    }
}
