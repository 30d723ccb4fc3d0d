package app.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.binding.AppUtils;

import app.imageloader.a_2;
import app.imageloader.f_2;

import java.util.ArrayList;

import s1.j_2;

import sd.o;

import wg.s_2;

/**
 * A builder class that creates a new [ImageLoader] instance.
 */
public final class ImageLoaderBuilder {

    public final Context context;

    public a_2 components;

    public double memoryCachePercent;

    public double bitmapPoolPercent;

    public wg.e_2.a_2 clientBuilder;

    public DefaultRequestOptions defaults;

    public ImageLoaderBuilder(Context context) {
        pe.f_2.i(context, "context");
        this.context = context;
        // Construction fails with IllegalStateException when the ActivityManager service is not
        // available.
        ActivityManager activityManager = (ActivityManager) b0.a_2.c(context, ActivityManager.class);
        if (activityManager == null) {
            throw new IllegalStateException(("System service of type " + String.valueOf(ActivityManager.class) + " was not found.").toString());
        }
        boolean isLowRamDevice = activityManager.isLowRamDevice();
        double d = 0.25d;
        // The memory cache budget is 15% of the memory class on low-RAM devices and 25% otherwise.
        this.memoryCachePercent = isLowRamDevice ? 0.15d : 0.25d;
        // Below API 26 the bitmap pool takes half of the cache budget; otherwise it takes a
        // quarter.
        if (Build.VERSION.SDK_INT < 26) {
            d = 0.5d;
        }
        this.bitmapPoolPercent = d;
        this.defaults = new DefaultRequestOptions(null, null, null, false, false, null, null, null, 255);
    }

    public final ImageLoader build() {
        Context context2 = this.context;
        double memoryCachePercent2 = this.memoryCachePercent;
        pe.f_2.i(context2, "context");
        ActivityManager activityManager = (ActivityManager) b0.a_2.c(context2, ActivityManager.class);
        if (activityManager == null) {
            throw new IllegalStateException(("System service of type " + String.valueOf(ActivityManager.class) + " was not found.").toString());
        }
        // 0x100000 is the large heap flag of the application
        int memoryClass = (context2.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
        double kilobyte = 1024;
        // The memory class is in megabytes. For example, 0.25 × 256 MB gives 67108864 bytes; a
        // 0.25 pool share of that is 16777216, which leaves 50331648 for the memory cache.
        long maxMemoryCacheSize = (long) (memoryCachePercent2 * memoryClass * kilobyte * kilobyte);
        long bitmapPoolSize = (long) (this.bitmapPoolPercent * maxMemoryCacheSize);
        // The memory cache gets what is left after the bitmap pool.
        int memoryCacheSize = (int) (maxMemoryCacheSize - bitmapPoolSize);
        int poolDefault = k1.a_2.a;
        k1.b_2 bitmapPool = new k1.b_2(bitmapPoolSize, null, null, 6);
        s1.a_2 strongMemoryCache = new s1.a_2(bitmapPool);
        int cacheDefault = s1.h_2.o_2;
        // A size of zero or less falls back to the shared empty cache.
        s1.h_2 memoryCache = memoryCacheSize > 0 ? new j_2(strongMemoryCache, memoryCacheSize) : AppUtils.emptyMemoryCache;
        Context context3 = this.context;
        DefaultRequestOptions defaultRequestOptions = this.defaults;
        wg.e_2.a_2 builder = this.clientBuilder;
        // Without a caller-supplied builder, the client is created lazily through ClientFactory.
        if (builder == null) {
            ClientFactory clientFactory = new ClientFactory(this);
            s_2 defaultDispatcher = z1.d_2.a;
            rd.e_2 lazyClient = AppUtils.createDefaultLazy(clientFactory);
            builder = new z1.c_2(lazyClient);
        }
        a_2 components2 = this.components;
        // Without components, four empty lists are used.
        if (components2 == null) {
            components2 = new a_2(o.b1(new ArrayList()), o.b1(new ArrayList()), o.b1(new ArrayList()), o.b1(new ArrayList()), null);
        }
        return new f_2(context3, defaultRequestOptions, bitmapPool, strongMemoryCache, memoryCache, builder, components2);
    }
}
