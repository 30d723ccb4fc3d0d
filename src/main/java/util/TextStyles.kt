package util

import android.view.View
import android.widget.TextView
import app.drawable.DagoFont
import io.reactivex.functions.Consumer
import app.binding.Reactive

/** The app's text styles (text.AppUtils), and a consumer that sets a wrapped TextView's text size. */
object TextStyles {
    @JvmStatic
    fun createMediumTextStyleForView(view: View, size: Float): DagoFont = text.AppUtils.createMediumTextStyleForView(view, size)

    @JvmStatic
    fun createBoldTextStyleForView(view: View, size: Float): DagoFont = text.AppUtils.createBoldTextStyleForView(view, size)

    /** Sets each emitted text size (a Float, in sp) on the wrapped TextView. */
    @JvmStatic
    fun textSizeConsumer(reactive: Reactive<*>): Consumer<Any?> {
        val view = reactive.base as TextView
        return Consumer { size -> view.textSize = size as Float }
    }
}
