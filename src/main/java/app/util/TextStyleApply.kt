package app.util

import android.widget.Button
import android.widget.TextView
import app.drawable.DagoFont

/** Sets the button's text size and typeface from the style. */
fun Button.applyButtonTextStyle(font: DagoFont) {
    textSize = font.size
    typeface = font.typeface
}

/** Sets the text view's text size and typeface from the style. */
fun TextView.applyTextStyle(font: DagoFont) {
    textSize = font.size
    typeface = font.typeface
}
