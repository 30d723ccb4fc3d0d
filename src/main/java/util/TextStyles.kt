package util

import android.view.View
import android.widget.TextView
import app.drawable.DagoFont
import app.view2.setTextSize
import io.reactivex.functions.Consumer
import app.binding.Reactive

/** The app's text styles (text.AppUtils), and a consumer that applies one to a wrapped TextView. */
object TextStyles {
    @JvmStatic
    fun createMediumTextStyleForView(view: View, size: Float): DagoFont = text.AppUtils.createMediumTextStyleForView(view, size)

    @JvmStatic
    fun createBoldTextStyleForView(view: View, size: Float): DagoFont = text.AppUtils.createBoldTextStyleForView(view, size)

    /** Sets each emitted DagoFont's size and face on the wrapped TextView. */
    @JvmStatic
    fun textSizeConsumer(reactive: Reactive<*>): Consumer<Any?> {
        val view = reactive.base as TextView
        return Consumer { font -> view.setTextSize(font as DagoFont) }
    }
}
