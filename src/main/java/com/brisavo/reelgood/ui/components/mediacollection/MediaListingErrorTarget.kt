/*
 * Coil target whose failed loads set the error drawable and then clear it, leaving the ImageView
 * empty.
 */
package com.brisavo.reelgood.ui.components.mediacollection

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.ImageViewTarget

class MediaListingErrorTarget(
    view: ImageView
) : ImageViewTarget(view){
    override fun onError(pState: Drawable?) {
        setDrawable(pState)
        view.setImageDrawable(null)
    }
}
