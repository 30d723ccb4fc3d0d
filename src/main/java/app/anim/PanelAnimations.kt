package app.anim

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/** Slides of a bottom panel, measured in the panel's own height. */
object PanelAnimations {

    /** Up from one panel height below its place, over 300ms (the length of the sheet's fade-in). */
    fun enter(): Animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF,
        0.0F,
        Animation.RELATIVE_TO_SELF,
        0.0F,
        Animation.RELATIVE_TO_SELF,
        1.0F,
        Animation.RELATIVE_TO_SELF,
        0.0F,
    ).also {
        it.duration = 300L
    }
}
