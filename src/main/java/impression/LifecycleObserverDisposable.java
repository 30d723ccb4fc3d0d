/*
 * Cancellable that removes a LifecycleObserver from a weakly held Lifecycle when an RxJava
 * subscription ends. The observer is kept in an ObjectRef shared with the code that added it.
 */
package impression;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleObserverDisposable implements io.reactivex.functions.Cancellable {
    public final kotlin.jvm.internal.Ref.ObjectRef<androidx.lifecycle.LifecycleObserver> listener;
    public final WeakReference<androidx.lifecycle.Lifecycle> viewRef;

    public LifecycleObserverDisposable(kotlin.jvm.internal.Ref.ObjectRef<androidx.lifecycle.LifecycleObserver> listener2, WeakReference<androidx.lifecycle.Lifecycle> weakReference) {
        this.listener = listener2;
        this.viewRef = weakReference;
    }

    @Override
    public final void cancel() {
        androidx.lifecycle.Lifecycle lifecycle;
        androidx.lifecycle.LifecycleObserver observer;
        kotlin.jvm.internal.Ref.ObjectRef<androidx.lifecycle.LifecycleObserver> refObjectHolder = this.listener;
        WeakReference<androidx.lifecycle.Lifecycle> weakReference = this.viewRef;
        Intrinsics.checkNotNullParameter(refObjectHolder, "$listener");
        Intrinsics.checkNotNullParameter(weakReference, "$weakBase");
        // Removes only when an observer is set and the Lifecycle has not been collected.
        if (!(refObjectHolder.element == null || (lifecycle = weakReference.get()) == null || (observer = refObjectHolder.element) == null)) {
            lifecycle.removeObserver(observer);
        }
        // Cleared in every case, so a second cancel finds null and does nothing.
        refObjectHolder.element = null;
    }
}
