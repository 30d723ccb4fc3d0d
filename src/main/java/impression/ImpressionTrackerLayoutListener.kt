/*
 * Builds and caches shared Rx streams that fire when a view's layout, or the lifecycle and back
 * stack around a fragment, may have changed, so callers can recheck what is on screen. observeView
 * joins a view's throttled layout changes with those of each ancestor by recursing up the parent
 * chain, and it can also tie the result to the fragment that owns the view, waiting for the view
 * to attach to a window when no fragment is found yet. observeFragment merges the host activity's
 * lifecycle, the fragment's own lifecycle and its manager's back-stack changes, and joins that
 * with its parent fragment's stream. Each stream is kept in a weak map keyed by its view or
 * fragment, under that map's own read/write lock, so repeat calls return the same shared
 * observable while the key stays reachable.
 */
package impression

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import rxutil.toSharedObservable
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class ImpressionTrackerLayoutListener {

    private val layoutListenerLock =
        NamedReadWriteLock("com.example.velocirabbit.layout_listener.layout.lock")
    private val visibilityLock =
        NamedReadWriteLock("com.example.velocirabbit.layout_listener.visibility.lock")
    private val fragmentLock =
        NamedReadWriteLock("com.example.velocirabbit.layout_listener.fragment.lock")
    private val viewAttachLock =
        NamedReadWriteLock("com.example.velocirabbit.layout_listener.view_attach.lock")
    /**
     * Cache for observeView, guarded by layoutListenerLock; WeakHashMap drops an entry once its
     * view key is no longer strongly reachable.
     */
    private val viewObservables = WeakHashMap<View, Observable<WeakReference<View>>>()
    @JvmField internal val viewAlphas = WeakHashMap<View, Observable<Float>>()
    /**
     * Cache for observeFragment, guarded by fragmentLock.
     */
    private val fragmentObservables = WeakHashMap<Fragment, Observable<Unit>>()
    /**
     * Attach streams for views that had no fragment when observed with the fallback, guarded by
     * viewAttachLock and reused by later calls for the same view.
     */
    @JvmField internal val viewAttachObservables = WeakHashMap<View, Observable<WeakReference<View>>>()
    private val tracker = LayoutChangesRegistry()

    /** The lock that guards viewAlphas, under the name the tracker uses. */
    @JvmField internal val viewLock = visibilityLock

    /**
     * Precondition: the fragment must be attached, because requireActivity and
     * requireFragmentManager throw IllegalStateException otherwise. combineLatest emits only after
     * all three sources have emitted once, and the startWith(Unit) after it makes the stream emit
     * immediately on subscribe.
     */
    fun observeFragment(fragment: Fragment): Observable<Unit> {
        var observable: Observable<Unit>? = null

        fragmentLock.withReadLock {
            observable = fragmentObservables[fragment]
        }

        if (observable == null) {
            val parentActivityObserver = LifecycleHolder(fragment.requireActivity().lifecycle)
                .lifecycleObservable(fragment.requireActivity()::class.java.simpleName)
                .toSharedObservable()
            val fragmentObserver = LifecycleHolder(fragment.lifecycle)
                .lifecycleObservable("")
                .toSharedObservable()
            // The manager is held weakly; if it is already collected when subscribed, no listener
            // is added and this source yields only its startWith value.
            val fragmentManagerReference = WeakReference(fragment.requireFragmentManager())
            // Emits whenever the back stack of the fragment's manager changes
            val subFragmentsObserver = Observable.create<Unit> { emitter ->
                val listener = FragmentManager.OnBackStackChangedListener {
                    emitter.onNext(Unit)
                }
                fragmentManagerReference.get()?.addOnBackStackChangedListener(listener)
                // Disposing the last subscriber removes the back-stack listener again.
                emitter.setCancellable {
                    fragmentManagerReference.get()?.removeOnBackStackChangedListener(listener)
                }
            }
                .toSharedObservable()
                .startWith(Unit)
            // throttleFirst passes the first event, then drops the rest for 100 ms. Events at 0,
            // 30, 90 and 120 ms pass only at 0 and 120.
            observable = Observables.combineLatest(
                    parentActivityObserver,
                    fragmentObserver,
                    subFragmentsObserver
                )
                .map { Unit }
                .startWith(Unit)
                .throttleFirst(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .toSharedObservable()
                .let { it ->
                    val parentFragment = fragment.parentFragment
                    // Recurses up to the top-level fragment; each ancestor's stream is cached too,
                    // so siblings share it, and any ancestor change re-emits here.
                    if (parentFragment != null) {
                        Observables.combineLatest(it, observeFragment(parentFragment))
                            .map { Unit }
                    } else {
                        it
                    }
                }
                .toSharedObservable()

            fragmentLock.withWriteLock {
                fragmentObservables[fragment] = observable!!
            }
        }
        return observable!!
    }

    /**
     * The cache key is the view alone, so the stream stored by the first call, with its
     * useAttachFallback choice, is returned to all later calls for that view. The parent chain is
     * fixed when the stream is built.
     */
    fun observeView(view: View, useAttachFallback: Boolean): Observable<WeakReference<View>> {
        var observable: Observable<WeakReference<View>>? = null

        layoutListenerLock.withReadLock {
            observable = viewObservables[view]
        }

        if (observable != null) {
            return observable!!
        }

        // A parent that is not a View, as at the top of a window, ends the recursion.
        val parent = view.parent as? View
        observable = if (parent != null) {
            // Ancestors are observed without the fallback; a layout change in any ancestor
            // re-emits this view's latest reference.
            Observables.combineLatest(
                observeView(view = parent, useAttachFallback = false),
                tracker.getLayoutChanges(view)
                    .throttleFirst(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .toSharedObservable()
            )
                .map { it.second }
        } else {
            tracker.getLayoutChanges(view)
                .throttleFirst(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        }
            .toSharedObservable()

        // Gates the layout stream on a fragment stream. With no fragment yet, it waits for the
        // view to attach to a window and looks for a fragment then.
        if (useAttachFallback) {
            val fragmentObservable = view.findFragment()?.let { observeFragment(it) }
                ?: run {
                    var fallbackObservable: Observable<WeakReference<View>>? = null

                    viewAttachLock.withReadLock {
                        fallbackObservable = viewAttachObservables[view]
                    }

                    if (fallbackObservable == null) {
                        val viewReference = WeakReference(view)
                        // Emits the view reference once the view is attached to a window
                        val attachObservable = Observable.create<WeakReference<View>> { emitter ->
                            val listener = object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                    emitter.onNext(viewReference)
                                }

                                override fun onViewDetachedFromWindow(v: View) {}
                            }
                            // The listener fires only on later attaches, so a view that is already
                            // attached is emitted at once. A collected view gets no listener.
                            viewReference.get()?.let {
                                if (it.isAttachedToWindow) {
                                    emitter.onNext(viewReference)
                                }
                                it.addOnAttachStateChangeListener(listener)
                            }
                            emitter.setCancellable {
                                viewReference.get()?.removeOnAttachStateChangeListener(listener)
                            }
                        }
                            .distinctUntilChanged()
                            .toSharedObservable()
                        fallbackObservable = attachObservable
                        viewAttachLock.withWriteLock {
                            viewAttachObservables[view] = attachObservable
                        }
                    }

                    // Wait until the view belongs to a fragment, then follow that fragment
                    fallbackObservable!!
                        .map { listOfNotNull(it.get()?.findFragment()) }
                        .filter { it.isNotEmpty() }
                        .map { it.first() }
                        .take(1)
                        .flatMap { observeFragment(it) }
                }
            // Nothing is emitted until the fragment stream has emitted once; after that, either
            // source re-emits the view's latest reference.
            observable = Observables.combineLatest(
                fragmentObservable.toSharedObservable(),
                observable!!
            )
                .map { it.second }
                .toSharedObservable()
        }

        layoutListenerLock.withWriteLock {
            viewObservables[view] = observable!!
        }

        return observable!!
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads get one instance.
         */
        val default: ImpressionTrackerLayoutListener by lazy {
            ImpressionTrackerLayoutListener()
        }

        /** The same shared instance, as the lazy value the tracker reads. */
        @JvmField
        val instance: Lazy<ImpressionTrackerLayoutListener> = lazy { default }

        /** This companion, for Java callers that name it companion. */
        @JvmField
        val companion: Companion = this
    }
}
