/*
 * Coroutine body that sets the RGButton with id loginContinueGoogle in a LoginFragment's root view
 * back to not loading. invoke makes a fresh instance through create and runs invokeSuspend
 * immediately. The view and the button are resolved at run time, and a missing one is simply
 * skipped.
 */
package app.auth.login;

import android.view.View;

import app.util.AppUtils;

import kotlin.Unit;

import com.brisavo.reelgood.ui.subclasses.RGButton;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brisavo.reelgood.ui.fragments.auth.LoginFragment$viewDidLoad$6$1", f = "LoginFragment.kt", l = {}, m = "invokeSuspend")
public final class LoginGoogleLoadingReset extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginFragment $fragment;

    public LoginGoogleLoadingReset(LoginFragment loginFragment, Continuation<? super LoginGoogleLoadingReset> continuation) {
        // Arity 2 matches the two arguments that invoke accepts.
        super(2, (Continuation) continuation);
        this.$fragment = loginFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the fragment is carried into the new instance; the scope argument is ignored.
        return (Continuation<Unit>) (Continuation) new LoginGoogleLoadingReset(this.$fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((LoginGoogleLoadingReset) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // rootView is read when the body runs, so a null view at that time skips the reset.
        View view = this.$fragment.rootView;
        RGButton button = (RGButton) (view == null ? null
                : view.findViewById(com.brisavo.reelgood.R.id.loginContinueGoogle));
        if (button != null) {
            button.setLoading(false);
        }
        return Unit.INSTANCE;
    }
}
