/*
 * Once a device id is known, loads or creates the stored RokuDevice2 record and queries the device
 * over HTTP for its installed apps and its active app. Each parsed reply goes to a
 * DevicePlatformConsumer on the main thread, and those two subscriptions are kept in the device's
 * own disposables. A third subscription combines the first reply of each query within five seconds
 * and reports through consumers bound to the key and the RokuDiscoveryClient. Only that third one
 * sits in the client's disposables, so it is the only one the client's stop() cancels.
 */
package app.cast2;

import app.util.AppUtils;

import kotlin.jvm.internal.Ref.ObjectRef;

import ui.settingstab.ErrorLogger;

import app.casting.InsertRecordAction;
import app.casting.DevicePlatformConsumer;
import app.casting.RokuDevice2;

import app.cast.CastApi;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmModel;

import app.binding.CaseConsumer;
import app.binding.DeferredTask;
import app.binding.EventConsumer;

import java.util.concurrent.TimeUnit;

import realmaccess.RealmProvider;

import app.network.body.RequestDataType;
import app.network.body.RequestPerformer;

import kotlin.Unit;

import app.combine.Combiners;

import app.details.ResponseParsers;

public final class QueryDialAppsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * The id is read when invoke runs; a null or empty value means no work is done.
     */
    public final ObjectRef<String> deviceIdRef;
    public final RokuDiscoveryClient client;

    public QueryDialAppsLambda(ObjectRef<String> deviceIdRef, RokuDiscoveryClient client) {
        super(0);
        this.deviceIdRef = deviceIdRef;
        this.client = client;
    }

    @Override
    public Object invoke() {
        final String key = this.deviceIdRef.element;
        if (key != null) {
            final RokuDiscoveryClient client = this.client;
            if (!(key.length() == 0)) {
                Realm realm = RealmProvider.Companion.getRealm();
                RokuDevice2 device = new RealmQuery<>(realm, RokuDevice2.class).equalTo("_pKey", key).findFirst();
                // A missing record is created inside a transaction and then queried again by
                // _pKey; if it is still absent, no request is made.
                if (device == null) {
                    // Create the device record, then read it back
                    AppUtils.runInTransaction(realm, new InsertRecordAction(key, null, realm));
                    realm.checkIfValid();
                    RealmQuery query = new RealmQuery<>(realm, RokuDevice2.class);
                    query.equalTo("_pKey", key);
                    device = (RokuDevice2) (RealmModel) query.findFirst();
                }
                if (device != null) {
                    CastApi castApi = CastApi.INSTANCE;
                    String appsUrl = new StringBuilder("http://").append(device.getHost()).append(':').append(device.getPort()).append("/query/apps").toString();
                    RequestDataType.FormPayload payload = RequestDataType.FormPayload.INSTANCE;
                    // Only the first response is taken; it is moved to the main thread and then
                    // parsed with ResponseParsers.APPS.
                    io.reactivex.Observable apps = RequestPerformer.DefaultImpls.perform(castApi, appsUrl, null, null, payload, null, 0, null, null, null, 502, null).take(1L).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(ResponseParsers.APPS);
                    final String appsDeviceId = device.getId();
                    io.reactivex.Observable appsOnMain = apps.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    // The app-list consumer is built with 1 and the active-app consumer below with
                    // 0, so the two differ only in that argument.
                    DevicePlatformConsumer appsConsumer = new DevicePlatformConsumer(appsDeviceId, 1);
                    ErrorLogger appsError = ErrorLogger.ROKU_APPS;
                    io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                    io.reactivex.functions.Consumer<Object> onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
                    io.reactivex.disposables.Disposable appsDisposable = appsOnMain.subscribe(appsConsumer, appsError, onComplete, onSubscribe);
                    io.reactivex.disposables.CompositeDisposable deviceDisposables = device.disposables;
                    deviceDisposables.add(appsDisposable);
                    io.reactivex.Observable activeApp = RequestPerformer.DefaultImpls.perform(castApi, "http://" + device.getHost() + ":" + device.getPort() + "/query/active-app", null, null, payload, null, 0, null, null, null, 502, null).take(1L).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(ResponseParsers.ACTIVE_APP);
                    final String activeAppDeviceId = device.getId();
                    io.reactivex.disposables.Disposable activeAppDisposable = activeApp.subscribe(new DevicePlatformConsumer(activeAppDeviceId, 0), ErrorLogger.ROKU_ACTIVE_APP, onComplete, onSubscribe);
                    io.reactivex.disposables.CompositeDisposable activeAppDisposables = device.disposables;
                    activeAppDisposables.add(activeAppDisposable);
                    // combineLatest emits only after both sources have emitted. A failure in
                    // either source, or no pair within 5 seconds, goes to CaseConsumer, and
                    // completion runs DeferredTask.
                    io.reactivex.disposables.Disposable combinedDisposable = io.reactivex.Observable.combineLatest(apps, activeApp, Combiners.APPS_AND_ACTIVE_APP).take(1L).timeout(5L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(EventConsumer.CASE_29, new CaseConsumer(key, client, 8), new DeferredTask(key, client, 2), onSubscribe);
                    // The two per-request subscriptions above live in device.disposables; this one
                    // alone is tied to the client.
                    io.reactivex.disposables.CompositeDisposable clientDisposables = client.disposables;
                    clientDisposables.add(combinedDisposable);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
