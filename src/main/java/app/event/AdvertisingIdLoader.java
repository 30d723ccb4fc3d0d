package app.event;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class AdvertisingIdLoader implements Callable {

    public final Context context;

    /**
     * Callers of call() must handle both IOException and k4.g_2, which are declared here.
     */
    @Override
    public final Object call() throws IOException, k4.g_2 {
        return f4.a_2.a(this.context).a;
    }

    public AdvertisingIdLoader(Context context) {
        this.context = context;
    }
}
