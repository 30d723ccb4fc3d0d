/*
 * Sends the callbacks of one Coil image request to several targets at once. The pool is both the
 * image Target and a lifecycle observer. It passes onStart, onSuccess and onError to every target,
 * but passes the lifecycle onStart and onStop only to targets that also observe lifecycles.
 * Targets are called in list order.
 */
package com.brisavo.reelgood.resources

import android.graphics.drawable.Drawable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil.target.Target

/**
 * Forwards image and lifecycle callbacks to every target in the pool.
 */
open class CoilTargetPool(pool: List<Target>) : Target, DefaultLifecycleObserver {
	/**
	 * This holds the same list object passed to the constructor, and every forwarding loop walks
	 * it in this order.
	 */
	val targets = pool
	/**
	 * onCreate, onResume, onPause and onDestroy are not forwarded and do nothing.
	 */
	override fun onCreate(owner: LifecycleOwner) {}
	override fun onStart(owner: LifecycleOwner) {
		for (target in targets) {
			// Targets that do not observe lifecycles are skipped rather than cast, so a pool can
			// mix both kinds.
			if (target is DefaultLifecycleObserver) {
				target.onStart(owner)
			}
		}
	}
	override fun onStart(placeholder: Drawable?) {
		for (target in targets) {
			target.onStart(placeholder)
		}
	}
	override fun onStop(owner: LifecycleOwner) {
		for (target in targets) {
			if (target is DefaultLifecycleObserver) {
				target.onStop(owner)
			}
		}
	}
	override fun onSuccess(result: Drawable) {
		for (target in targets) {
			target.onSuccess(result)
		}
	}
	override fun onError(error: Drawable?) {
		for (target in targets) {
			target.onError(error)
		}
	}
	override fun onResume(owner: LifecycleOwner) {}
	override fun onPause(owner: LifecycleOwner) {}
	override fun onDestroy(owner: LifecycleOwner) {}
}
