package app.text

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

/** Labels of the code-built screens. */
object LabelFactory {
    /** A text view readied for parent (app.view.prepareView); the caller adds it. */
    @JvmStatic
    fun createLabel(context: Context, parent: ViewGroup?, params: ViewGroup.LayoutParams?): TextView =
        TextView(context).also { app.view.prepareView(it, parent, params) }
}
