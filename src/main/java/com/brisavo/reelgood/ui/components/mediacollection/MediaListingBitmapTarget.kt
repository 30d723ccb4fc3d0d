/*
 * Shows a loaded image in the ImageView only after turning it into a bitmap, passing it through
 * ErrorLogger.processBitmap and rewrapping it with the poster view's resources. A failed load
 * leaves the view with no drawable, and a failed conversion is only logged.
 */
package com.brisavo.reelgood.ui.components.mediacollection

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.media.cards.MediaPosterView
import app.util2.AppUtils
import app.view.ErrorLogger
import coil.target.ImageViewTarget
import logging.ErrorReporter

class MediaListingBitmapTarget(
    val context: MediaPosterView,
    view: ImageView
) : ImageViewTarget(view) {

    override fun onError(pState: Drawable?) {
        setDrawable(pState)
        view.setImageDrawable(null)
    }

    override fun onSuccess(result: Drawable) {
        try {
            val bitmap = ErrorLogger.processBitmap(AppUtils.drawableToBitmap(result))
            super.onSuccess(BitmapDrawable(context.resources, bitmap))
        } catch (e: Exception) {
            ErrorReporter.SINGLETON.log(e)
        }
    }
}
