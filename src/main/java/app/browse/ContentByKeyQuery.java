/*
 * Finds one MediaTitle by primary key in the Realm given to invoke and returns a detached copy, or
 * null for an empty key, an unrecognised type prefix or no match.
 */
package app.browse;

import app.content.MediaTitle;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import io.realm.Realm;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ContentByKeyQuery extends Lambda implements Function1 {
   public final String pKey;

   public ContentByKeyQuery(String pKey) {
      super(1);
      this.pKey = pKey;
   }

   @Override
   public Object invoke(Object realmObject) {
      Realm realm = (Realm)realmObject;
      String key = this.pKey;
      MediaTitle noResult = null;
      MediaTitle found;
      if (key.length() != 0) {
         // the key starts with the content type, e.g. "movie-..."
         String typePrefix = (String)CollectionsKt.firstOrNull(StringsKt.split(key, new String[]{"-"}, false, 0));
         // Splitting on "-" always gives at least one part, so a key without a dash is tried whole
         // as the type; the Realm query on _pKey runs only when fromRawValue accepts that prefix.
         if (RGMediaContentType.Companion.fromRawValue(typePrefix) == null
               || (found = realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst()) == null) {
            found = null;
         }
      } else {
         found = null;
      }

      // copyFromRealm gives an unmanaged copy that stays usable after the Realm closes.
      return found != null ? (MediaTitle)realm.copyFromRealm(found) : noResult;
   }
}
