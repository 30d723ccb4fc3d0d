package text

import android.view.View
import app.drawable.DagoFont

/** The app's text styles (AppUtils) under the name the poster cards call. */
object TextStyles {
    @JvmStatic
    fun createMediumTextStyleForView(view: View, size: Float): DagoFont = AppUtils.createMediumTextStyleForView(view, size)

    @JvmStatic
    fun createBoldTextStyleForView(view: View, size: Float): DagoFont = AppUtils.createBoldTextStyleForView(view, size)
}
