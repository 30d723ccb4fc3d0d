/*
 * Stores one person record in Realm. Holds a person key and an RGPersonDomain and, when invoked
 * with a Realm, passes both to findOrCreate for PersonContent, so it can be handed to code that
 * runs a function against a Realm.
 */
package app.browse.collection;

import app.content.PersonContent;
import app.filter.RealmCreator;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGPersonDomain;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SavePersonAction extends Lambda implements Function1 {
    public final RGPersonDomain person;
    public final String personKey;

    public SavePersonAction(String str, RGPersonDomain rGPersonDomain) {
        super(1);
        this.personKey = str;
        this.person = rGPersonDomain;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmCreator.RealmCreatorHelpers realmCreatorHelpers = RealmCreator.RealmCreatorHelpers.INSTANCE;
        String str = this.personKey;
        // The result of findOrCreate is discarded; the action always returns Unit, so callers
        // learn nothing about whether a record was found or created.
        realmCreatorHelpers.findOrCreate(realmCreatorHelpers, PersonContent.class, PersonContent.Companion, str, this.person, false, realm, 16);
        return Unit.INSTANCE;
    }
}
