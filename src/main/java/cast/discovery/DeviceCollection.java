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

import pe.Intrinsics;

import rd.Unit;

import sg.CoroutineScope;
import sg.Dispatchers;

import vd.Continuation;

import xd.DebugMetadata;
import xd.SuspendLambda;

/* compiled from: RGCastDevicesDiscoveryDeviceCollection.kt */
public final class DeviceCollection {

    /**
     * Holds the source repository subscription made in the constructor.
     */
    public final mc.a_2 compositeDisposable = new mc.a_2();
    /**
     * Device groups keyed by the IP returned from D3().
     */
    public final e9.b_2<Map<String, DeviceGroup>> deviceGroups = e9.b_2.T(new LinkedHashMap<>());
    public mc.a_2 discoveryDisposable;

    // Subscribes to the source repository updates on the main thread once the kit scope is available
    @DebugMetadata(c = "com.brisavo.rgkit.cast.model.RGCastDevicesDiscoveryDeviceCollection$1", f = "RGCastDevicesDiscoveryDeviceCollection.kt", l = {}, m = "invokeSuspend")
    final class SourceSubscriptionLambda extends SuspendLambda implements ce.p_2 {

        SourceSubscriptionLambda(Continuation<? super SourceSubscriptionLambda> dVar) {
            super(2, (Continuation) dVar);
        }

        @Override
        public final Continuation<Unit> b(Object value, Continuation<?> dVar) {
            return (Continuation<Unit>) (Continuation) new SourceSubscriptionLambda((Continuation) dVar);
        }

        @Override
        public Object g(Object scope, Object dVar) {
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            SourceSubscriptionLambda lambda = new SourceSubscriptionLambda((Continuation) dVar);
            Unit unit = Unit.a;
            lambda.k(unit);
            return unit;
        }

        @Override
        public final Object k(Object obj) {
            c0.b_2.X(obj);
            SourceRepository sourceRepository = SourceRepository.INSTANCE;
            jc.g_2 observable = SourceRepository.locationSubject.E(lc.a_2.a());
            // The subscription is kept in compositeDisposable so it is released together with
            // anything else added there.
            mc.b_2 disposable = observable.K(new ActionDispatcher(DeviceCollection.this, 14), ErrorConsumers.ON_ERROR, qc.a_2.c, qc.a_2.d);
            mc.a_2 compositeDisposable = DeviceCollection.this.compositeDisposable;
            Intrinsics.i(compositeDisposable, "compositeDisposable");
            compositeDisposable.a(disposable);
            return Unit.a;
        }
    }

    /**
     * Subscribes only if RGKit.scope is already set when this object is built; nothing retries
     * later, so a null scope means no subscription.
     */
    public DeviceCollection() {
        RGKit rGKit = RGKit.INSTANCE;

        CoroutineScope coroutineScope = RGKit.scope;
        if (coroutineScope != null) {
            Dispatchers dispatchers = Dispatchers.a;
            a3.b_2.D(coroutineScope, ug.i_2.a, 0, new SourceSubscriptionLambda(null), 2, null);
        }
    }

    /**
     * Synchronized so two devices reported for the same IP cannot both miss the lookup and create
     * two groups. Non-CastDevice channels are ignored.
     */
    public final synchronized void addDevice(CastChannel cast) {
        DeviceGroup deviceGroup;
        Map<String, DeviceGroup> value;
        boolean isDevice = cast instanceof CastDevice;
        DeviceGroup existingGroup = null;
        CastDevice castDevice = isDevice ? (CastDevice) cast : null;

        if (castDevice != null) {
            value = this.deviceGroups.U();
            if (value != null && (deviceGroup = value.get(castDevice.D3())) != null) {
                deviceGroup.update(cast);
                // The existing group is changed in place rather than replaced, so the holder is
                // refreshed explicitly after the update.
                AppUtils.refreshListValue(this.deviceGroups);
                existingGroup = deviceGroup;
            }

            if (existingGroup == null) {
                DeviceGroup newGroup = new DeviceGroup(castDevice.D3());
                newGroup.update(cast);
                AppUtils.putInMap(this.deviceGroups, newGroup, newGroup.ip);
            }
        }
    }
}
