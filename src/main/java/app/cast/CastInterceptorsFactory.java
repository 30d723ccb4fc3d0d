/*
 * Builds the discovery clients that CastService.interceptors creates once on first use. Each call
 * makes three new clients with CastService.INSTANCE as their discovery listener, and returns them
 * in the order dial, roku, webOs.
 */
package app.cast;

import cast.VolumeController;

import app.cast2.DialDiscoveryClient;
import app.cast2.RokuDiscoveryClient;
import app.cast2.WebOsDiscoveryClient;

import kotlin.jvm.internal.Lambda;

public final class CastInterceptorsFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CastInterceptorsFactory INSTANCE = new CastInterceptorsFactory();

    public CastInterceptorsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        DialDiscoveryClient dialClient = new DialDiscoveryClient();
        CastService castService = CastService.INSTANCE;
        dialClient.discoveryListener = castService;
        RokuDiscoveryClient rokuClient = new RokuDiscoveryClient();
        rokuClient.discoveryListener = castService;
        // The roku client also gets the dial client as its listener.
        rokuClient.listener = dialClient;
        WebOsDiscoveryClient webOsClient = new WebOsDiscoveryClient();
        webOsClient.discovery = castService;
        return kotlin.collections.CollectionsKt.arrayListOf(new VolumeController[]{dialClient, rokuClient, webOsClient});
    }
}
