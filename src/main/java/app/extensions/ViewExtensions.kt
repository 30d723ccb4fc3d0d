@file:JvmName("ViewExtensions")

package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import app.drawable.Orientation
import app.view.applyDividers as applyLayoutDividers
import app.view.getDrawableCompat as drawableCompat

/*
 * app.view's view helpers under the names the swipe onboarding card calls them by.
 */

fun getDrawableCompat(context: Context, id: Int): Drawable? = context.drawableCompat(id)

fun setOrientationAndDividers(layout: LinearLayout, orientation: Orientation) = app.view.setOrientationAndDividers(layout, orientation)

fun applyDividers(layout: LinearLayout, dividerSize: Int) = layout.applyLayoutDividers(dividerSize)

/** The app's string, or "" before the application exists. */
fun getString(id: Int): String = app.view.getStringOrEmpty(id)
