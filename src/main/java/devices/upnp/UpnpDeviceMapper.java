package devices.upnp;

import androidx.fragment.app.u0;

import dg.q_2;

import e5.u8_2;

import app.casting.RokuDevice;
import app.casting.CacheUpdateAction;
import app.casting.CreateDeviceGroupAction;
import app.casting.WebOsDevice;
import app.casting.ApplyValuesAction;
import app.casting.InsertRecordAction;
import app.casting.RokuDevice2;
import app.casting.UpdateDeviceAction;
import app.casting.CreateDeviceAction;

import cast.CastChannel;
import cast.Platform;
import cast.SsdpResponse;

import config.AppConfig;

import hg.a0_2;
import hg.g0_2;
import hg.z;
import hg.z0_2;

import ig.d_2;

import io.realm.RealmQuery;
import io.realm.f0_2;

import j5.f1_2;
import j5.g1_2;
import j5.h1_2;

import java.util.List;
import java.util.Map;

import n5.i_2;

import pe.f_2;
import pe.j_2;

import rd.g_2;

import rg.k_2;
import rg.p_2;

import sd.o;
import sd.y_2;

import se.e_2;
import se.s_2;
import se.t0_2;
import se.t_2;

import realmaccess.RealmProvider;

public final class UpnpDeviceMapper implements n5.a_2, f1_2, q_2, ng.a_2 {

    public static final UpnpDeviceMapper upnpDevice  = new UpnpDeviceMapper();
    public static final UpnpDeviceMapper upnpService = new UpnpDeviceMapper();
    public static final UpnpDeviceMapper upnpEntry   = new UpnpDeviceMapper();
    public static final UpnpDeviceMapper upnpCache   = new UpnpDeviceMapper();

    /**
     * Finds the stored device whose _pKey matches the response, updates it with fresh values, or
     * creates and re-reads it. Returns null for unhandled platforms, a missing key or an empty
     * key.
     */
    public static final CastChannel findOrCreateDevice(SsdpResponse response, Platform platform) {
        CastChannel out = null;

        // Branches use Platform ordinals, so reordering the enum constants changes which device
        // type is written.
        switch (platform.ordinal()) {
            case 1: {
                String ip = response.host;
                if (k_2.I(ip, "/", false, 2)) {
                    ip = p_2.o0(ip, 1);
                }
                // cacheControl is the key when present. Otherwise the key is built by f3.c_2.a
                // from the user IP, '-' and ip, and without a user IP nothing is stored.
                String pKey = response.cacheControl;
                if (pKey == null) {
                    String userIp = (String) AppConfig.ipSubject.U();
                    pKey = userIp == null ? null : f3.c_2.a(userIp, '-', ip);
                    if (pKey == null) {
                        return out;
                    }
                }
                g_2[] pairs = new g_2[7];
                pairs[0] = new g_2<>("ip", ip);
                pairs[1] = new g_2<>("port", response.priority);
                pairs[2] = new g_2<>("friendlyName", response.server);
                pairs[3] = new g_2<>("manufacturerName", response.searchTarget);
                pairs[4] = new g_2<>("modelName", response.uniqueServiceName);
                // When cacheControl is absent, deviceID is "n/a" even though the key was derived
                // from IPs.
                pairs[5] = new g_2<>("deviceID", response.cacheControl != null ? response.cacheControl : "n/a");
                pairs[6] = new g_2<>("userIp", AppConfig.ipSubject.U());
                Map values = y_2.h0(pairs);
                // An empty key, possible when cacheControl is "", skips storage and returns null.
                if (pKey.length() != 0) {
                    f0_2 realm = RealmProvider.instance.getRealm();
                    RokuDevice existing = (RokuDevice) u0.b(realm, realm, RokuDevice.class, "_pKey", pKey);
                    if (existing != null) {
                        c0.b_2.Q(realm, new UpdateDeviceAction(existing, values));
                        out = existing;
                    }
                    if (out == null) {
                        c0.b_2.Q(realm, new CreateDeviceAction(pKey, values, realm));
                        // The new record is read back by _pKey after realm.b(), so the caller
                        // receives the stored instance rather than the values map.
                        realm.b();
                        RealmQuery query = new RealmQuery<>(realm, RokuDevice.class);
                        query.a("_pKey", pKey);
                        out = (RokuDevice) query.c();
                    }
                }
                break;
            }
            case 3: {
                // Only this platform rejects an empty host before doing anything else.
                if (response.host.length() == 0) {
                    break;
                }
                String ip = response.host;
                if (k_2.I(ip, "/", false, 2)) {
                    ip = p_2.o0(ip, 1);
                }
                String pKey = response.cacheControl;
                if (pKey == null) {
                    String userIp = (String) AppConfig.ipSubject.U();
                    pKey = userIp == null ? null : f3.c_2.a(userIp, '-', ip);
                    if (pKey == null) {
                        return out;
                    }
                }
                g_2[] pairs = new g_2[7];
                pairs[0] = new g_2<>("ip", ip);
                pairs[1] = new g_2<>("port", response.priority);
                pairs[2] = new g_2<>("friendlyName", response.server);
                pairs[3] = new g_2<>("manufacturerName", response.searchTarget);
                pairs[4] = new g_2<>("modelName", response.uniqueServiceName);
                pairs[5] = new g_2<>("deviceID", response.cacheControl != null ? response.cacheControl : "n/a");
                pairs[6] = new g_2<>("userIp", AppConfig.ipSubject.U());
                Map values = y_2.h0(pairs);
                if (pKey.length() != 0) {
                    f0_2 realm = RealmProvider.instance.getRealm();
                    RokuDevice2 existing = (RokuDevice2) u0.b(realm, realm, RokuDevice2.class, "_pKey", pKey);
                    if (existing != null) {
                        c0.b_2.Q(realm, new ApplyValuesAction(existing, values));
                        out = existing;
                    }
                    if (out == null) {
                        c0.b_2.Q(realm, new InsertRecordAction(pKey, values, realm));
                        realm.b();
                        RealmQuery query = new RealmQuery<>(realm, RokuDevice2.class);
                        query.a("_pKey", pKey);
                        out = (RokuDevice2) query.c();
                    }
                }
                break;
            }
            case 4: {
                String ip = response.host;
                if (k_2.I(ip, "/", false, 2)) {
                    ip = p_2.o0(ip, 1);
                }
                String pKey = response.cacheControl;
                if (pKey == null) {
                    pKey = (String) AppConfig.ipSubject.U() + "-" + ip;
                }
                g_2[] pairs = new g_2[7];
                pairs[0] = new g_2<>("ip", ip);
                pairs[1] = new g_2<>("port", response.priority);
                pairs[2] = new g_2<>("friendlyName", response.server);
                pairs[3] = new g_2<>("manufacturerName", response.searchTarget);
                pairs[4] = new g_2<>("modelName", response.uniqueServiceName);
                pairs[5] = new g_2<>("deviceID", response.cacheControl != null ? response.cacheControl : "n/a");
                pairs[6] = new g_2<>("userIp", AppConfig.ipSubject.U());
                Map values = y_2.h0(pairs);
                if (pKey.length() != 0) {
                    f0_2 realm = RealmProvider.instance.getRealm();
                    WebOsDevice existing = (WebOsDevice) u0.b(realm, realm, WebOsDevice.class, "_pKey", pKey);
                    if (existing != null) {
                        c0.b_2.Q(realm, new CacheUpdateAction(existing, values));
                        out = existing;
                    }
                    if (out == null) {
                        c0.b_2.Q(realm, new CreateDeviceGroupAction(pKey, values, realm));
                        realm.b();
                        RealmQuery query = new RealmQuery<>(realm, WebOsDevice.class);
                        query.a("_pKey", pKey);
                        out = (WebOsDevice) query.c();
                    }
                }
                break;
            }
        }

        return out;
    }

    @Override
    public Object a() {
        g1_2<Long> flag = h1_2.b;
        return u8_2.w.a().b();
    }

    @Override
    public Object g(i_2 receiver) {
        Object value = f8.g_2.b;
        return -1;
    }

    @Override
    public boolean k(t_2 function) {
        // Requires at least two value parameters; with fewer, get(1) throws
        // IndexOutOfBoundsException.
        t0_2 secondParameter = (se.u0) function.l().get(1);
        se.w_2 module = xf.a_2.j(secondParameter);
        e_2 kPropertyClass = s_2.a(module, j_2.a_2.R);
        g0_2 kPropertyType;
        // If the class cannot be resolved in the parameter's module, the check returns false
        // instead of throwing.
        if (kPropertyClass == null) {
            kPropertyType = null;
        } else {
            te.h_2 annotations = te.h_2.a_2.b;
            List<se.r0_2> parameters = kPropertyClass.n().z();
            se.r0_2 parameter = (se.r0_2) o.O0(parameters);
            kPropertyType = a0_2.e(annotations, kPropertyClass, c0.b_2.F(new hg.k0_2(parameter)));
        }
        boolean result;
        if (kPropertyType == null) {
            result = false;
        } else {
            // The parameter type is compared in the form z0_2.i gives it, not as declared.
            z parameterType = secondParameter.b();
            z notNullType = z0_2.i(parameterType);
            result = ((ig.k_2) d_2.a).e(kPropertyType, notNullType);
        }
        return result;
    }

    /**
     * Shifts 0..6 up by one, so 3 gives 4. Every other value, including 7 and negatives, gives 0.
     */
    public static int mapIndex(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    @Override
    public String b() {
            // The message that goes with the check in k.
            return "second parameter must be of type KProperty<*> or its supertype";
        }

    @Override
    public z c(lf.p_2 annot, String flex, g0_2 lower, g0_2 upper) {
        // Only the flexible id "kotlin.jvm.PlatformType" is accepted. Any other id produces an
        // error type whose text carries the id and both bounds, such as "(lower..upper)".
        if (!f_2.c(flex, "kotlin.jvm.PlatformType")) {
            return hg.s_2.d("Error java flexible type with id: " + flex + ". (" + lower + ".." + upper + ")");
        } else if (annot.n(of.a_2.g)) {
            return new ff.h_2(lower, upper);
        } else {
            return a0_2.c(lower, upper);
        }
    }

    @Override
    public String f(t_2 function) {
    return ng.a_2.a_3.a(this, function);
}

}
