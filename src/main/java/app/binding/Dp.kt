package app.binding

/** dp to pixels (AppUtils.dpToPixels) in the function and property forms Kotlin callers use. */
fun dp(value: Int): Int = AppUtils.dpToPixels(value)

val Int.dp: Int get() = AppUtils.dpToPixels(this)
