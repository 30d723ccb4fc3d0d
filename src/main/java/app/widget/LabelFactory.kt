@file:JvmName("LabelFactory")

package app.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

/** A label (text view) readied for parent, as app.textview.TextViews.create; the caller adds it. */
fun create(context: Context, parent: ViewGroup?, params: ViewGroup.LayoutParams?): TextView =
    app.textview.create(context, parent, params)
