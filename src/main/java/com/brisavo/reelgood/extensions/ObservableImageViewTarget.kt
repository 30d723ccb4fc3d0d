/*
 * An ImageViewTarget subclass with a protected constructor. Its only override forwards each
 * successful result to the base class unchanged.
 */
package com.brisavo.reelgood.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.ImageViewTarget

class ObservableImageViewTarget protected constructor(
    view: ImageView
) : ImageViewTarget(view) {

    /**
     * The drawable is set on the view.
     */
    override fun onSuccess(result: Drawable) {
        super.onSuccess(result)
    }
}
