package app.account;

import app.browse.AccountManager;
import app.browse.LoginSuccessCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/**
 * The answer to the sign-up request (account/register). An answer that carries the new account's
 * tokens signs the user in as a login answer does (LoginSuccessCallback); an answer without tokens
 * signs in with the e-mail and password just registered. Either way AccountManager.loginEvents
 * then reports the login to the sign-up screen.
 */
public final class RegisterCallback extends Lambda<Unit> implements Function1<Object, Unit> {
   public final String email;
   public final String password;

   public RegisterCallback(String email, String password) {
      super(1);
      this.email = email;
      this.password = password;
   }

   @Override
   public Unit invoke(Object response) {
      Object access = response instanceof Map ? ((Map) response).get("access_token") : null;
      if (access instanceof String) {
         LoginSuccessCallback.INSTANCE.invoke(response);
      } else {
         AccountManager.instance.login(this.email, this.password).subscribe(
               io.reactivex.internal.functions.Functions.emptyConsumer(),
               app.binding.ResultConsumers.logLoginError);
      }
      return Unit.INSTANCE;
   }
}
