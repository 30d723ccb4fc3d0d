/*
 * Finds devices that answer the SSDP search target roku:ecp, plus addresses configured by hand in
 * CastApi.manualDevices. startDiscovery launches RokuDiscoveryCoroutine, which feeds each manual
 * address through onResponse and then starts the network search. Search responses reach the same
 * onResponse because this object is the SsdpDiscovery listener. Each response with a location
 * fetches the device description through CastApi and routes its result, errors and completion to
 * dedicated consumers. When the search stops or fails, the optional listener is asked to start
 * discovery again.
 */
package app.cast2;

import app.core.RGKit;

import kotlin.jvm.functions.Function2;

import app.ui.actions.UiActionConsumer;

import cast.Controllable;
import cast.DiscoveryCallback;
import cast.VolumeController;
import cast.DiscoveryListener;
import cast.PlatformSwitchMap;
import cast.SsdpDiscovery;
import cast.SsdpResponse;

import app.cast.CastApi;

import app.binding.LogConsumer;

import java.util.ArrayList;
import java.util.Map;

import app.deeplink.Strings;

import app.network.body.RequestDataType;
import app.network.body.RequestPerformer;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import y3.ServiceAction;

public final class RokuDiscoveryClient implements VolumeController, DiscoveryCallback, Controllable {
    public DiscoveryListener discoveryListener;
    /**
     * Holds the description requests from onResponse and the combined query from
     * QueryDialAppsLambda; stop() clears it.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final SsdpDiscovery discoveryController = new SsdpDiscovery();
    /**
     * Optional; while it is null, a stopped or failed search is not restarted.
     */
    public VolumeController listener;

    public RokuDiscoveryClient() {
        this.discoveryController.listener = this;
    }

    @Override
    public boolean isIdle() {
        return true;
    }

    @Override
    public void onError(SsdpDiscovery ssdpDiscovery, Exception exception) {
        timber.log.Timber.Forest.d(exception, "Roku discovery failed");
        VolumeController controllable = this.listener;
        if (controllable != null) {
            // The failure is logged, then discovery is restarted through listener with 5 passed as
            // totalSeconds.
            controllable.startDiscovery(5);
        }
    }

    @Override
    public void onStopped(SsdpDiscovery ssdpDiscovery) {
        // A normal stop is handled like an error, just without the log line.
        VolumeController controllable = this.listener;
        if (controllable != null) {
            controllable.startDiscovery(5);
        }
    }

    @Override
    public void onResponse(final SsdpDiscovery ssdpDiscovery, final SsdpResponse ssdpResponse) {
        String location = ssdpResponse.location;
        // A missing or blank location is ignored. Otherwise the result goes to UiActionConsumer,
        // errors to LogConsumer.ROKU_DESCRIPTION, and completion to ServiceAction.
        if (location != null && !StringsKt.isBlank(location)) {
            io.reactivex.disposables.Disposable disposable = RequestPerformer.DefaultImpls.perform(CastApi.INSTANCE, location, null, null, new RequestDataType.DataHeaders(RequestDataType.FormPayload.INSTANCE), null, 0, null, null, null, 502, null).subscribe(new UiActionConsumer(ssdpResponse, 19), LogConsumer.ROKU_DESCRIPTION, new ServiceAction(this, ssdpResponse, 5), io.reactivex.internal.functions.Functions.emptyConsumer());
            io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void onStarted(SsdpDiscovery ssdpDiscovery) {
        DiscoveryCallback.super.onStarted(ssdpDiscovery);
    }

    @Override
    public void stop() {
        this.disposables.clear();
        this.discoveryController.stop();
    }

    @Override
    public void startDiscovery(int totalSeconds) {
        RGKit castManager = RGKit.INSTANCE;
        CoroutineScope scope = RGKit.scope;
        if (scope != null) {
            // Runs in RGKit.scope with no extra context, so the scope's own dispatcher applies; a
            // null scope means nothing starts.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RokuDiscoveryCoroutine(totalSeconds, null));
        }
    }

    /**
     * Coroutine body for startDiscovery; it calls no suspending functions, so it runs to
     * completion in one step.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.brisavo.rgkit.cast.services.discoverClients.RGCastDeviceRokuDiscoveryClient$startDiscovery$1", f = "RGCastDeviceRokuDiscoveryClient.kt", l = {}, m = "invokeSuspend")
    public final class RokuDiscoveryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
        // Passed unchanged to discover as its duration.
        private final int intervalSeconds;

        RokuDiscoveryCoroutine(int intervalSeconds, kotlin.coroutines.Continuation<? super RokuDiscoveryCoroutine> continuation) {
            super(2, (kotlin.coroutines.Continuation) continuation);
            this.intervalSeconds = intervalSeconds;
        }

        @Override
        public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new RokuDiscoveryCoroutine(this.intervalSeconds, (kotlin.coroutines.Continuation) continuation);
        }

        // Builds a fresh coroutine with the same interval and runs its body immediately, returning
        // Unit.
        @Override
        public Object invoke(Object scope, Object continuation) {
            RokuDiscoveryCoroutine rokuDiscoveryCoroutine = new RokuDiscoveryCoroutine(this.intervalSeconds, (kotlin.coroutines.Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            rokuDiscoveryCoroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            kotlin.ResultKt.throwOnFailure(result);
            CastApi castApi = CastApi.INSTANCE;
            // Manually configured Roku addresses are reported before the network scan starts
            Map<String, ArrayList<String>> map = CastApi.manualDevices.getValue();
            if (map != null) {
                // Only the address list stored under the key roku is used; a missing map or list
                // goes straight to the network search.
                Iterable iterable = (ArrayList<String>) map.get("roku");
                if (iterable != null) {
                    RokuDiscoveryClient client = RokuDiscoveryClient.this;
                    for (String ip : (Iterable<String>) iterable) {
                        // When the PlatformSwitchMap check passes, each manual IP becomes an
                        // SsdpResponse whose header names a description URL on that IP; otherwise
                        // the address is skipped.
                        SsdpResponse ssdpResponse = PlatformSwitchMap.$SwitchMap$cast$Platform[3] == 1 ? new SsdpResponse(ip, Strings.concat("LOCATION: http://", ip, ":8060/dial/dd.xml")) : null;
                        if (ssdpResponse != null) {
                            client.onResponse(client.discoveryController, ssdpResponse);
                        }
                    }
                }
            }
            // The network search starts only after every manual address has been submitted.
            RokuDiscoveryClient.this.discoveryController.discover(this.intervalSeconds, "roku:ecp");
            return Unit.INSTANCE;
        }
    }
}
