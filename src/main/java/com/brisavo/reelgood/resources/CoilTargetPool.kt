package com.brisavo.reelgood.resources

import android.graphics.drawable.Drawable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil.target.Target

/**
 * Forwards image and lifecycle callbacks to every target in the pool.
 */
open class CoilTargetPool(pool: List<Target>) : Target, DefaultLifecycleObserver {
	val targets = pool
	/**
	 * G, l, m and t are not forwarded and do nothing.
	 */
	override fun G(owner: LifecycleOwner) {}
	override fun a(owner: LifecycleOwner) {
		for (target in targets) {
			// Lifecycle calls reach only targets that are also observers. Image callbacks reach
			// every target.
			if (target is DefaultLifecycleObserver) {
				target.a(owner)
			}
		}
	}
	override fun c(drawable: Drawable?) {
		for (target in targets) {
			target.c(drawable)
		}
	}
	override fun d(owner: LifecycleOwner) {
		for (target in targets) {
			if (target is DefaultLifecycleObserver) {
				target.d(owner)
			}
		}
	}
	override fun onSuccess(result: Drawable) {
		for (target in targets) {
			target.onSuccess(result)
		}
	}
	override fun h(drawable: Drawable?) {
		for (target in targets) {
			target.h(drawable)
		}
	}
	override fun l(owner: LifecycleOwner) {}
	override fun m(owner: LifecycleOwner) {}
	override fun t(owner: LifecycleOwner) {}
}
