package util

/**
 * Display conversions under the name the buttons use; the conversions are app.binding.AppUtils'.
 */
object DisplayUtils {
    @JvmStatic
    fun pixelsToDp(px: Int): Int = app.binding.AppUtils.pixelsToDp(px)
}
