/*
 * Turns an SSDP discovery response into a stored Realm device record for one of three platform
 * ordinals. It also supplies small single-method implementations for the interfaces the class
 * declares. findOrCreateDevice strips the host, derives a primary key and packs the response
 * fields into a map. It then either updates the record found under that key or creates one and
 * reads it back. The other methods do not take part in that path: a Task continuation that yields
 * -1, a check on a function's second parameter paired with the text from b(), a flexible-type
 * factory and an index shift.
 */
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

import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

import ig.d_2;

import io.realm.RealmQuery;
import io.realm.Realm;

import j5.f1_2;
import j5.g1_2;
import j5.h1_2;

import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

import kotlin.Pair;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

import realmaccess.RealmProvider;

public final class UpnpDeviceMapper implements com.google.android.gms.tasks.Continuation, f1_2, q_2, ng.a_2 {

    /**
     * None of the instance methods read fields of this, so the four shared instances behave alike
     * and differ only in identity.
     */
    public static final UpnpDeviceMapper upnpDevice  = new UpnpDeviceMapper();
    public static final UpnpDeviceMapper upnpService = new UpnpDeviceMapper();
    public static final UpnpDeviceMapper upnpEntry   = new UpnpDeviceMapper();
    public static final UpnpDeviceMapper upnpCache   = new UpnpDeviceMapper();

    /**
     * Returns null for any platform ordinal other than 1, 3 and 4, when no key can be formed, or
     * when the key is empty; otherwise returns the updated or newly created record. The three
     * cases repeat the same steps and differ only in the record class and the two action classes
     * used.
     */
    public static final CastChannel findOrCreateDevice(SsdpResponse response, Platform platform) {
        CastChannel out = null;

        switch (platform.ordinal()) {
            case 1: {
                String ip = response.host;
                if (StringsKt.startsWith(ip, "/", false)) {
                    ip = StringsKt.drop(ip, 1);
                }
                String pKey = response.cacheControl;
                // Without cacheControl the key comes from f3.c_2.a over the current user IP, '-'
                // and the ip; with no user IP there is nothing to build it from, and the method
                // returns null before touching Realm.
                if (pKey == null) {
                    String userIp = (String) AppConfig.ipSubject.U();
                    pKey = userIp == null ? null : f3.c_2.a(userIp, '-', ip);
                    if (pKey == null) {
                        return out;
                    }
                }
                Pair[] pairs = new Pair[7];
                pairs[0] = new Pair<>("ip", ip);
                pairs[1] = new Pair<>("port", response.priority);
                pairs[2] = new Pair<>("friendlyName", response.server);
                pairs[3] = new Pair<>("manufacturerName", response.searchTarget);
                pairs[4] = new Pair<>("modelName", response.uniqueServiceName);
                // deviceID keeps the raw cacheControl, so a key built from the user IP never lands
                // in this field; it reads "n/a" when cacheControl is null.
                pairs[5] = new Pair<>("deviceID", response.cacheControl != null ? response.cacheControl : "n/a");
                // The user IP is read again here and may be null when cacheControl supplied the
                // key, since only the fallback branch requires it.
                pairs[6] = new Pair<>("userIp", AppConfig.ipSubject.U());
                Map values = MapsKt.mapOf(pairs);
                // An empty key, for example cacheControl "", skips all Realm work and leaves out
                // null.
                if (pKey.length() != 0) {
                    Realm realm = RealmProvider.instance.getRealm();
                    // The u0.b result, cast to the record class, decides between the update branch
                    // and the create branch.
                    RokuDevice existing = (RokuDevice) u0.b(realm, realm, RokuDevice.class, "_pKey", pKey);
                    if (existing != null) {
                        // The found record and the new values go to c0.b_2.Q with this realm, and
                        // the found object itself is returned.
                        c0.b_2.Q(realm, new UpdateDeviceAction(existing, values));
                        out = existing;
                    }
                    // Reached only when nothing matched the key; after c0.b_2.Q runs the create
                    // action, the record is read back by _pKey, so the caller gets the managed
                    // object, or null if no row with that key exists.
                    if (out == null) {
                        c0.b_2.Q(realm, new CreateDeviceAction(pKey, values, realm));
                        // Checks that the Realm instance is still usable before a query is built
                        // on it.
                        realm.checkIfValid();
                        RealmQuery query = new RealmQuery<>(realm, RokuDevice.class);
                        query.equalTo("_pKey", pKey);
                        out = (RokuDevice) query.findFirst();
                    }
                }
                break;
            }
            case 3: {
                // Only this case rejects an empty host, returning null before any key is built.
                if (response.host.length() == 0) {
                    break;
                }
                String ip = response.host;
                if (StringsKt.startsWith(ip, "/", false)) {
                    ip = StringsKt.drop(ip, 1);
                }
                String pKey = response.cacheControl;
                if (pKey == null) {
                    String userIp = (String) AppConfig.ipSubject.U();
                    pKey = userIp == null ? null : f3.c_2.a(userIp, '-', ip);
                    if (pKey == null) {
                        return out;
                    }
                }
                Pair[] pairs = new Pair[7];
                pairs[0] = new Pair<>("ip", ip);
                pairs[1] = new Pair<>("port", response.priority);
                pairs[2] = new Pair<>("friendlyName", response.server);
                pairs[3] = new Pair<>("manufacturerName", response.searchTarget);
                pairs[4] = new Pair<>("modelName", response.uniqueServiceName);
                pairs[5] = new Pair<>("deviceID", response.cacheControl != null ? response.cacheControl : "n/a");
                pairs[6] = new Pair<>("userIp", AppConfig.ipSubject.U());
                Map values = MapsKt.mapOf(pairs);
                if (pKey.length() != 0) {
                    Realm realm = RealmProvider.instance.getRealm();
                    // Same lookup and update-or-create steps as the first case, on its own record
                    // class.
                    RokuDevice2 existing = (RokuDevice2) u0.b(realm, realm, RokuDevice2.class, "_pKey", pKey);
                    if (existing != null) {
                        c0.b_2.Q(realm, new ApplyValuesAction(existing, values));
                        out = existing;
                    }
                    if (out == null) {
                        c0.b_2.Q(realm, new InsertRecordAction(pKey, values, realm));
                        realm.checkIfValid();
                        RealmQuery query = new RealmQuery<>(realm, RokuDevice2.class);
                        query.equalTo("_pKey", pKey);
                        out = (RokuDevice2) query.findFirst();
                    }
                }
                break;
            }
            case 4: {
                String ip = response.host;
                if (StringsKt.startsWith(ip, "/", false)) {
                    ip = StringsKt.drop(ip, 1);
                }
                String pKey = response.cacheControl;
                if (pKey == null) {
                    String userIp = (String) AppConfig.ipSubject.U();
                    pKey = userIp == null ? null : f3.c_2.a(userIp, '-', ip);
                    if (pKey == null) {
                        return out;
                    }
                }
                Pair[] pairs = new Pair[7];
                pairs[0] = new Pair<>("ip", ip);
                pairs[1] = new Pair<>("port", response.priority);
                pairs[2] = new Pair<>("friendlyName", response.server);
                pairs[3] = new Pair<>("manufacturerName", response.searchTarget);
                pairs[4] = new Pair<>("modelName", response.uniqueServiceName);
                pairs[5] = new Pair<>("deviceID", response.cacheControl != null ? response.cacheControl : "n/a");
                pairs[6] = new Pair<>("userIp", AppConfig.ipSubject.U());
                Map values = MapsKt.mapOf(pairs);
                if (pKey.length() != 0) {
                    Realm realm = RealmProvider.instance.getRealm();
                    // Same steps again for this platform's record class.
                    WebOsDevice existing = (WebOsDevice) u0.b(realm, realm, WebOsDevice.class, "_pKey", pKey);
                    if (existing != null) {
                        c0.b_2.Q(realm, new CacheUpdateAction(existing, values));
                        out = existing;
                    }
                    if (out == null) {
                        c0.b_2.Q(realm, new CreateDeviceGroupAction(pKey, values, realm));
                        realm.checkIfValid();
                        RealmQuery query = new RealmQuery<>(realm, WebOsDevice.class);
                        query.equalTo("_pKey", pKey);
                        out = (WebOsDevice) query.findFirst();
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

    /**
     * Ignores the task and its result and always yields the boxed Integer -1.
     */
    @Override
    public Object g(Task receiver) {
        Object value = f8.g_2.b;
        return -1;
    }

    /**
     * Reads the second value parameter, so get(1) throws IndexOutOfBoundsException for a function
     * with fewer than two parameters. The result is false when the class named by
     * StandardNames.a_2.R can't be found across the dependencies of that parameter's module.
     * Otherwise the result is whatever ((ig.k_2) d_2.a).e returns for the built type and the
     * parameter's non-null type.
     */
    @Override
    public boolean k(FunctionDescriptor function) {
        ValueParameterDescriptor secondParameter = (kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor) function.getValueParameters().get(1);
        kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor module = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getModule(secondParameter);
        ClassDescriptor kPropertyClass = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.a_2.R);
        SimpleType kPropertyType;
        if (kPropertyClass == null) {
            kPropertyType = null;
        } else {
            kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations annotations = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.Companion.getEMPTY();
            List<kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor> parameters = kPropertyClass.getTypeConstructor().getParameters();
            // CollectionsKt.single throws unless the class has exactly one type parameter; that
            // parameter becomes a star projection, giving a not-null, unannotated type of the form
            // C<*>.
            kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor parameter = (kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor) CollectionsKt.single(parameters);
            kPropertyType = KotlinTypeFactory.simpleNotNullType(annotations, kPropertyClass, kotlin.collections.CollectionsKt.listOf(new kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl(parameter)));
        }
        boolean result;
        if (kPropertyType == null) {
            result = false;
        } else {
            KotlinType parameterType = secondParameter.getType();
            // Nullability is dropped first, so a nullable parameter type is compared in its
            // non-null form, e.g. T? is checked as T.
            KotlinType notNullType = TypeUtils.makeNotNullable(parameterType);
            result = ((ig.k_2) d_2.a).e(kPropertyType, notNullType);
        }
        return result;
    }

    /**
     * Shifts 0..6 up by one, e.g. mapIndex(3) is 4 and mapIndex(6) is 7; any other input,
     * including negatives and 7, maps to 0.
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

    /**
     * Fixed text stating the condition that k tests on the second parameter.
     */
    @Override
    public String b() {
            return "second parameter must be of type KProperty<*> or its supertype";
        }

    /**
     * Only the id "kotlin.jvm.PlatformType" yields a real flexible type. Any other id gives an
     * error type whose text embeds the id and both bounds, e.g. id "x" with bounds A and B reads
     * "Error java flexible type with id: x. (A..B)". When annot.n(of.a_2.g) holds, the bounds are
     * wrapped in ff.h_2 instead of going to the factory's flexibleType.
     */
    @Override
    public KotlinType c(lf.p_2 annot, String flex, SimpleType lower, SimpleType upper) {
        if (!Intrinsics.areEqual(flex, "kotlin.jvm.PlatformType")) {
            return kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType("Error java flexible type with id: " + flex + ". (" + lower + ".." + upper + ")");
        } else if (annot.n(of.a_2.g)) {
            return new ff.h_2(lower, upper);
        } else {
            return KotlinTypeFactory.flexibleType(lower, upper);
        }
    }

    /**
     * Hands this instance and the function to ng.a_2.a_3.a.
     */
    @Override
    public String f(FunctionDescriptor function) {
    return ng.a_2.a_3.a(this, function);
}

}
