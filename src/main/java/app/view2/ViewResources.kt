package app.view2

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** A colour or drawable resource resolved through a view's context, for Java callers. */
object ViewResources {
    @JvmStatic
    fun resolveColor(view: View, @ColorRes id: Int): Int = view.resolveColor(id)

    @JvmStatic
    fun resolveDrawable(view: View, @DrawableRes id: Int): Drawable? = view.resolveDrawable(id)
}
