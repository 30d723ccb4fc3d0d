/*
 * Keeps a live map of device groups keyed by host, published through one BehaviorRelay that four
 * more fields expose under other names. When RGKit.scope is set, the constructor launches a
 * coroutine on the main dispatcher. That coroutine subscribes to SourceRepository.locationSubject
 * on the Android main thread and hands each emission to an ActionDispatcher bound to this
 * collection, keeping the subscription in compositeDisposable. addDevice folds each CastDevice
 * into the group for its host, creating the group the first time the host is seen.
 */
package cast.discovery;

import cast.CastChannel;
import cast.CastDevice;

import app.browse.SourceRepository;
import app.core.RGKit;
import app.errors.ErrorConsumers;
import app.handlers.ActionDispatcher;
import app.util.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/* compiled from: RGCastDevicesDiscoveryDeviceCollection.kt */
public final class DeviceCollection {

    /**
     * Holds the location subscription made by SourceSubscriptionLambda, so disposing it ends that
     * subscription.
     */
    public final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Seeded with an empty LinkedHashMap, so getValue is non-null from the start and groups keep
     * the order in which their hosts were first added.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, DeviceGroup>> deviceGroups = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap<>());
    public io.reactivex.disposables.CompositeDisposable discoveryDisposable;
    /** The device groups, under the names callers read them by. */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, DeviceGroup>> devices = deviceGroups;
    /**
     * This and the fields beside it are the same relay instance as deviceGroups, so a value
     * accepted through any one of them is seen through all.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, DeviceGroup>> discoveredDevices = deviceGroups;
    public final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, DeviceGroup>> devicesByPlatform = deviceGroups;
    public final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, DeviceGroup>> deviceEvent = deviceGroups;

    // Subscribes to the source repository updates on the main thread once the kit scope is available
    @DebugMetadata(c = "com.brisavo.rgkit.cast.model.RGCastDevicesDiscoveryDeviceCollection$1", f = "RGCastDevicesDiscoveryDeviceCollection.kt", l = {}, m = "invokeSuspend")
    final class SourceSubscriptionLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

        // Arity 2 matches Function2: a scope plus a continuation.
        SourceSubscriptionLambda(Continuation<? super SourceSubscriptionLambda> dVar) {
            super(2, (Continuation) dVar);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> dVar) {
            // Builds a fresh lambda for each start, so no state carries over from this one.
            return (Continuation<Unit>) (Continuation) new SourceSubscriptionLambda((Continuation) dVar);
        }

        @Override
        public Object invoke(Object scope, Object dVar) {
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            SourceSubscriptionLambda lambda = new SourceSubscriptionLambda((Continuation) dVar);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine was resumed with a failure, before any subscription is
            // made.
            kotlin.ResultKt.throwOnFailure(obj);
            SourceRepository sourceRepository = SourceRepository.INSTANCE;
            // Emissions are delivered on the Android main thread, whatever thread the subject
            // emits on.
            io.reactivex.Observable observable = SourceRepository.locationSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            // Errors go to ErrorConsumers.ON_ERROR, and completion and subscription use RxJava's
            // empty action and consumer.
            io.reactivex.disposables.Disposable disposable = observable.subscribe(new ActionDispatcher(DeviceCollection.this, 14), ErrorConsumers.ON_ERROR, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            io.reactivex.disposables.CompositeDisposable compositeDisposable = DeviceCollection.this.compositeDisposable;
            Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
            compositeDisposable.add(disposable);
            return Unit.INSTANCE;
        }
    }

    public DeviceCollection() {
        RGKit rGKit = RGKit.INSTANCE;

        // If the kit scope is null at construction time, no subscription is made, and nothing here
        // tries again later.
        CoroutineScope coroutineScope = RGKit.scope;
        if (coroutineScope != null) {
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new SourceSubscriptionLambda(null));
        }
    }

    /**
     * Synchronized on the collection, so two addDevice calls for the same host cannot both miss
     * the lookup and create competing groups. Inputs that are not a CastDevice, including null,
     * are ignored.
     */
    public final synchronized void addDevice(CastChannel cast) {
        DeviceGroup deviceGroup;
        Map<String, DeviceGroup> value;
        boolean isDevice = cast instanceof CastDevice;
        DeviceGroup existingGroup = null;
        CastDevice castDevice = isDevice ? (CastDevice) cast : null;

        if (castDevice != null) {
            value = this.deviceGroups.getValue();
            // A null relay value is treated like a missing host and leads to a new group below.
            if (value != null && (deviceGroup = value.get(castDevice.getHost())) != null) {
                deviceGroup.update(cast);
                // The group was changed in place rather than replaced, so after the update the
                // relay is passed to AppUtils.refreshListValue.
                AppUtils.refreshListValue(this.deviceGroups);
                existingGroup = deviceGroup;
            }

            if (existingGroup == null) {
                DeviceGroup newGroup = new DeviceGroup(castDevice.getHost());
                newGroup.update(cast);
                // The key is newGroup.ip, which is the host passed to the constructor, so the next
                // addDevice for this host finds the group at the lookup above.
                AppUtils.putInMap(this.deviceGroups, newGroup, newGroup.ip);
            }
        }
    }
}
