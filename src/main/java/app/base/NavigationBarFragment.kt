/*
 * Navigation host that restyles its bar after its view is ready, on detach, and whenever a hosted
 * screen sets darkBackground and calls updateNavigationStyle. Restyling selects a bar index,
 * applies the bold font and rewires the top of the child container.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import app.dispatch.NavigationController
import com.brisavo.reelgood.R

open class NavigationBarFragment : NavigationController() {

    /**
     * When true, the child container is pinned to the parent's top so content slides under the
     * bar; when false, it sits below the bar.
     */
    var darkBackground = false

    override fun onViewReady(view: View, state: Bundle, arguments: Bundle?) {
        super.onViewReady(view, state, arguments)
        updateNavigationStyle()
    }

    override fun onDetach() {
        super.onDetach()
        updateNavigationStyle()
    }

    fun updateNavigationStyle() {
        requireNavigationBar()?.setSelectedIndex(
            if (darkBackground) {
                0

            } else {
                R.color.reelgoodBlack
            }
        )
        // getFont may return null, in which case the bar keeps its current font.
        ResourcesCompat.getFont(
            requireContext(),
            R.font.proxima_nova_bold
        )?.let {

            requireNavigationBar()?.font = it
        }

        // Lets the child container slide under the navigation bar on transparent screens
        view?.let { viewGroup ->
            viewGroup.findViewById<ConstraintLayout>(R.id.navigation_controller_base_layout)?.let { baseLayout ->
                viewGroup.findViewById<View>(R.id.navigation_bar)?.let { navigationBar ->
                    viewGroup.findViewById<View>(R.id.navigation_controller_child_container)?.let { childContainer ->
                        val constraintSet = ConstraintSet()
                        // Cloning copies every current constraint of the base layout, so only the
                        // child container's top edge changes when the set is applied.
                        constraintSet.clone(baseLayout)
                        // Clearing first drops the old top link and its margin before a new one is
                        // connected.
                        constraintSet.clear(childContainer.id, ConstraintSet.TOP)
                        if (darkBackground) {
                            constraintSet.connect(
                                childContainer.id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP
                            )

                        } else {
                            constraintSet.connect(
                                childContainer.id,
                                ConstraintSet.TOP,
                                navigationBar.id,
                                ConstraintSet.BOTTOM
                            )
                        }
                        constraintSet.applyTo(baseLayout)
                    }
                }
            }
        }
    }
}
