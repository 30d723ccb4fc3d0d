/*
 * A Cancellable given to Rx emitters that unregisters a listener when a subscription ends. The
 * constructor's argument order fixes the mode. (ObjectRef, WeakReference) gives 1, for fragment
 * lifecycle callbacks on a FragmentManager, and (WeakReference, ObjectRef) gives 0, for a global
 * layout listener on a view's tree observer.
 */
package app.drawable;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Cancellable;

public final class ListenerDisposable implements Cancellable {

	// On cancel, removes the listener held in [listener] from the object in [weakSelf]
	// (a view's tree observer or a fragment manager) and clears the holder.
	public final int mode;

	public final ObjectRef listener;

	public final WeakReference weakSelf;
	
	@Override
	public final void cancel() {
		switch (mode) {
			// The holder is cleared even when the manager has already been collected.
			case 1:
				ObjectRef holder1 = this.listener;
				WeakReference weakBase = this.weakSelf;
				FragmentManager.FragmentLifecycleCallbacks callback1 = (FragmentManager.FragmentLifecycleCallbacks)holder1.element;
				if (callback1 != null) {
					FragmentManager manager1 = (FragmentManager)weakBase.get();
					if (manager1 != null) {
						manager1.unregisterFragmentLifecycleCallbacks(callback1);
					}
				}
				holder1.element = null;
				return;
			default:
				WeakReference weakSelf2 = this.weakSelf;
				ObjectRef listener2 = this.listener;
				View strongSelf2 = (View)weakSelf2.get();
				if (strongSelf2 != null) {
					// Removing a listener from an observer that is no longer alive throws
					// IllegalStateException, so a dead observer is skipped. The holder is cleared
					// only while the view is still reachable.
					if (strongSelf2.getViewTreeObserver().isAlive()) {
						strongSelf2.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)listener2.element);
					}
					listener2.element = null;
				}
		}
	}

	public ListenerDisposable(ObjectRef fragmentLifecycleListener, WeakReference weakBase) {
		this.mode = 1; 
		this.listener = fragmentLifecycleListener; 
		this.weakSelf = weakBase; 
	} 

	public ListenerDisposable(WeakReference weakSelf, ObjectRef listener) {
		this.mode = 0;
		this.weakSelf = weakSelf;
		this.listener = listener;
	}
}
