package app.view

import android.content.res.Resources
import app.binding.AppUtils

/**
 * Items per page of a horizontal row: the screen width in dp over 300, never below 1 (360 dp
 * gives 1.2, so the next item peeks in), as the Discover collection rows compute it.
 */
fun defaultItemsPerPage(): Double =
    Math.max(1.0, AppUtils.pixelsToDp(Resources.getSystem().displayMetrics.widthPixels) / 300.0)
