package helpers

import android.view.View
import app.drawable.DagoFont

/** The bold text style of text.AppUtils, as a top-level function. */
fun createBoldTextStyleForView(view: View, size: Float): DagoFont = text.AppUtils.createBoldTextStyleForView(view, size)

fun <T> singletonListOf(element: T): List<T> = listOf(element)
