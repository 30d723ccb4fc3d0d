package app.util

import android.view.View
import app.drawable.DagoFont

/** The bold text style (text.AppUtils) for this view's context. */
fun View.createBoldTextStyleForView(size: Float): DagoFont = text.AppUtils.createBoldTextStyleForView(this, size)

fun <T> singletonListOf(element: T): List<T> = listOf(element)
