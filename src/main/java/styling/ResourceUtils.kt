package styling

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.view2.resolveColor
import app.view2.resolveDrawable

/** A colour or drawable resource resolved through a view's context (app.view2's helpers). */
object ResourceUtils {
    @JvmStatic
    fun resolveColor(view: View, @ColorRes id: Int): Int = view.resolveColor(id)

    @JvmStatic
    fun resolveDrawable(view: View, @DrawableRes id: Int): Drawable? = view.resolveDrawable(id)
}
