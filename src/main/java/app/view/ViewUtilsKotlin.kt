package app.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.drawable.Rect2

/**
 * Kotlin callers write `ViewUtils.getColorCompat(context, id)` as Java does, but Kotlin cannot
 * name the file class of ViewUtils.kt; this alias gives them the same calls.
 */
typealias ViewUtils = ViewUtilsKotlin

object ViewUtilsKotlin {
    @JvmStatic
    fun getColorCompat(context: Context, id: Int): Int = context.getColorCompat(id)

    @JvmStatic
    fun getDrawableCompat(context: Context, id: Int): Drawable? = context.getDrawableCompat(id)

    /** getColorCompat under the short name the play-on cards use. */
    @JvmStatic
    fun color(context: Context, id: Int): Int = context.getColorCompat(id)

    /** getDrawableCompat under the short name the play-on cards use. */
    @JvmStatic
    fun drawable(context: Context, id: Int): Drawable? = context.getDrawableCompat(id)

    /** Gives the view a generated id (constraint sets address views by id). */
    @JvmStatic
    fun assignId(view: View) = assignViewId(view)

    @JvmStatic
    fun getStringOrEmpty(id: Int): String = app.view.getStringOrEmpty(id)

    @JvmStatic
    fun setMargins(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
        view.setMargins(left, top, right, bottom)

    @JvmStatic
    fun getScreenRect(view: View): Rect2 = view.getScreenRect()

    @JvmStatic
    fun setBackgroundCornerRadius(view: View, dp: Float) = view.setBackgroundCornerRadius(dp)

    @JvmStatic
    fun assignGeneratedId(view: View) = app.view.assignGeneratedId(view)

    @JvmStatic
    fun setCornerRadius(view: View, dp: Float) = app.view.setCornerRadius(view, dp)

    @JvmStatic
    fun setOrientationAndDividers(layout: android.widget.LinearLayout, orientation: app.drawable.Orientation) =
        app.view.setOrientationAndDividers(layout, orientation)

    @JvmStatic
    fun prepareChild(view: View, parent: android.view.ViewGroup?, params: android.view.ViewGroup.LayoutParams?) =
        app.view.prepareView(view, parent, params)
}
