package app.util

import app.binding.AppUtils

/** dp and pixel conversions of app.binding.AppUtils as Kotlin functions and properties. */
fun dpToPixels(dp: Int): Int = AppUtils.dpToPixels(dp)

val Int.dpToPixels: Int get() = AppUtils.dpToPixels(this)

val Int.dp: Int get() = AppUtils.dpToPixels(this)

val Int.pixelsToDp: Int get() = AppUtils.pixelsToDp(this)

val Int.pxToDp: Int get() = AppUtils.pixelsToDp(this)
