/*
 * Error handler for the logout request: on any failure it clears both stored tokens through
 * saveTokens, so the account still ends logged out.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginErrorCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
   public static final LoginErrorCallback INSTANCE = new LoginErrorCallback();

   public LoginErrorCallback() {
      super(1);
   }

   @Override
   public Unit invoke(Throwable err) {
      AccountManager.instance.saveTokens("", "");
      return Unit.INSTANCE;
   }
}
