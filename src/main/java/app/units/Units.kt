package app.units

import android.content.Context
import android.util.TypedValue
import android.view.View

/** sp to pixels with the context's display metrics (font scale included). */
fun spToPixels(context: Context, sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

/** sp to pixels with the view's display metrics. */
fun spToPx(view: View, sp: Float): Float = spToPixels(view.context, sp)
