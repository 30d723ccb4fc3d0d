package app.compat

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import extensions.inflate as inflateLayout

/** extensions.inflate, under the package the Discover tab header imports it from. */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean): View = inflateLayout(layout, attachToRoot)
