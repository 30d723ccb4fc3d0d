/*
 * Keeps the account session and its requests in one shared object. Access and refresh tokens live
 * in SharedPreferences. Login and logout post form bodies whose callbacks write or clear those
 * tokens through saveTokens, which then pushes the changed logged-in flag to loggedInState. The
 * ApiClient2 overrides hand the shared OkHttp client, the disposable cache and each request shape
 * to the interface's default helpers, so login and logout travel the same request paths. The
 * static fields must initialize in their written order, because loggedInState reads tokens through
 * instance.
 */
package app.browse;

import android.content.SharedPreferences;

import app.auth.JwtDecoder;
import app.binding.AppUtils;
import app.binding.Optional;
import app.browse.collection.SourceSettings;
import app.catalog.ProviderPackages;
import app.catalog.SingleVariant;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.logging.ErrorReporter;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import app.core.RGKit;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okhttp3.OkHttpClient;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AccountManager implements ApiClient2 {

   /**
    * Declared before loggedInState, whose initializer calls methods on it; declared below it, the
    * reference would still be null when read.
    */
   public static final AccountManager instance = new AccountManager();


   /**
    * Shared by every request made through this class; getClient returns it.
    */
   public static final OkHttpClient client = new OkHttpClient();

   public static final CompositeDisposable cache = new CompositeDisposable();

   public static AtomicBoolean loggedOutFlag = new AtomicBoolean(false);

   /**
    * Starts true only when both tokens are non-empty. If preferences are not available at class
    * load, both reads give "" and it starts false. updateLoginState keeps it current afterwards.
    */
   public static final BehaviorRelay<Boolean> loggedInState = BehaviorRelay.createDefault
         (
               (instance.getAccessToken().length() > 0) && (instance.getRefreshToken().length() > 0)
         );


   /**
    * Never returns null: a missing preferences object and a missing key both yield "", which the
    * login checks read as logged out.
    */
   public final String getAccessToken() {
      SharedPreferences sp = RGKit.INSTANCE.getPreferences();
      if (sp == null) {
         return "";
      }
      String token = sp.getString("RG_ACCESS_TOKEN", "");
      return token == null ? "" : token;
   }


   public final String getRefreshToken() {
      SharedPreferences sp = RGKit.INSTANCE.getPreferences();
      if (sp == null) {
         return "";
      }
      String token = sp.getString("RG_REFRESH_TOKEN", "");
      return token == null ? "" : token;
   }


   /**
    * Gives "" when the provider setting is off, without reading the token. Otherwise it gives the
    * JWT subject of the stored access token, or "" when that cannot be decoded.
    */
   public final String getUserId() {
      if (!ProviderPackages.isProviderSettingEnabled()) {
         return "";
      }
      String id = decodeUserId(getAccessToken());
      return id != null ? id : "";
   }


   /**
    * Returns null rather than throwing: any exception while decoding or reading the subject is
    * swallowed, and a null subject also comes back as null.
    */
   public final String decodeUserId(String jwt) {
      String id = null;
      try {
         id = new JwtDecoder(jwt).payload.subject;
      }

      catch (Exception ignored) {}

      return id;
   }

   /**
    * Keys HMAC-SHA256 with the UTF-8 bytes of salt and signs the UTF-8 bytes of message, returning
    * lowercase hex, so the 32-byte digest becomes 64 characters. Exceptions from the crypto
    * provider are rethrown unchecked.
    */
   public final String hmacSha256Hex(String message, String salt) {
      try {
         Mac hasher = Mac.getInstance("HmacSHA256");
         Charset charset = Charsets.UTF_8;
         hasher.init(new SecretKeySpec(salt.getBytes(charset), hasher.getAlgorithm()));
         byte[] output = hasher.doFinal(message.getBytes(charset));
         StringBuilder builder = new StringBuilder();
         for (byte value : output) {
            // %02x on a Byte formats its unsigned value, so byte -1 becomes "ff" and byte 10
            // becomes "0a", always two characters.
            builder.append(String.format("%02x", value));
         }
         return builder.toString();
      }

      catch (Throwable t) {
         throw rethrow(t);
      }
   }


   public final Observable<Object> login(String email, String password) {
      // The salt is the lowercased email, the same string sent as the email field, so mixed-case
      // and lowercase spellings of one email give the same hash.
      String passwordHash = hmacSha256Hex(password, email.toLowerCase());

      String url = ApiClient2.DefaultImpls.buildUrl$default(
            this, "account/login", null, null, null, SingleVariant.v3, 14, null);

      // Form fields: the lowercased email, the hex hash and the password as typed.
      Map<String, String> body = MapsKt.mapOf(
            new Pair<>("email", email.toLowerCase()),
            new Pair<>("password", passwordHash),
            new Pair<>("unhashed_password", password)
      );

      // Goes through requestWithBody, which here delegates to ApiClient2's post. On success
      // LoginSuccessCallback stores the returned tokens; no error callback is passed here.
      return RequestClient.DefaultImpls.requestWithBody$default(
            this,
            url,
            new RequestBody.FormBody(body),
            null,
            null,
            null,
            null,
            0,
            LoginSuccessCallback.INSTANCE,
            null,
            null,
            892,
            null);
   }


   /**
    * Sends user_id and token as read at call time, so a logout built after saveTokens("", "")
    * would send empty values.
    */
   public final Observable<Object> logout() {
      String url = ApiClient2.DefaultImpls.buildUrl$default(
            this,
            "account/logout",
            null,
            null,
            null,
            SingleVariant.v3,
            14,
            null);

      Map<String, String> body = MapsKt.mapOf(
            new Pair<>("user_id", getUserId()),
            new Pair<>("token", getAccessToken())
      );

      // The response is taken as RawPayload. LogoutCallback clears session state on success and
      // LoginErrorCallback clears the tokens on failure, so the device ends logged out either way.
      return RequestClient.DefaultImpls.requestWithBody$default(
            this,
            url,
            new RequestBody.FormBody(body),
            null,
            null,
            RequestDataType.RawPayload.INSTANCE,
            null,
            0,
            LogoutCallback.INSTANCE,
            LoginErrorCallback.INSTANCE,
            null,
            620,
            null);
   }


   /**
    * unregisterFcmToken is called first on every path, even when only the logout is returned. Both
    * requests are merged only when a device token value exists and unregistering returned an
    * observable; otherwise just the logout request is returned.
    */
   public final Observable<Object> logoutIfActive() {
      Observable<Object> unregister = PushNotifications.INSTANCE.unregisterFcmToken();
      Optional<String> deviceToken = PushNotifications.deviceToken.getValue();

      if ((deviceToken == null ? null : deviceToken.value) != null && unregister != null) {
         Observable<Object> logoutRequest = logout();
         Objects.requireNonNull(logoutRequest, "other is null");
         return Observable.merge(unregister, logoutRequest);
      }
      return logout();
   }


   /**
    * Builds the body that describes the chosen sources. "free" maps to whether the sources include
    * "free", and "selected" lists a {source_name, source_id} map for every other source, with ""
    * when no id is known. For sources [free, a, b] and ids {a: 1} it gives free=true,
    * selected=[{a, 1}, {b, ""}].
    */
   public final Map<String, Object> getSourcesPayload() {
      SourceSettings settings = SourceSettings.instance;
      Map<String, Object> payload = MapsKt.mutableMapOf(
            new Pair<>("free", settings.getSources().contains("free")),
            new Pair<>("selected", new ArrayList<>())
      );

      List<String> otherSources = new ArrayList<>();
      for (String source : settings.getSources()) {
         if (!Intrinsics.areEqual(source, "free")) {
            otherSources.add(source);
         }
      }

      for (String source : otherSources) {
         Object current = payload.get("selected");
         // Reads back the list stored on the previous pass. If it were not an ArrayList, the
         // earlier entries would be dropped and a fresh list started.
         ArrayList<Object> selected = current instanceof ArrayList ? (ArrayList<Object>) current : null;
         if (selected == null) {
            selected = new ArrayList<>();
         }

         // The id map is reread for every source; a null map or a missing key leaves the id as "".
         Map<String, String> sourceIds = SourceSettings.instance.sourceIds.getValue();
         String sourceId = "";
         if (sourceIds != null) {
            String id = sourceIds.get(source);
            if (id != null) {
               sourceId = id;
            }
         }

         payload.put("selected", CollectionsKt.plus(selected, MapsKt.mapOf(
               new Pair<>("source_name", source),
               new Pair<>("source_id", sourceId)
         )));
      }
      return payload;
   }


   /**
    * Recomputes the flag from the stored tokens and emits only on change, so subscribers see no
    * repeated values.
    */
   public final void updateLoginState() {
      boolean state = (getAccessToken().length() > 0) && (getRefreshToken().length() > 0);

      if (!Intrinsics.areEqual(state, loggedInState.getValue())) {
         loggedInState.accept(state);
      }
   }


   /**
    * A null token leaves its stored value untouched, while "" overwrites it and marks the session
    * logged out. A null preferences object skips the write silently. The method ends with
    * updateLoginState, so loggedInState follows the new tokens.
    */
   public final void saveTokens(String accessToken, String refreshToken) {
      ErrorReporter
            .instance
            .log("Setting new tokens");

      if (accessToken != null) {
         SharedPreferences sp = RGKit.INSTANCE.getPreferences();
         if (sp != null) {
            AppUtils.putPreference(sp, accessToken, "RG_ACCESS_TOKEN");
         }
      }

      if (refreshToken != null) {
         SharedPreferences sp = RGKit.INSTANCE.getPreferences();
         if (sp != null) {
            AppUtils.putPreference(sp, refreshToken, "RG_REFRESH_TOKEN");
         }
      }

      ErrorReporter
            .instance
            .log("Post new tokens");

      updateLoginState();
   }



   //
   /// - MARK: Overrides
   //


   @Override
   public OkHttpClient getClient() {
      return AccountManager.client;
   }

   @Override
   public CompositeDisposable getCache() {
      return AccountManager.cache;
   }

   @Override
   public boolean isRefreshAvailable() {
      // Token refresh is offered only while ApiClient2 considers this client logged in.
      return ApiClient2.DefaultImpls.isLoggedIn(this);
   }

   @Override
   public boolean getIgnoreCache() {
      ApiClient2.DefaultImpls.getIgnoreCache(this);
      return false;
   }

   @Override
   public List<ServiceParameter> defaultParameters() {
      ApiClient2.DefaultImpls.defaultParameters(this);
      return null;
   }

   @Override
   public String buildUrl(
         String path,
         Map<String, ? extends Object> params,
         List<? extends FilterOption2> filterOptions,
         List<? extends FilterValue> filterValues,
         SingleVariant variant
   ) {
      return ApiClient2.DefaultImpls
            .buildQueryParams(
                  this,
                  path,
                  params,
                  filterOptions,
                  filterValues,
                  variant
            );
   }



   @Override
   public List<ServiceHeader> defaultHeaders() {
      return ApiClient2.DefaultImpls.buildDefaultHeaders(this);
   }

   @Override
   public String externalUrl(
         String scheme,
         String host,
         String userInfo,
         Integer ref,
         List<ServiceParameter> params,
         Map<String, String> headers,
         boolean ignoreCache
   ) {
      return ApiClient2.DefaultImpls.buildExternalUrl(
            this,
            scheme,
            host,
            userInfo,
            ref,
            params,
            headers,
            ignoreCache
      );
   }


   @Override
   public Observable<Object> requestWithQuery(
         String url,
         RequestBody body,
         List<ServiceHeader> headers,
         ContentType bodyType,
         RequestDataType responseType,
         ContentType responseEncoding,
         int retries,
         Function1<Object, Unit> successCallback,
         Function1<? super Throwable, Unit> errorCallback,
         Function0<Unit> completeCallback
   ) {
      // requestWithQuery is served by the interface's put helper, while requestWithBody below uses
      // post and requestRaw uses get.
      return ApiClient2.DefaultImpls.put(
            this,
            url,
            body,
            headers,
            bodyType,
            responseType,
            responseEncoding,
            retries,
            successCallback,
            errorCallback,
            completeCallback
      );
   }

   @Override
   public Observable<Object> requestWithBody(
         String url,
         RequestBody body,
         List<ServiceHeader> headers,
         ContentType bodyType,
         RequestDataType responseType,
         ContentType responseEncoding,
         int retries,
         Function1<Object, Unit> successCallback,
         Function1<? super Throwable, Unit> errorCallback,
         Function0<Unit> completeCallback
   ) {
      return ApiClient2.DefaultImpls.post(
            this,
            url,
            body,
            headers,
            bodyType,
            responseType,
            responseEncoding,
            retries,
            successCallback,
            errorCallback,
            completeCallback
      );
   }

   @Override
   public void retryAfterRefresh(
         ObservableEmitter<Object> observer,
         Object request,
         int retries,
         Function1<? super Throwable, Unit> errorCallback
   ) {
      ApiClient2.DefaultImpls.refreshAccessToken(this, observer, request);
   }

   @Override
   public Observable<Object> requestRaw(
         String url,
         List<ServiceHeader> headers,
         ContentType bodyType,
         RequestDataType responseType,
         ContentType bodyEncoding,
         int retries,
         Function1<Object, Unit> successCallback,
         Function1<? super Throwable, Unit> errorCallback,
         Function0<Unit> completeCallback
   ) {
      return ApiClient2.DefaultImpls.get(
            this,
            url,
            headers,
            bodyType,
            responseType,
            bodyEncoding,
            retries,
            successCallback,
            errorCallback,
            completeCallback
      );
   }


   @Override
   public Observable<Object> performRequest(
         ServiceRequest request,
         Function1<Object, Unit> successCallback,
         Function1<? super Throwable, Unit> errorCallback,
         Function0<Unit> completeCallback
   ) {
      return ApiClient2.DefaultImpls.performRequest(
            this,
            request,
            successCallback,
            errorCallback,
            completeCallback
      );
   }

   // Other names under which callers reach the account, its state and its helpers.

   public static final AccountManager INSTANCE = instance;

   /** The logged-in state under the names other callers use. */
   public static final BehaviorRelay<Boolean> loggedIn = loggedInState;

   /**
    * These aliases, like loggedIn, are the same relay object, so a value accepted on any of them
    * reaches subscribers of all of them. They must stay declared after loggedInState, so that
    * static initialization copies a non-null reference.
    */
   public static final BehaviorRelay<Boolean> subject = loggedInState;

   public static final BehaviorRelay<Boolean> loginEvents = loggedInState;

   /** The password hash that login sends: HMAC-SHA256 of the password keyed by the salt. */
   public final String hashPassword(String password, String salt) {
      return hmacSha256Hex(password, salt);
   }

   /**
    * getSourcesMap and buildSourceParams both return a freshly built payload on each call, so
    * changing one result does not affect the next.
    */
   public final Map<String, Object> getSourcesMap() {
      return getSourcesPayload();
   }

   public final Map<String, Object> buildSourceParams() {
      return getSourcesPayload();
   }

   // Rethrows checked exceptions without declaring them, as Kotlin code does.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates as is. The RuntimeException
      // return type lets callers write throw rethrow(t).
      throw (T) thrown;
   }
}
