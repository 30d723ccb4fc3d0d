package app.view2

import android.widget.TextView
import app.drawable.DagoFont

/** Applies the style's size and typeface to this text view (TextSizer.setTextSize). */
fun TextView.setTextSize(font: DagoFont) {
    textSize = font.size
    typeface = font.typeface
}
