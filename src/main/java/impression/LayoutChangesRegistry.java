package impression;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.compat.AppUtils;
import app.drawable.GlobalLayoutEmitter;

import ce.Function0;

import de.Lambda;

import rd.Unit;

/**
 * Caches one layout-change stream per view so repeat callers share it instead of adding more tree
 * listeners.
 */
public final class LayoutChangesRegistry {
    public final NamedReadWriteLock lock = new NamedReadWriteLock("com.example.velocirabbit.view_helpers.layout_changes.lock");
    /**
     * Keys are weak, so an entry goes once its view is no longer strongly referenced elsewhere;
     * the emitter gets only a weak reference to the view.
     */
    public final WeakHashMap<View, jc.g_2<WeakReference<View>>> layoutChangeCache = new WeakHashMap<>();

    // Returns the cached shared layout-change stream for the view, creating it on first use
    public final jc.g_2<WeakReference<View>> getLayoutChanges(View view) {
        final class CachedViewLookup extends Lambda implements Function0 {
            public final de.r_2<jc.g_2<WeakReference<View>>> holder;
            public final LayoutChangesRegistry registry;
            public final View view;

            CachedViewLookup(de.r_2<jc.g_2<WeakReference<View>>> holder, LayoutChangesRegistry registry, View view) {
                super(0);
                this.holder = holder;
                this.registry = registry;
                this.view = view;
            }

            @Override
            public Object invoke() {
                this.holder.v = this.registry.layoutChangeCache.get(this.view);
                return Unit.a;
            }
        }
        de.r_2<jc.g_2<WeakReference<View>>> refObjectHolder = new de.r_2<>();
        // The lookup runs under the read lock, and its result comes back through the holder
        // because the lambda returns Unit.
        this.lock.withReadLock(new CachedViewLookup(refObjectHolder, this, view));
        jc.g_2<WeakReference<View>> observable = (jc.g_2<WeakReference<View>>) refObjectHolder.v;
        // On a miss the stream is built outside any lock and then stored under the write lock; a
        // later store for the same view replaces the earlier one.
        if (observable == null) {
            WeakReference<View> reference = new WeakReference<>(view);
            GlobalLayoutEmitter globalLayoutEmitter = new GlobalLayoutEmitter(reference, 2);
            observable = AppUtils.toSharedObservable(new vc.d_2<>(globalLayoutEmitter), null, 1, null);
            final jc.g_2<WeakReference<View>> observable3 = observable;
            final class CacheInsertion extends Lambda implements Function0 {

                CacheInsertion() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    LayoutChangesRegistry.this.layoutChangeCache.put(view, observable3);
                    return Unit.a;
                }
            }
            this.lock.withWriteLock(new CacheInsertion());
        }
        return observable;
    }
}
