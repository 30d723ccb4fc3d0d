package app.cast2;

import persistence.ServiceCallbacks;

import app.cast.CastService;

import core.CoreKit;

import cast.Controllable;
import cast.DiscoveryCallback;
import cast.DiscoveryListener;
import cast.SsdpDiscovery;
import cast.SsdpResponse;
import cast.VolumeController;
import device.WhenMappings;

import app.handlers.ActionDispatcher;

import java.util.ArrayList;
import java.util.Map;

import app.network.body.RequestClient;
import app.network.body.RequestDataType;

import rd.n_2;

import rg.k_2;

import sg.w_2;

/**
 * Discovers webOS devices: it seeds SSDP discovery with stored addresses, then runs a
 * second-screen search.
 */
public final class WebOsDiscoveryClient implements VolumeController, DiscoveryCallback, Controllable
{
    public final mc.a_2 compositeDisposable;
    public final SsdpDiscovery discoveryHolder;
    public DiscoveryListener discovery;

    public WebOsDiscoveryClient() {
        // Registering as the listener routes addService and the finish and failure callbacks back
        // to this client.
        this.compositeDisposable = new mc.a_2();
        (this.discoveryHolder = new SsdpDiscovery()).listener = this;
    }

    @Override
    public void startDiscovery(final int timeout) {
        final CoreKit kit = CoreKit.instance;
        final w_2 scope = CoreKit.scope;
        // Without a CoreKit scope, discovery never starts and no search is sent.
        if (scope != null) {
            // Adds the stored webOS addresses, then searches for second-screen services
            @xd.e_2(c = "com.brisavo.rgkit.cast.services.discoverClients.RGCastDeviceWebOSDiscoveryClient$startDiscovery$1", f = "RGCastDeviceWebOSDiscoveryClient.kt", l = {}, m = "invokeSuspend")
            final class StartDiscoveryJob extends xd.i_2 implements ce.p_2 {
                @Override
                public Object g(Object scope, Object continuation) {
                    StartDiscoveryJob job = new StartDiscoveryJob((vd.d_2) continuation);
                    n_2 unit = n_2.a;
                    job.k(unit);
                    return unit;
                }

                @Override
                public final Object k(Object result) {
                    c0.b_2.X(result);
                    CastService service = CastService.instance;
                    Map<String, ArrayList<String>> ipsByPlatform = CastService.deviceIps.U();
                    if (ipsByPlatform != null) {
                        ArrayList<String> ips = ipsByPlatform.get("webos");
                        if (ips != null) {
                            WebOsDiscoveryClient client = WebOsDiscoveryClient.this;
                            for (String ip : ips) {
                                SsdpResponse response;
                                // The mapping is read at a fixed index. Unless it yields 1, every
                                // stored address is skipped.
                                switch (WhenMappings.$EnumSwitchMapping$0[4]) {
                                    case 1:
                                        // The response is built from the stored address with a
                                        // port 8060 DIAL description path as its location.
                                        response = new SsdpResponse(ip, m9.a_2.e("LOCATION: http://", ip, ":8060/dial/dd.xml"));
                                        break;
                                    default:
                                        response = null;
                                        break;
                                }
                                if (response == null) {
                                    continue;
                                }
                                client.addService(client.discoveryHolder, response);
                            }
                        }
                    }
                    // The search runs after the stored addresses are queued, even when none exist.
                    WebOsDiscoveryClient.this.discoveryHolder.search(timeout, "urn:lge-com:service:webos-second-screen:1");
                    return n_2.a;
                }

                public StartDiscoveryJob(vd.d_2<? super StartDiscoveryJob> continuation) {
                    super(2, (vd.d_2) continuation);
                }

                @Override
                public final vd.d_2<n_2> b(Object value, vd.d_2<?> continuation) {
                    return (vd.d_2<n_2>) (vd.d_2) new StartDiscoveryJob((vd.d_2) continuation);
                }
            }
            a3.b_2.D(scope, null, 0, new StartDiscoveryJob(null), 3, null);
        }
    }

    @Override
    public boolean isAvailable() {
        // Always reports available, whatever the discovery state.
        return true;
    }

    @Override
    public void onSearchStarted(final SsdpDiscovery ssdpDiscovery) {
    }

    @Override
    public void stop() {
        this.discoveryHolder.stop();
    }

    @Override
    public void onDiscoveryFinished(final SsdpDiscovery discoveryHolder) {
        DiscoveryCallback.DiscoveryCallbackUtils.applyDiscoveryFinished(this, discoveryHolder);
    }

    @Override
    public void onSearchFailed(final SsdpDiscovery ssdpDiscovery, final Exception ex) {
    }

    @Override
    public void addService(final SsdpDiscovery ssdpDiscovery, final SsdpResponse ssdpResponse) {
        // Responses without a location, or whose location fails the k_2.z check, are dropped
        // before any request is made.
        final String location = ssdpResponse.location;
        if (location == null) {
            return;
        }
        if (k_2.z(location)) {
            return;
        }
        // Fetches the location document. Errors go to ERROR_REPORTER (variant 0). The handle joins
        // compositeDisposable so it can be disposed with the others.
        final mc.b_2 dispose = RequestClient.Companion.requestRaw$default(CastService.instance, location, null, null, RequestDataType.FormPayload.INSTANCE, null, 0, null, null, null, 502, null)
                .K(new ActionDispatcher(ssdpResponse, 15), SettingsConsumer.ERROR_REPORTER, new ServiceCallbacks(this, ssdpResponse), qc.a_2.d);
        final mc.a_2 compositeDisposable = this.compositeDisposable;
        compositeDisposable.a(dispose);
    }
}
