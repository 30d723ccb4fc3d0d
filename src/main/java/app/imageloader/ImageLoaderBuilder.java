/*
 * Collects settings for a Coil image loader and turns them into a RealImageLoader in build(). The
 * constructor picks the memory budget share and the bitmap pool's share of it from device traits.
 * build() converts these into byte sizes from the app's memory class, splits the budget between
 * pool and memory cache, and supplies an OkHttp-based call factory and an empty component registry
 * when none was set.
 */
package app.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.binding.AppUtils;

import coil.ComponentRegistry;
import coil.RealImageLoader;

import java.util.ArrayList;

import coil.memory.RealMemoryCache;

import kotlin.collections.CollectionsKt;

import okhttp3.Headers;

/**
 * A builder class that creates a new [ImageLoader] instance.
 */
public final class ImageLoaderBuilder {

    public final Context context;

    /**
     * Left null unless set by a caller, in which case build() uses a registry with no components.
     */
    public ComponentRegistry components;

    /**
     * Share of the app's memory class spent on pool plus cache: 0.15 on low-RAM devices and 0.25
     * otherwise.
     */
    public double memoryCachePercent;

    /**
     * Part of that budget given to the bitmap pool: 0.5 below API 26 and 0.25 from API 26 on. The
     * memory cache gets the rest.
     */
    public double bitmapPoolPercent;

    /**
     * Left null unless set by a caller, in which case build() creates a call factory around
     * ClientFactory.
     */
    public okhttp3.Call.Factory clientBuilder;

    public DefaultRequestOptions defaults;

    public ImageLoaderBuilder(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        ActivityManager activityManager = (ActivityManager) androidx.core.content.ContextCompat.getSystemService(context, ActivityManager.class);
        if (activityManager == null) {
            // Both the constructor and build() need ActivityManager, and each fails fast when the
            // service is missing.
            throw new IllegalStateException(("System service of type " + String.valueOf(ActivityManager.class) + " was not found.").toString());
        }
        boolean isLowRamDevice = activityManager.isLowRamDevice();
        double d = 0.25d;
        this.memoryCachePercent = isLowRamDevice ? 0.15d : 0.25d;
        if (Build.VERSION.SDK_INT < 26) {
            d = 0.5d;
        }
        this.bitmapPoolPercent = d;
        this.defaults = new DefaultRequestOptions(null, null, null, false, false, null, null, null, 255);
    }

    public final ImageLoader build() {
        Context context2 = this.context;
        double memoryCachePercent2 = this.memoryCachePercent;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context2, "context");
        ActivityManager activityManager = (ActivityManager) androidx.core.content.ContextCompat.getSystemService(context2, ActivityManager.class);
        if (activityManager == null) {
            throw new IllegalStateException(("System service of type " + String.valueOf(ActivityManager.class) + " was not found.").toString());
        }
        // 0x100000 is the large heap flag of the application
        int memoryClass = (context2.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
        double kilobyte = 1024;
        // The memory class is in megabytes, so it is scaled by 1024 twice. For example, 256 MB at
        // 0.25 gives 67,108,864 bytes; a pool share of 0.25 then gives 16,777,216 bytes of pool
        // and 50,331,648 bytes of cache.
        long maxMemoryCacheSize = (long) (memoryCachePercent2 * memoryClass * kilobyte * kilobyte);
        long bitmapPoolSize = (long) (this.bitmapPoolPercent * maxMemoryCacheSize);
        int memoryCacheSize = (int) (maxMemoryCacheSize - bitmapPoolSize);
        coil.bitmappool.BitmapPool.Companion poolDefault = coil.bitmappool.BitmapPool.Companion;
        coil.bitmappool.RealBitmapPool bitmapPool = new coil.bitmappool.RealBitmapPool(bitmapPoolSize, null, null, 6);
        // The reference counter wraps the same pool that is later given to the loader, so the
        // cache and the loader share one pool.
        coil.memory.BitmapReferenceCounter strongMemoryCache = new coil.memory.BitmapReferenceCounter(bitmapPool);
        coil.memory.MemoryCache.Companion cacheDefault = coil.memory.MemoryCache.Companion;
        // A cache size of 0 or less uses AppUtils.emptyMemoryCache instead of a real cache.
        coil.memory.MemoryCache memoryCache = memoryCacheSize > 0 ? new RealMemoryCache(strongMemoryCache, memoryCacheSize) : AppUtils.emptyMemoryCache;
        Context context3 = this.context;
        DefaultRequestOptions defaultRequestOptions = this.defaults;
        okhttp3.Call.Factory builder = this.clientBuilder;
        // With no call factory set by the caller, ClientFactory is wrapped through
        // AppUtils.createDefaultLazy and handed to z1.c_2.
        if (builder == null) {
            ClientFactory clientFactory = new ClientFactory(this);
            Headers defaultDispatcher = coil.util.ExtensionsKt.EMPTY_HEADERS;
            kotlin.Lazy lazyClient = AppUtils.createDefaultLazy(clientFactory);
            builder = new z1.c_2(lazyClient);
        }
        ComponentRegistry components2 = this.components;
        if (components2 == null) {
            // Four empty lists produce a registry with no custom components.
            components2 = new ComponentRegistry(CollectionsKt.toList(new ArrayList()), CollectionsKt.toList(new ArrayList()), CollectionsKt.toList(new ArrayList()), CollectionsKt.toList(new ArrayList()), null);
        }
        return new RealImageLoader(context3, defaultRequestOptions, bitmapPool, strongMemoryCache, memoryCache, builder, components2);
    }
}
