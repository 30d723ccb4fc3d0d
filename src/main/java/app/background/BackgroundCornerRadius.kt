package app.background

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.Reactive
import app.view.setBackgroundCornerRadius as roundBackground
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/*
 * The rounded, tinted background of the filter bars.
 */

fun setBackgroundCornerRadius(view: View, dp: Float) = view.roundBackground(dp)

/** Tints the view's background with one colour value. */
fun setBackgroundTint(view: View, color: Int) {
    view.backgroundTintList = ColorStateList.valueOf(color)
}

/**
 * A consumer of colour resource ids that tints the wrapped view's background; the view is held
 * weakly, so the subscription does not keep it alive.
 */
fun createWeakReference(reactive: Reactive<out View>): Consumer<Any> {
    val reference = WeakReference<View>(reactive.base)
    return Consumer { value ->
        reference.get()?.let { view ->
            view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, value as Int))
        }
    }
}
