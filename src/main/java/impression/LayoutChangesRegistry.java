/*
 * Hands out one shared observable of global-layout events per view, built once and cached. Lookups
 * run under the read lock and inserts under the write lock of a NamedReadWriteLock. Each step is
 * passed in as a small Function0 that writes through an ObjectRef or into the map.
 */
package impression;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.drawable.GlobalLayoutEmitter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LayoutChangesRegistry {
    public final NamedReadWriteLock lock = new NamedReadWriteLock("com.example.velocirabbit.view_helpers.layout_changes.lock");
    /**
     * Weak keys let an entry go once its view is otherwise unreachable.
     */
    public final WeakHashMap<View, io.reactivex.Observable<WeakReference<View>>> layoutChangeCache = new WeakHashMap<>();

    // Returns the cached shared layout-change stream for the view, creating it on first use
    public final io.reactivex.Observable<WeakReference<View>> getLayoutChanges(View view) {
        final class CachedViewLookup extends Lambda implements Function0 {
            public final kotlin.jvm.internal.Ref.ObjectRef<io.reactivex.Observable<WeakReference<View>>> holder;
            public final LayoutChangesRegistry registry;
            public final View view;

            CachedViewLookup(kotlin.jvm.internal.Ref.ObjectRef<io.reactivex.Observable<WeakReference<View>>> holder, LayoutChangesRegistry registry, View view) {
                super(0);
                this.holder = holder;
                this.registry = registry;
                this.view = view;
            }

            @Override
            public Object invoke() {
                this.holder.element = this.registry.layoutChangeCache.get(this.view);
                return Unit.INSTANCE;
            }
        }
        // Function0 returns Unit, so the cached observable is passed out through this holder.
        kotlin.jvm.internal.Ref.ObjectRef<io.reactivex.Observable<WeakReference<View>>> refObjectHolder = new kotlin.jvm.internal.Ref.ObjectRef<>();
        this.lock.withReadLock(new CachedViewLookup(refObjectHolder, this, view));
        io.reactivex.Observable<WeakReference<View>> observable = refObjectHolder.element;
        if (observable == null) {
            // The emitter gets only a weak reference to the view.
            WeakReference<View> reference = new WeakReference<>(view);
            GlobalLayoutEmitter globalLayoutEmitter = new GlobalLayoutEmitter(reference, 2);
            // Wrapped with toSharedObservable, so every caller for this view gets the same stream
            // instead of a new emitter.
            observable = rxutil.SharedObservableKt.toSharedObservable(new io.reactivex.internal.operators.observable.ObservableCreate<>(globalLayoutEmitter));
            final io.reactivex.Observable<WeakReference<View>> observable3 = observable;
            final class CacheInsertion extends Lambda implements Function0 {

                CacheInsertion() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Stores under the method's view argument, overwriting any entry already
                    // present.
                    LayoutChangesRegistry.this.layoutChangeCache.put(view, observable3);
                    return Unit.INSTANCE;
                }
            }
            this.lock.withWriteLock(new CacheInsertion());
        }
        // Either the cached stream or the one just built and stored.
        return observable;
    }
}
