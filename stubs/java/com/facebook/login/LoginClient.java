// Stand-in for the Facebook SDK's com.facebook.login.LoginClient (see LoginManager): the login request that
// FacebookActivity is started with, and the login request code. The Request fields carry the names the app's copy
// of the login code (app/deeplink/LoginLauncher) reads and writes.
package com.facebook.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LoginClient {
    private LoginClient() {
    }

    /** The request code a login's result comes back under. */
    public static int getLoginRequestCode() {
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    public static final class Request implements Parcelable {
        /** The login behavior, counted from 1 (LoginBehavior). */
        public final int v;
        /** The permissions asked for. */
        public Set<String> w;
        /** The default audience. */
        public final DefaultAudience x;
        private final String authType;
        private final String applicationId;
        /** The ID of the login, in its log lines. */
        public String z;
        /** Whether the login asks again (a token is current). */
        public boolean A;
        /** The Messenger page ID. */
        public String E;
        /** Whether the Messenger state is reset. */
        public boolean F;
        /** The target app, counted from 1 (LoginTargetApp). */
        public final int G;
        /** Whether this is a family-of-apps login. */
        public boolean H;
        /** Whether account deduplication is skipped. */
        public boolean I;
        private final String nonce;

        public Request(int loginBehavior, Set<String> permissions, DefaultAudience defaultAudience, String authType,
                String applicationId, String authId, int targetApp, String nonce) {
            this.v = loginBehavior;
            this.w = permissions != null ? permissions : new HashSet<>();
            this.x = defaultAudience;
            this.authType = authType;
            this.applicationId = applicationId;
            this.z = authId;
            this.G = targetApp;
            this.nonce = nonce;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(v);
            out.writeStringList(new ArrayList<>(w));
            out.writeString(x != null ? x.name() : null);
            out.writeString(authType);
            out.writeString(applicationId);
            out.writeString(z);
            out.writeInt(A ? 1 : 0);
            out.writeString(E);
            out.writeInt(F ? 1 : 0);
            out.writeInt(G);
            out.writeInt(H ? 1 : 0);
            out.writeInt(I ? 1 : 0);
            out.writeString(nonce);
        }

        public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
            @Override
            public Request createFromParcel(Parcel in) {
                int loginBehavior = in.readInt();
                ArrayList<String> permissions = new ArrayList<>();
                in.readStringList(permissions);
                String audience = in.readString();
                String authType = in.readString();
                String applicationId = in.readString();
                String authId = in.readString();
                boolean rerequest = in.readInt() != 0;
                String messengerPageId = in.readString();
                boolean resetMessengerState = in.readInt() != 0;
                int targetApp = in.readInt();
                boolean familyLogin = in.readInt() != 0;
                boolean skipDeduplication = in.readInt() != 0;
                String nonce = in.readString();
                Request request = new Request(loginBehavior,
                        Collections.unmodifiableSet(new HashSet<>(permissions)),
                        audience != null ? DefaultAudience.valueOf(audience) : null, authType, applicationId, authId,
                        targetApp, nonce);
                request.A = rerequest;
                request.E = messengerPageId;
                request.F = resetMessengerState;
                request.H = familyLogin;
                request.I = skipDeduplication;
                return request;
            }

            @Override
            public Request[] newArray(int size) {
                return new Request[size];
            }
        };
    }
}
