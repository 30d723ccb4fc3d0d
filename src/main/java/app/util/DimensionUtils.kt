package app.util

/** dp to pixels as a Float, for the Kotlin views that set radii and elevations. */
object DimensionUtils {
    @JvmStatic
    fun dpToPixels(dp: Int): Float = app.binding.AppUtils.dpToPixels(dp).toFloat()
}
