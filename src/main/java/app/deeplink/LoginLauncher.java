/*
 * Starts the app's sign-in routes: a login modal fragment, or an external sign-in with Apple,
 * Facebook or Google. The three external routes look up the current host or controller through the
 * static FragmentRouter or RGRouter instances and return without effect when none is available.
 * The Apple route runs a web-view dialog and, on success, posts the authorization code to the
 * account API. The Facebook and Google routes build a sign-in Intent and start it for a result, so
 * their outcome arrives through activity-result handling rather than in this class. The remaining
 * public methods are alias names that forward their arguments unchanged to these four.
 */
package app.deeplink;

import android.accounts.Account;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.brisavo.reelgood.R;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.actions.MediaActions;
import app.auth.login.LoginEmailFragment;
import app.auth.login.LoginFragment;
import app.auth.login.SignUpEmailFragment;
import app.binding.CompletionAction;
import app.browse.AccountManager;
import app.browse.ApiClient2;
import app.browse.AuthResponseHandler;
import app.catalog.SingleVariant;
import app.content.MediaTitle;
import app.dispatch.ViewController;
import app.event.OnboardingEvent;
import app.event.UiEvent;
import app.fragments.FragmentHost;
import app.fragments.FragmentRouter;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.ui.MediaDetailsFragment;
import app.ui.OnboardingFragment;
import app.ui.SettingsTabFragment;
import app.util.AppUtils;
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleService.AuthenticationAttempt;
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleResult;
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration;
import com.willowtreeapps.signinwithapplebutton.view.SignInWebViewDialogFragment;
import grid2.CellPosition;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.actionsheet.ActionSheetFragment;

public final class LoginLauncher {
    /**
     * Builds a Sign in with Apple authorize URL from the client id and redirect string resources
     * and shows it in a web-view dialog. On success, the returned authorization code is exchanged
     * with the account API. Nothing happens when the router or its host is missing.
     */
    public static final void presentLoginWithApple(RGRouter.DefaultPresentation $this$presentLoginWithApple) {
        FragmentRouter fragmentRouter = FragmentRouter.instance;
        if (fragmentRouter != null) {
            final FragmentHost state = fragmentRouter.host;
            if (state != null) {
                // The same redirect URI is used in the configuration, the authorize URL and the
                // AuthenticationAttempt, and the success handler sends the configuration's copy to
                // the server.
                String clientId = state.getContext().getString(R.string.apple_sign_in_client_id);
                String redirectUri = state.getContext().getString(R.string.apple_sign_in_redirect);
                SignInWithAppleConfiguration configuration = new SignInWithAppleConfiguration(clientId, redirectUri, "name email");
                // The dialog calls this handler with the sign-in result; only a Success result
                // leads to a network request.
                class AppleResultHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object obj) {
                        SignInWithAppleResult result = (SignInWithAppleResult) obj;
                        // The dialog must pass a non-null result; a null one throws here before
                        // any branch runs.
                        Intrinsics.checkNotNullParameter(result, "result");
                        if (result instanceof SignInWithAppleResult.Success) {
                            String appleCode = ((SignInWithAppleResult.Success) result).getAuthorizationCode();
                            String redirectUrl = configuration.getRedirectUri();
                            Intrinsics.checkNotNullParameter(appleCode, "appleCode");
                            Intrinsics.checkNotNullParameter(redirectUrl, "redirectUrl");
                            AccountManager accountManager = AccountManager.instance;
                            // The source parameters come from the shared AccountManager and are
                            // sent together with the code in one JSON body.
                            Map sourceParams = accountManager.buildSourceParams();
                            String name = "";
                            Pair<String, Object>[] pairs = new Pair[4];
                            pairs[0] = new Pair<>("code", appleCode);
                            pairs[1] = new Pair<>("sources", sourceParams);
                            pairs[2] = new Pair<>("redirect_uri", redirectUrl);
                            pairs[3] = new Pair<>("name", name);
                            // Sends the code, sources, redirect_uri and name as a JSON POST to
                            // account/externallogin/apple on the v3 API, with AuthResponseHandler
                            // passed in for the response.
                            io.reactivex.Observable request = RequestClient.Companion.postRequest$default(accountManager, ApiClient2.ApiHelpers.buildRequestUrl(accountManager, "account/externallogin/apple", null, null, null, SingleVariant.v3, 14, null), new RequestBody.JsonBody(kotlin.collections.MapsKt.mapOf(pairs)), null, null, null, null, 0, AuthResponseHandler.INSTANCE, null, null, 892, null);
                            CompletionAction onComplete = CompletionAction.INSTANCE;
                            io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
                            // The request is sent only once it is subscribed. The disposable goes
                            // into MediaActions.disposables, so that shared container controls
                            // when the subscription is released.
                            io.reactivex.disposables.Disposable disposable = request.doOnComplete(onComplete).subscribe();
                            MediaActions.disposables.add(disposable);
                        } else if (result instanceof SignInWithAppleResult.Failure) {
                        } else if (result instanceof SignInWithAppleResult.Cancel) {
                        }
                        return Unit.INSTANCE;
                    }

                    public AppleResultHandler() {
                        super(1);
                    }
                }
                AppleResultHandler callback = new AppleResultHandler();
                AuthenticationAttempt.Creator creator = AuthenticationAttempt.CREATOR;
                // A fresh random UUID is the OAuth state value for this attempt; the same string
                // goes into the authorize URL and into the AuthenticationAttempt.
                String randomUUID = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID().toString()");
                Objects.requireNonNull(creator);
                Uri.Builder builder = Uri.parse("https://appleid.apple.com/auth/authorize").buildUpon();
                // Asks for a code response with the name and email scope, matching the
                // configuration. The form_post response mode makes the provider post the result to
                // the redirect URI.
                String authorizeUrl = builder.appendQueryParameter("response_type", "code").appendQueryParameter("v", "1.1.6").appendQueryParameter("client_id", clientId).appendQueryParameter("redirect_uri", redirectUri).appendQueryParameter("scope", "name email").appendQueryParameter("state", randomUUID).appendQueryParameter("response_mode", "form_post").build().toString();
                Intrinsics.checkNotNullExpressionValue(authorizeUrl, "parse(\"https://appleid.apple.com/auth/authorize\")\n                    .buildUpon().apply {\n                        appendQueryParameter(\"response_type\", \"code\")\n                        appendQueryParameter(\"v\", \"1.1.6\")\n                        appendQueryParameter(\"client_id\", configuration.clientId)\n                        appendQueryParameter(\"redirect_uri\", configuration.redirectUri)\n                        appendQueryParameter(\"scope\", configuration.scope)\n                        appendQueryParameter(\"state\", state)\n                        appendQueryParameter(\"response_mode\", \"form_post\")\n                    }\n                    .build()\n                    .toString()");
                // The attempt pairs the finished URL with the redirect URI and state, so all three
                // describe the same sign-in.
                AuthenticationAttempt request = new AuthenticationAttempt(authorizeUrl, redirectUri, randomUUID);
                SignInWebViewDialogFragment appleSignInFragment = new SignInWebViewDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("authenticationAttempt", request);
                // The attempt is passed in the fragment arguments, and configure attaches the
                // result handler before the dialog is shown.
                appleSignInFragment.setArguments(bundle);
                appleSignInFragment.configure(callback);
                appleSignInFragment.show(state.getSupportFragments(), "SignInWithAppleButton");
            }
        }
    }

    /**
     * Starts a Facebook read-permission login for public_profile from the current controller's
     * activity. Nothing happens when the current controller is not a Fragment or has no activity.
     * A FacebookException is thrown when a publish or manage permission is requested or when
     * FacebookActivity cannot be started.
     */
    public static final void presentLoginWithFacebook(RGRouter.DefaultPresentation $this$presentLoginWithFacebook) {
        Fragment fragment;
        ViewController currentController = RGRouter.instance.currentController();
        if (currentController == null) {
            fragment = null;
        } else {
            // A controller that is not a Fragment has no activity to start the login from, so it
            // is treated the same as having no controller.
            fragment = !(currentController instanceof Fragment) ? null : (Fragment) currentController;
        }
        if (fragment != null) {
            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                com.facebook.login.LoginManager loginManager = com.facebook.login.LoginManager.getInstance();
                Collection permissions = AppUtils.singletonListOf("public_profile");
                Objects.requireNonNull(loginManager);
                // Every requested permission is screened; the first one the SDK classes as publish
                // or manage throws before anything is logged or started.
                Iterator iterator = permissions.iterator();
                while (iterator.hasNext()) {
                    String permission = (String) iterator.next();
                    if (com.facebook.login.LoginManager.isPublishPermission(permission)) {
                        throw new com.facebook.FacebookException(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                permission));
                    }
                }
                com.facebook.login.LoginConfiguration loginConfiguration = new com.facebook.login.LoginConfiguration(permissions);
                Log.w(com.facebook.login.LoginManager.TAG,
                        "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
                // The request holds the permissions copied into an unmodifiable set (empty when
                // the configuration has none), the FRIENDS audience, the rerequest auth type, the
                // SDK application id and a random UUID.
                com.facebook.login.LoginClient.Request request = new com.facebook.login.LoginClient.Request(1,
                        Collections.unmodifiableSet(loginConfiguration.a != null ? new HashSet<>(loginConfiguration.a) : new HashSet<>()),
                        com.facebook.login.DefaultAudience.FRIENDS, "rerequest", com.facebook.FacebookSdk.getApplicationId(), UUID.randomUUID().toString(), 1, loginConfiguration.b);
                // The reauthorization flag follows whether an access token is already active, and
                // the same flag is logged below as isReauthorize.
                request.A = com.facebook.AccessToken.isCurrentAccessTokenActive();
                request.E = null;
                request.F = false;
                request.H = false;
                request.I = false;
                com.facebook.login.LoginLogger logger = com.facebook.login.LoginManager.LoginLoggerHolder.getLogger(activity);
                if (logger != null) {
                    // The event name depends on request.H, which is set false just above, so
                    // fb_mobile_login_start is the name used here.
                    String eventName = request.H ? "foa_mobile_login_start" : "fb_mobile_login_start";
                    // Logging runs only when CrashShieldHandler does not flag the logger, and any
                    // Throwable it raises goes to handleThrowable, so a logging failure does not
                    // stop the login from starting.
                    if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(logger)) {
                        try {
                            Bundle parameters = com.facebook.login.LoginLogger.newAuthorizationLoggingBundle(request.z);
                            try {
                                // The extras are serialized into the 6_extras bundle entry. A
                                // JSONException skips that entry, and the event is still sent
                                // without it.
                                JSONObject extras = new JSONObject();
                                extras.put("login_behavior", "NATIVE_WITH_FALLBACK");
                                extras.put("request_code", com.facebook.login.LoginClient.getLoginRequestCode());
                                extras.put("permissions", TextUtils.join(",", request.w));
                                extras.put("default_audience", request.x.toString());
                                extras.put("isReauthorize", request.A);
                                String facebookVersion = logger.c;
                                if (facebookVersion != null) {
                                    extras.put("facebookVersion", facebookVersion);
                                }
                                int targetApp = request.G;
                                // target_app is added only for a nonzero target app value.
                                if (targetApp != 0) {
                                    extras.put("target_app", com.facebook.login.LoginTargetApp.b(targetApp));
                                }
                                parameters.putString("6_extras", extras.toString());
                            } catch (JSONException jsonException) {}
                            com.facebook.appevents.InternalAppEventsLogger eventsLogger = logger.a;
                            Objects.requireNonNull(eventsLogger);
                            HashSet<com.facebook.LoggingBehavior> behaviors = com.facebook.FacebookSdk.loggingBehaviors;
                            // The start event is sent only when automatic app-event logging is
                            // enabled in the user settings.
                            if (com.facebook.UserSettingsManager.getAutoLogAppEventsEnabled()) {
                                eventsLogger.a.f(eventName, null, parameters);
                            }
                        } catch (Throwable throwable) {
                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(throwable, logger);
                        }
                    }
                }
                // Register the login result callback once for its request code
                int requestCode = com.facebook.internal.CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
                // This forwards activity results for the login request code to
                // LoginManager.onActivityResult, where the login outcome is handled.
                com.facebook.internal.CallbackManagerImpl.Callback loginCallback = (resultCode, data) -> loginManager.onActivityResult(resultCode, data);
                // Both locks are held for the check and the insert. An existing callback for the
                // same request code is kept, so repeated logins add no second entry.
                synchronized (com.facebook.internal.CallbackManagerImpl.class) {
                    synchronized (com.facebook.internal.CallbackManagerImpl.c) {
                        Map<Integer, com.facebook.internal.CallbackManagerImpl.Callback> callbacks = com.facebook.internal.CallbackManagerImpl.staticCallbacks;
                        Integer key = requestCode;
                        if (!((HashMap) callbacks).containsKey(key)) {
                            ((HashMap) callbacks).put(key, loginCallback);
                        }
                    }
                }
                Intent intent = new Intent();
                intent.setClass(com.facebook.FacebookSdk.getApplicationContext(), FacebookActivity.class);
                // The Intent action is the name of the LoginBehavior at position request.v minus
                // one, so the request's behavior value is treated as one-based.
                intent.setAction(com.facebook.login.LoginBehavior.values()[request.v - 1].toString());
                Bundle bundle = new Bundle();
                bundle.putParcelable("request", request);
                intent.putExtra("com.facebook.LoginFragment:Request", bundle);
                boolean started = false;
                // The activity is started only when the package manager resolves the Intent. An
                // ActivityNotFoundException during the start also leaves started false.
                if (com.facebook.FacebookSdk.getApplicationContext().getPackageManager().resolveActivity(intent, 0) != null) {
                    try {
                        activity.startActivityForResult(intent, com.facebook.login.LoginClient.getLoginRequestCode());
                        started = true;
                    } catch (ActivityNotFoundException notFound) {}
                }
                // If FacebookActivity could not be started, the method ends by throwing this
                // FacebookException to the caller.
                if (!started) {
                    com.facebook.FacebookException exception = new com.facebook.FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                    loginManager.c(activity, 3, null, exception, false, request);
                    throw exception;
                }
            }
        }
    }

    /**
     * Builds Google sign-in options from DEFAULT_SIGN_IN with the app's server client id, then
     * starts the sign-in Intent from the router's host. The options are built even when no router
     * or host is available, in which case nothing is started.
     */
    public static final void presentLoginWithGoogle(RGRouter.DefaultPresentation $this$presentLoginWithGoogle) {
        GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        Objects.requireNonNull(options, "null reference");
        // The default options are read into locals and a new scope set, so the shared
        // DEFAULT_SIGN_IN object is not modified.
        HashSet scopes = new HashSet(options.w);
        boolean serverAuthCodeRequested = options.z;
        boolean forceCodeForRefreshToken = options.A;
        String serverClientId = options.B;
        Account account = options.x;
        String hostedDomain = options.C;
        Map<Integer, com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable> extensionsMap = GoogleSignInOptions.N(options.D);
        String extraOption = options.E;
        String clientId = "<GOOGLE_SERVER_CLIENT_ID>.apps.googleusercontent.com";
        // The client id must be non-empty. Any server client id already in the defaults must equal
        // it, or checkArgument throws with "two different server client ids provided".
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(clientId);
        com.google.android.gms.common.internal.Preconditions.checkArgument(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.I);
        if (scopes.contains(GoogleSignInOptions.L)) {
            Scope scope = GoogleSignInOptions.K;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.J);
        }
        // The new options carry the checked client id and the adjusted scope list; the account,
        // hosted domain, extensions and extra option are taken unchanged from the defaults.
        GoogleSignInOptions options2 = new GoogleSignInOptions(3, new ArrayList(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensionsMap, extraOption);
        FragmentRouter fragmentRouter = FragmentRouter.instance;
        if (fragmentRouter != null) {
            FragmentHost host = fragmentRouter.host;
            if (host != null) {
                // The client is bound to the host's context, so the sign-in runs against the
                // screen that is currently hosted.
                com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient = new com.google.android.gms.auth.api.signin.GoogleSignInClient(host.getContext(), options2);
                Context context = signInClient.a;
                int implementation = signInClient.c();
                int implementationIndex = implementation - 1;
                if (implementation == 0) {
                    throw null;
                }
                // Pick the sign-in intent that matches the available implementation
                Intent intent;
                if (implementationIndex != 2) {
                    if (implementationIndex != 3) {
                        GoogleSignInOptions signInOptions = signInClient.d;
                        new com.google.android.gms.common.logging.Logger("GoogleSignInCommon").d("getNoImplementationSignInIntent()");
                        intent = signInClient.getSignInIntent();
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    } else {
                        intent = signInClient.getSignInIntent();
                    }
                } else {
                    GoogleSignInOptions signInOptions = signInClient.d;
                    new com.google.android.gms.common.logging.Logger("GoogleSignInCommon").d("getFallbackSignInIntent()");
                    intent = signInClient.getSignInIntent();
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                }
                // The sign-in result comes back to the host's activity-result handling under
                // request code 420.
                host.startActivityForResult(intent, 420);
            }
        }
    }

    /** presentLoginModal under the name most screens call it by. */
    public static void showLoginPrompt(RGRouter.DefaultPresentation presentation, LoginFragment.LoginOrigin context, CellPosition cellPosition, boolean displaySkip, boolean isTooltip, int mask) {
        presentLoginModal(presentation, context, cellPosition, displaySkip, isTooltip, mask);
    }

    /** presentLoginModal under the Kotlin default-argument name the tooltip routing calls. */
    public static void showLoginPrompt$default(RGRouter.DefaultPresentation presentation, LoginFragment.LoginOrigin context, CellPosition cellPosition, boolean displaySkip, boolean isTooltip, int mask) {
        presentLoginModal(presentation, context, cellPosition, displaySkip, isTooltip, mask);
    }

    /** The sign-in buttons' names for the three presentLoginWith... calls. */
    public static void loginWithGoogle(RGRouter.DefaultPresentation presentation) {
        presentLoginWithGoogle(presentation);
    }

    public static void loginWithFacebook(RGRouter.DefaultPresentation presentation) {
        presentLoginWithFacebook(presentation);
    }

    public static void loginWithApple(RGRouter.DefaultPresentation presentation) {
        presentLoginWithApple(presentation);
    }

    /**
     * Logs a sign-up-modal-open event whose origin depends on the controller on screen, then
     * presents a new LoginFragment configured through its arguments. In mask, bit 2 drops
     * cellPosition, bit 4 forces displaySkip to false and bit 8 forces isTooltip to false. For
     * example, mask 14 applies all three, and mask 0 keeps every passed value.
     */
    public static void presentLoginModal(RGRouter.DefaultPresentation $this$presentLoginModal, LoginFragment.LoginOrigin context, CellPosition cellPosition, boolean displaySkip, boolean isTooltip, int mask) {
        Integer cell = null;
        CellPosition cellPosition2 = (mask & 2) != 0 ? null : cellPosition;
        boolean displaySkip2 = (mask & 4) != 0 ? false : displaySkip;
        boolean isTooltip2 = (mask & 8) != 0 ? false : isTooltip;
        // The primary host and the class names of the login, email-login and email-sign-up
        // fragments are passed to the resolver, and the controller it returns decides the event
        // origin below.
        ViewController currentController = app.util2.AppUtils.resolveController$default(app.util2.AppUtils.primary, false,
                AppUtils.listOfElements(new String[]{LoginFragment.class.getName(), LoginEmailFragment.class.getName(), SignUpEmailFragment.class.getName()}), 1);
        UiEvent.SignUpModalOpen signUpModalOpen;
        // The origin is chosen by controller type: action sheet, onboarding, media details or
        // settings tab. Any other controller, including null, is logged with the onboarding-flow
        // origin.
        if (currentController instanceof ActionSheetFragment) {
            app.util2.AppUtils.trackMixpanelEvent(new UiEvent.SignUpModalOpen(OnboardingEvent.actionSheet, null, cellPosition2));
        } else if (currentController instanceof OnboardingFragment) {
            app.util2.AppUtils.trackMixpanelEvent(new UiEvent.SignUpModalOpen(OnboardingEvent.loginClickOnboarding, null, cellPosition2));
        } else if (currentController instanceof MediaDetailsFragment) {
            OnboardingEvent onboardingEvent = OnboardingEvent.detailsPage;
            String rawValue = null;
            // On a details page the media's content-type raw value is logged as well. It stays
            // null when the view model has no media or the media has no content type.
            MediaTitle mediaTitle = ((MediaDetailsFragment) currentController).getDetailsViewModel().media;
            if (mediaTitle != null) {
                RGMediaContentType contentType = mediaTitle.getContentTypeEnum();
                if (contentType != null) {
                    rawValue = contentType.getRawValue();
                }
            }
            app.util2.AppUtils.trackMixpanelEvent(new UiEvent.SignUpModalOpen(onboardingEvent, rawValue, cellPosition2));
        } else {
            if (currentController instanceof SettingsTabFragment) {
                signUpModalOpen = new UiEvent.SignUpModalOpen(OnboardingEvent.settingPage, null, cellPosition2);
            } else {
                signUpModalOpen = new UiEvent.SignUpModalOpen(OnboardingEvent.onboardingFlow, null, cellPosition2);
            }
            app.util2.AppUtils.trackMixpanelEvent(signUpModalOpen);
        }
        LoginFragment loginFragment = new LoginFragment();
        Bundle arguments = new Bundle();
        // Row and cell are stored under separate keys, each only when non-null, so the fragment
        // may receive both, one or neither. When the mask drops the position, neither key is
        // written.
        if (cellPosition2 != null) {
            Number row = cellPosition2.row;
            if (row != null) {
                arguments.putInt("rgOriginCellPositionRow", row.intValue());
            }
            Number cellValue = cellPosition2.cell;
            if (cellValue != null) {
                cell = Integer.valueOf(cellValue.intValue());
            }
            if (cell != null) {
                arguments.putInt("rgOriginCellPositionCell", cell.intValue());
            }
        }
        arguments.putBoolean("displaySkip", displaySkip2);
        arguments.putBoolean("isTooltip", isTooltip2);
        // context.getValue() is called unconditionally, so a null context throws before the
        // fragment is presented.
        arguments.putString("context", context.getValue());
        loginFragment.setArguments(arguments);
        RGRouter.present$default(RGRouter.instance, loginFragment, true, false, false, 12);
    }
}
