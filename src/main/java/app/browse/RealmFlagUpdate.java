/*
 * Realm transaction body that finds the Show for the stored key and sets its finished flag to the
 * stored enabled value; the Realm arrives as the invoke argument.
 */
package app.browse;

import app.catalog.UserListKind;
import app.content.Show;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RealmFlagUpdate extends Lambda implements Function1 {
   public final String key;
   public final UserListKind kind;
   public final boolean enabled;

   public RealmFlagUpdate(String key, UserListKind kind, boolean enabled) {
      super(1);
      this.key = key;
      this.kind = kind;
      this.enabled = enabled;
   }

   @Override
   public Object invoke(Object realmObject) {
      Realm realm = (Realm)realmObject;
      Show show = Show.Companion.findByKey(this.key, null, realm);
      // only the first list kind updates the finished flag
      if (show != null && this.kind.ordinal() == 0) {
         show.setFinished(this.enabled);
      }

      return Unit.INSTANCE;
   }
}
