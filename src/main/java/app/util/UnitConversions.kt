package app.util

import android.view.View

/** Unit conversions as PlayOnView calls them (Units.sp). */
object Units {
    /** sp to pixels with the view's display metrics (font scale included). */
    @JvmStatic
    fun sp(view: View, sp: Float): Float = app.units.spToPx(view, sp)
}
