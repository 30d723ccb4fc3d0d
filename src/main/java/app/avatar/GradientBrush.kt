/*
 * Describes gradient fills as a sealed type, with a linear variant that holds a GradientDrawable
 * orientation.
 */
package app.avatar

import android.graphics.drawable.GradientDrawable

sealed class GradientBrush {
    data class LinearGradientBrush(val orientation: GradientDrawable.Orientation) : GradientBrush() {
        override fun toString(): String = "linear(orientation=$orientation)"
    }
}
