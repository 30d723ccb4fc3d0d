package app.binding

/** AppUtils.pixelsToDp as a top-level function, as the Discover rows import it. */
fun pixelsToDp(px: Int): Int = AppUtils.pixelsToDp(px)
