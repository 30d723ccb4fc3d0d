package app.view2

import android.widget.TextView
import app.drawable.DagoFont

/** Text view helpers under the name some screens call them by. */
object TextViewUtils {
    /** Applies the style's size and typeface to textView. */
    @JvmStatic
    fun applyTextStyle(textView: TextView, font: DagoFont) = textView.setTextSize(font)
}
