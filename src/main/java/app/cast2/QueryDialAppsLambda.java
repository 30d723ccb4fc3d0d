package app.cast2;

import androidx.fragment.app.u0;

import de.r_2;

import ui.settingstab.ErrorLogger;

import app.casting.CreateRokuDevice;
import app.casting.DevicePlatformConsumer;
import app.casting.RokuDevice;

import app.cast.CastApi;

import io.realm.RealmQuery;
import io.realm.f0_2;
import io.realm.r0_2;

import app.binding.CaseConsumer;
import app.binding.DeferredTask;
import app.binding.EventConsumer;

import java.util.concurrent.TimeUnit;

import realmaccess.RealmProvider;

import app.network.body.RequestDataType;
import app.network.body.RequestPerformer;

import rd.n_2;

import w2.Combiners;

import app.details.ResponseParsers;

/**
 * Finds the RokuDevice stored under deviceIdRef.v, creating it if absent. It then queries the
 * device's installed apps and active app over HTTP.
 */
public final class QueryDialAppsLambda extends de.h_2 implements ce.a_2 {
    public final r_2<String> deviceIdRef;
    public final RokuDiscoveryClient client;

    public QueryDialAppsLambda(r_2<String> deviceIdRef, RokuDiscoveryClient client) {
        super(0);
        this.deviceIdRef = deviceIdRef;
        this.client = client;
    }

    @Override
    public Object invoke() {
        final String key = this.deviceIdRef.v;
        if (key != null) {
            final RokuDiscoveryClient client = this.client;
            // A null or empty key does nothing.
            if (!(key.length() == 0)) {
                f0_2 realm = RealmProvider.Companion.getRealm();
                RokuDevice device = (RokuDevice) (r0_2) u0.b(realm, realm, RokuDevice.class, "_pKey", key);
                if (device == null) {
                    // Create the device record, then read it back
                    c0.b_2.Q(realm, new CreateRokuDevice(key, null, realm));
                    // The record is read back by _pKey after creation, so device refers to the
                    // stored object.
                    realm.b();
                    RealmQuery query = new RealmQuery<>(realm, RokuDevice.class);
                    query.a("_pKey", key);
                    device = (RokuDevice) (r0_2) query.c();
                }
                if (device != null) {
                    CastApi castApi = CastApi.INSTANCE;
                    String appsUrl = android.support.v4.media.c_2.a("http://").append(device.getHost()).append(':').append(device.getPort()).append("/query/apps").toString();
                    RequestDataType.FormPayload payload = RequestDataType.FormPayload.INSTANCE;
                    jc.g_2 apps = RequestPerformer.DefaultImpls.perform(castApi, appsUrl, null, null, payload, null, 0, null, null, null, 502, null).O(1L).E(lc.a_2.a()).B(ResponseParsers.APPS);
                    final String appsDeviceId = device.getId();
                    jc.g_2 appsOnMain = apps.E(lc.a_2.a());
                    // Parsed apps go to DevicePlatformConsumer under the device id read here.
                    DevicePlatformConsumer appsConsumer = new DevicePlatformConsumer(appsDeviceId, 1);
                    ErrorLogger appsError = ErrorLogger.ROKU_APPS;
                    oc.a_2 onComplete = qc.a_2.c;
                    oc.e_2<Object> onSubscribe = qc.a_2.d;
                    mc.b_2 appsDisposable = appsOnMain.K(appsConsumer, appsError, onComplete, onSubscribe);
                    mc.a_2 deviceDisposables = device.disposables;
                    // Per-query subscriptions live in the device's own container, not the
                    // client's.
                    deviceDisposables.a(appsDisposable);
                    // The same host and port give the active-app URL; it is parsed with
                    // ResponseParsers.ACTIVE_APP.
                    jc.g_2 activeApp = RequestPerformer.DefaultImpls.perform(castApi, "http://" + device.getHost() + ":" + device.getPort() + "/query/active-app", null, null, payload, null, 0, null, null, null, 502, null).O(1L).E(lc.a_2.a()).B(ResponseParsers.ACTIVE_APP);
                    final String activeAppDeviceId = device.getId();
                    mc.b_2 activeAppDisposable = activeApp.K(new DevicePlatformConsumer(activeAppDeviceId, 0), ErrorLogger.ROKU_ACTIVE_APP, onComplete, onSubscribe);
                    mc.a_2 activeAppDisposables = device.disposables;
                    activeAppDisposables.a(activeAppDisposable);
                    // Both streams are combined with APPS_AND_ACTIVE_APP for a further
                    // subscription. That one is kept in the client's container.
                    mc.b_2 combinedDisposable = jc.g_2.k(apps, activeApp, Combiners.APPS_AND_ACTIVE_APP).O(1L).S(5L, TimeUnit.SECONDS).E(lc.a_2.a()).K(EventConsumer.CASE_29, new CaseConsumer(key, client, 8), new DeferredTask(key, client, 2), onSubscribe);
                    mc.a_2 clientDisposables = client.disposables;
                    clientDisposables.a(combinedDisposable);
                }
            }
        }
        return n_2.a;
    }
}
