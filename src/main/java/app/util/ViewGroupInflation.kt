package app.util

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import extensions.inflate as inflateLayout

/** extensions.inflate, under the package the card holders import it from. */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean): View = inflateLayout(layout, attachToRoot)
