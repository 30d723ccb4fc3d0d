/*
 * Finds DIAL devices on the local network via SSDP. startDiscovery launches a coroutine that
 * searches for the DIAL service type, and the SsdpDiscovery reports back through the callbacks
 * here because this object registers itself as its listener. For each response with a location, it
 * fetches that device description through CastApi and hands the result to consumers built from the
 * response. Those requests, and the describe subscriptions added by ConnectDeviceLambda, share one
 * CompositeDisposable that stop() clears before ending the search.
 */
package app.cast2;

import app.core.RGKit;

import ui.settingstab.ErrorLogger;

import cast.Controllable;
import cast.DiscoveryCallback;
import cast.VolumeController;
import cast.DiscoveryListener;
import cast.SsdpDiscovery;
import cast.SsdpResponse;

import app.cast.CastApi;

import app.binding.DeferredTask;
import app.binding.ResponseConsumer;

import app.network.body.RequestDataType;
import app.network.body.RequestPerformer;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

/* compiled from: RGCastDeviceDIALDiscoveryClient.kt */
public final class DialDiscoveryClient implements VolumeController, DiscoveryCallback, Controllable {
    public DiscoveryListener discoveryListener;
    /**
     * Created on first access by DisposablesFactory; the same instance is returned for every later
     * access.
     */
    public final kotlin.Lazy disposables = kotlin.LazyKt.lazy(DisposablesFactory.INSTANCE);
    public final SsdpDiscovery discoveryController = new SsdpDiscovery();

    public DialDiscoveryClient() {
        // Must be set before any search runs, or responses would not reach onResponse.
        this.discoveryController.listener = this;
    }

    @Override
    public boolean isIdle() {
        return false;
    }

    @Override
    public void onError(SsdpDiscovery discovery, Exception exception) {
    }

    @Override
    public void onStopped(SsdpDiscovery discovery) {
    }

    @Override
    public void onResponse(final SsdpDiscovery discovery, final SsdpResponse ssdpResponse) {
        timber.log.Timber.Forest.d("Did discover SSDP for DIAL: " + ssdpResponse.location);
        String location = ssdpResponse.location;
        // Responses with a missing or blank location are dropped. Otherwise the request's result
        // goes to ResponseConsumer, its error to ErrorLogger.DIAL_DESCRIPTION, and its completion
        // to DeferredTask.
        if (location != null && !StringsKt.isBlank(location)) {
            io.reactivex.disposables.Disposable disposable = RequestPerformer.DefaultImpls.perform(CastApi.INSTANCE, location, null, null, new RequestDataType.DataHeaders(RequestDataType.FormPayload.INSTANCE), null, 0, null, null, null, 502, null).subscribe(new ResponseConsumer(ssdpResponse, 20), ErrorLogger.DIAL_DESCRIPTION, new DeferredTask(this, ssdpResponse, 1), io.reactivex.internal.functions.Functions.emptyConsumer());
            io.reactivex.disposables.CompositeDisposable compositeDisposable = (io.reactivex.disposables.CompositeDisposable) this.disposables.getValue();
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void onStarted(SsdpDiscovery discovery) {
        DiscoveryCallback.super.onStarted(discovery);
    }

    @Override
    public void startDiscovery(int totalSeconds) {
        RGKit castManager = RGKit.INSTANCE;
        CoroutineScope scope = RGKit.scope;
        // Without RGKit.scope nothing is launched and discovery does not start; when the scope
        // exists, the coroutine runs on the main dispatcher.
        if (scope != null) {
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartDiscoveryCoroutine(this, totalSeconds, null));
        }
    }

    @Override
    public void stop() {
        ((io.reactivex.disposables.CompositeDisposable) this.disposables.getValue()).clear();
        this.discoveryController.stop();
    }
}
