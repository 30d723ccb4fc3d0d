/*
 * A Coil ImageView target that puts a loaded drawable on the view only while check() returns true.
 */
package com.brisavo.reelgood.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.ImageViewTarget

class ImageViewFailCheckTarget(view: ImageView, val check: () -> Boolean): ImageViewTarget(view) {
    override fun onSuccess(result: Drawable) {
        if (check()) {
            super.onSuccess(result)
        }
    }
}
