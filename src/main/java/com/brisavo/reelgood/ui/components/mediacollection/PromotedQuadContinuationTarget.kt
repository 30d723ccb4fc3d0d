/*
 * Bridges a Coil load into an RxJava stream. After CoilTargetPool handles a result, a successful
 * drawable is pushed to the emitter wrapped in Optional, while a failure is signalled as an
 * IllegalStateException through tryOnError.
 */
package com.brisavo.reelgood.ui.components.mediacollection

import android.graphics.drawable.Drawable
import app.binding.Optional
import coil.target.ImageViewTarget
import com.brisavo.reelgood.resources.CoilTargetPool
import reactive.DisposableObserver

class PromotedQuadContinuationTarget(
    val resultContinuation: io.reactivex.ObservableEmitter<Optional<Drawable>>,
    list: List<ImageViewTarget>
) : CoilTargetPool(list) {

    override fun onSuccess(result: Drawable) {
        super.onSuccess(result)
        resultContinuation.onNext(Optional(result))
    }

    override fun onError(error: Drawable?) {
        super.onError(error)
        // An error moves loadObservable on to the next uri.
        resultContinuation.tryOnError(IllegalStateException("Image load failed"))
    }
}
