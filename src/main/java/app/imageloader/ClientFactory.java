package app.imageloader;

import wg.x;

public final class ClientFactory extends de.h_2 implements ce.a_2 {

    public final ImageLoaderBuilder builder;

    public ClientFactory(ImageLoaderBuilder builder) {
        super(0);
        this.builder = builder;
    }

    @Override
    public Object invoke() {
        x.a_2 clientBuilder = new x.a_2();
        // Every invoke builds a new client from a fresh builder, and only k is set from the
        // context.
        clientBuilder.k = eg.d_2.b(this.builder.context);
        return new x(clientBuilder);
    }
}
