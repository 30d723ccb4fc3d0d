package app.ui.holders

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.cards.MediaPosterView
import app.media.cards.MediaPosterView2
import app.view.prepareView

// The builders the card holders build their views with: each child is readied with prepareView,
// added to its parent and returned.

fun ViewGroup.cardView(init: CardView.() -> Unit): CardView {
    val card = CardView(context)
    prepareView(card, this, null)
    addView(card)
    card.init()
    return card
}

fun CardView.mediaPosterView(): MediaPosterView {
    val poster = MediaPosterView(context, null, 0, 6)
    prepareView(poster, this, null)
    addView(poster)
    return poster
}

fun ConstraintLayout.mediaPosterView(): MediaPosterView2 {
    val poster = MediaPosterView2(context, null, 0, 6)
    prepareView(poster, this, null)
    addView(poster)
    return poster
}

/** A TextView not yet added to any parent; the caller adds it. */
fun textView(context: Context, init: TextView.() -> Unit): TextView =
    TextView(context).apply(init)

/** Clips the view to a rounded rectangle of the given radius in dp. */
fun View.cornerRadius(dp: Float) {
    val radius = dp * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
