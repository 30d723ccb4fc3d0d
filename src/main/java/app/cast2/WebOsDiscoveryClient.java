/*
 * Finds webOS devices in two ways and fetches the location each one gives. startDiscovery launches
 * a coroutine on RGKit.scope that may turn each stored webos address from CastService.deviceIps
 * into a response. It then starts an SSDP search for the webOS second-screen service type through
 * discoveryHolder, which reports replies to onResponse because this client is its listener.
 * onResponse passes the location to RequestClient and sends results to an ActionDispatcher, errors
 * to SettingsConsumer.ERROR_REPORTER and completion to ServiceCallbacks. Each subscription stays
 * in compositeDisposable until stop() clears it.
 */
package app.cast2;

import persistence.ServiceCallbacks;

import app.cast.CastService;

import app.core.RGKit;

import cast.Controllable;
import cast.DiscoveryCallback;
import cast.DiscoveryListener;
import cast.SsdpDiscovery;
import cast.SsdpResponse;
import cast.VolumeController;

import app.handlers.ActionDispatcher;

import java.util.ArrayList;
import java.util.Map;

import app.network.body.RequestClient;
import app.network.body.RequestDataType;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class WebOsDiscoveryClient implements VolumeController, DiscoveryCallback, Controllable
{
    public final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    public final SsdpDiscovery discoveryHolder;
    /**
     * Set from outside. RealmSourceLookup reports devices through it and reports nothing while it
     * is null.
     */
    public DiscoveryListener discovery;

    public WebOsDiscoveryClient() {
        this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        (this.discoveryHolder = new SsdpDiscovery()).listener = this;
    }

    @Override
    public void startDiscovery(final int timeout) {
        final RGKit kit = RGKit.instance;
        final CoroutineScope scope = RGKit.scope;
        // With no scope nothing runs, neither the stored addresses nor the SSDP search.
        if (scope != null) {
            // Adds the stored webOS addresses, then searches for second-screen services
            @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.brisavo.rgkit.cast.services.discoverClients.RGCastDeviceWebOSDiscoveryClient$startDiscovery$1", f = "RGCastDeviceWebOSDiscoveryClient.kt", l = {}, m = "invokeSuspend")
            final class StartDiscoveryJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
                @Override
                public Object invoke(Object scope, Object continuation) {
                    StartDiscoveryJob job = new StartDiscoveryJob((kotlin.coroutines.Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    // Builds a fresh job and runs its body directly with Unit; the scope argument
                    // is not used.
                    job.invokeSuspend(unit);
                    return unit;
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    // Rethrows only when the result is a failed Result, so Unit passes through.
                    kotlin.ResultKt.throwOnFailure(result);
                    CastService service = CastService.instance;
                    Map<String, ArrayList<String>> ipsByPlatform = CastService.deviceIps.getValue();
                    if (ipsByPlatform != null) {
                        // Only the list under the key webos is used. A missing map or key skips
                        // straight to the search.
                        ArrayList<String> ips = ipsByPlatform.get("webos");
                        if (ips != null) {
                            WebOsDiscoveryClient client = WebOsDiscoveryClient.this;
                            for (String ip : ips) {
                                SsdpResponse response;
                                // Reads entry 4 of the shared switch map. A response is built from
                                // the ip only when that entry equals 1; otherwise every ip is
                                // skipped.
                                switch (WhenMappings.$EnumSwitchMapping$0[4]) {
                                    case 1:
                                        response = new SsdpResponse(ip, text.StringConcat.concat("LOCATION: http://", ip, ":8060/dial/dd.xml"));
                                        break;
                                    default:
                                        response = null;
                                        break;
                                }
                                if (response == null) {
                                    continue;
                                }
                                // Stored addresses go through the same onResponse path as live
                                // SSDP replies.
                                client.onResponse(client.discoveryHolder, response);
                            }
                        }
                    }
                    // Runs after the stored addresses are handled, with the timeout given to
                    // startDiscovery.
                    WebOsDiscoveryClient.this.discoveryHolder.search(timeout, "urn:lge-com:service:webos-second-screen:1");
                    return Unit.INSTANCE;
                }

                public StartDiscoveryJob(kotlin.coroutines.Continuation<? super StartDiscoveryJob> continuation) {
                    super(2, (kotlin.coroutines.Continuation) continuation);
                }

                @Override
                public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
                    // The value argument is ignored, so every created job starts from the same
                    // state.
                    return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new StartDiscoveryJob((kotlin.coroutines.Continuation) continuation);
                }
            }
            // The job starts with a null continuation. launch uses the default start mode and an
            // empty extra context, so the job runs in the scope's own context.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartDiscoveryJob(null));
        }
    }

    @Override
    public boolean isIdle() {
        // Reports idle unconditionally, whether or not a search or request is running.
        return true;
    }

    @Override
    public void onStopped(final SsdpDiscovery ssdpDiscovery) {
    }

    @Override
    public void stop() {
        // Stops the SSDP search first, then disposes every pending location request. The client
        // can still add new requests after clear.
        this.discoveryHolder.stop();
        this.compositeDisposable.clear();
    }

    @Override
    public void onStarted(final SsdpDiscovery discoveryHolder) {
        DiscoveryCallback.super.onStarted(discoveryHolder);
    }

    @Override
    public void onError(final SsdpDiscovery ssdpDiscovery, final Exception ex) {
    }

    @Override
    public void onResponse(final SsdpDiscovery ssdpDiscovery, final SsdpResponse ssdpResponse) {
        final String location = ssdpResponse.location;
        // Null or blank locations, such as three spaces, are skipped without a request.
        if (location == null) {
            return;
        }
        if (StringsKt.isBlank(location)) {
            return;
        }
        final io.reactivex.disposables.Disposable dispose = RequestClient.Companion.requestRaw$default(CastService.instance, location, null, null, RequestDataType.FormPayload.INSTANCE, null, 0, null, null, null, 502, null)
                .subscribe(new ActionDispatcher(ssdpResponse, 15), SettingsConsumer.ERROR_REPORTER, new ServiceCallbacks(this, ssdpResponse), io.reactivex.internal.functions.Functions.emptyConsumer());
        final io.reactivex.disposables.CompositeDisposable compositeDisposable = this.compositeDisposable;
        // Holding the subscription here lets stop() dispose a request that is still in flight.
        compositeDisposable.add(dispose);
    }

    /** The platform switch mapping the start job reads (only roku maps to a manual response). */
    static final class WhenMappings {
        static final int[] $EnumSwitchMapping$0 = cast.PlatformSwitchMap.$SwitchMap$cast$Platform;
    }
}
