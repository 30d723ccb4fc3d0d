package app.cast2;

import app.core.CastManager;

import ui.settingstab.ErrorLogger;

import cast.Controllable;
import cast.DiscoveryCallback;
import cast.DiscoveryClient;
import cast.DiscoveryListener;
import cast.SsdpDiscovery;
import cast.SsdpResponse;

import app.cast.CastApi;

import app.binding.DeferredTask;
import app.binding.ResponseConsumer;
import app.binding.c0_2;

import app.network.body.RequestDataType;
import app.network.body.RequestPerformer;

import rg.k_2;

import sg.e0_2;
import sg.w_2;

/* compiled from: RGCastDeviceDIALDiscoveryClient.kt */
public final class DialDiscoveryClient implements DiscoveryClient, DiscoveryCallback, Controllable {
    /**
     * Discovers DIAL devices over SSDP. Each response's description URL is fetched, and the
     * request is kept in disposables.
     */
    public DiscoveryListener listener;
    /**
     * Holds the container built by DisposablesFactory; every description request from
     * onServiceFound is added to it.
     */
    public final rd.e_2 disposables = c0_2.U(DisposablesFactory.INSTANCE);
    public final SsdpDiscovery discoveryController = new SsdpDiscovery();

    public DialDiscoveryClient() {
        // Without this the SSDP controller has no callback, and onServiceFound never runs.
        this.discoveryController.listener = this;
    }

    @Override
    public boolean isEcpEnabled() {
        // DIAL devices report false here; the Roku client reports true.
        return false;
    }

    @Override
    public void onDiscoveryFailed(SsdpDiscovery discovery, Exception exception) {
    }

    @Override
    public void onDiscoveryStarted(SsdpDiscovery discovery) {
    }

    @Override
    public void onServiceFound(final SsdpDiscovery discovery, final SsdpResponse ssdpResponse) {
        nh.a_2.a.a("Did discover SSDP for DIAL: " + ssdpResponse.location);
        String location = ssdpResponse.location;
        // A response without a usable location has nothing to fetch, so it is dropped.
        if (location != null && !k_2.z(location)) {
            mc.b_2 disposable = RequestPerformer.DefaultImpls.perform(CastApi.INSTANCE, location, null, null, new RequestDataType.DataHeaders(RequestDataType.FormPayload.INSTANCE), null, 0, null, null, null, 502, null).K(new ResponseConsumer(ssdpResponse, 20), ErrorLogger.DIAL_DESCRIPTION, new DeferredTask(this, ssdpResponse, 1), qc.a_2.d);
            mc.a_2 compositeDisposable = (mc.a_2) this.disposables.getValue();
            compositeDisposable.a(disposable);
        }
    }

    @Override
    public void start(SsdpDiscovery discovery) {
        DiscoveryCallback.DefaultImpls.start(this, discovery);
    }

    @Override
    public void startDiscovery(int totalSeconds) {
        CastManager castManager = CastManager.INSTANCE;
        w_2 scope = CastManager.scope;
        // With no CastManager scope, discovery is silently not started.
        if (scope != null) {
            e0_2 dispatchers = e0_2.a;
            a3.b_2.D(scope, ug.i_2.a, 0, new StartDiscoveryCoroutine(this, totalSeconds, null), 2, null);
        }
    }

    @Override
    public void stop() {
        this.discoveryController.stop();
    }
}
