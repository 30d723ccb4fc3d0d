@file:JvmName("ViewUtils")

package app.views

import android.view.View
import android.view.ViewGroup

/** app.view.prepareView under the name the share onboarding step readies its views by. */
fun prepare(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)
