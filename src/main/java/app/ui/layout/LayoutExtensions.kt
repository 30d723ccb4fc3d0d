package app.ui.layout

import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import android.content.res.Resources
import app.drawable.Orientation

/** Lays the children out in a row (horizontal) or a column (vertical). */
fun LinearLayout.setLayoutOrientation(orientation: Orientation) {
    this.orientation = if (orientation == Orientation.horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
}

/** Leaves [dp] density-independent pixels of space between neighbouring children. */
fun LinearLayout.setItemSpacing(dp: Int) {
    val size = (dp * Resources.getSystem().displayMetrics.density).toInt()
    dividerDrawable = GradientDrawable().apply { setSize(size, size) }
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}
