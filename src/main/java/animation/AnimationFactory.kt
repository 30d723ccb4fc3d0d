package animation

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** View animations shared by the popups. */
object AnimationFactory {

    /** Fades a view in from transparent over 300ms. */
    @JvmStatic
    fun createFadeIn(): Animation = AlphaAnimation(0.0F, 1.0F).also {
        it.duration = 300L
    }
}
