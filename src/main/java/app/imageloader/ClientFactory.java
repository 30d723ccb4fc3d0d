/*
 * Creates the OkHttp client for the image loader on demand, with Coil's default cache created from
 * the builder's context set on the client builder.
 */
package app.imageloader;

import okhttp3.OkHttpClient;

public final class ClientFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ImageLoaderBuilder builder;

    public ClientFactory(ImageLoaderBuilder builder) {
        super(0);
        this.builder = builder;
    }

    @Override
    public Object invoke() {
        OkHttpClient.a_2 clientBuilder = new OkHttpClient.a_2();
        clientBuilder.k = coil.util.CoilUtils.createDefaultCache(this.builder.context);
        return new OkHttpClient(clientBuilder);
    }
}
