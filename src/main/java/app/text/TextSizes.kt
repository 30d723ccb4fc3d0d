package app.text

import android.util.TypedValue
import android.widget.TextView

/** Sets the text size in pixels (the sizes the code-built views compute from sp themselves). */
fun setTextSizePx(textView: TextView, px: Float) {
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
}
