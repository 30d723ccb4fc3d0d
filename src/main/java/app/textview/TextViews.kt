@file:JvmName("TextViews")

package app.textview

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

/** A text view readied (id and layout params, app.view.prepareView) for parent; the caller adds it. */
fun create(context: Context, parent: ViewGroup?, params: ViewGroup.LayoutParams?): TextView =
    TextView(context).also { app.view.prepareView(it, parent, params) }
