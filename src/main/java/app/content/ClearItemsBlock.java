/*
 * A one-argument Realm callback that finds or creates, through RealmCreator, the PersonContent
 * whose key was captured at construction, then sets its totalCount to 25 and empties its movie
 * credits.
 */
package app.content;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.filter.RealmCreator;

public final class ClearItemsBlock extends Lambda implements Function1 {
    public final String primaryKey;

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        String pKey = this.primaryKey;
        Intrinsics.checkNotNullParameter(pKey, "pKey");
        PersonContent findOrC = RealmCreator.findOrCreate(PersonContent.class, PersonContent.Companion, pKey, null, true, realm);
        // A null lookup result leaves the realm untouched, and the block still returns Unit.
        if (findOrC != null) {
            PersonContent person = findOrC;
            person.setTotalCount(25);
            person.getMovieCredits().clear();
        }
        return Unit.INSTANCE;
    }

    public ClearItemsBlock(String key) {
        super(1);
        primaryKey = key;
    }
}
