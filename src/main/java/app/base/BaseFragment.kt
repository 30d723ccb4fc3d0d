/*
 * Base screen fragment that, when its view is ready and when it detaches, passes its transparency
 * flag to a hosting NavigationBarFragment, asks that host to restyle, and paints its own root view
 * in the app's black colour. It can also build a constraint layout holding a close button, store
 * it as the navigation item's second child and notify the visibility subject. Clicking the button
 * dismisses the presented stack. The remaining members are aliases: pairs of names for the
 * analytics screen, the navigation item and the title, each pair reading and writing the same
 * underlying value.
 */
package app.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InstanceDisposableBinder
import app.dispatch.ChildViewHolder
import app.dispatch.ViewControllerFragment
import app.model.Screen
import app.ui.MediaDetailsFragment
import app.ui.actions.ViewContainer
import app.ui.actions.centerVertically
import app.ui.actions.constrainHeight
import app.ui.actions.constrainTopTo
import app.ui.actions.constrainWidth
import app.ui.actions.wrapView
import app.views.prepareView
import com.brisavo.reelgood.R

@Suppress("LeakingThis")
abstract class BaseFragment : DisposableFragment, InstanceDisposableBinder {

    companion object {

        const val DEFAULT_FLAG = 0
    }

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onViewReady(view: View, state: Bundle, arguments: Bundle?) {
        super.onViewReady(view, state, arguments)

        (findHost() as? NavigationBarFragment)?.apply {
            // Transparency is decided per screen; the host uses this flag to choose whether its
            // child container starts at the parent's top or below the bar.
            darkBackground = isTransparentScreen()
            updateNavigationStyle()
        }

        // getColor with a theme argument exists only from API 23, so older devices use the
        // deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            view.setBackgroundColor(
                requireContext().resources.getColor(
                    R.color.reelgoodBlack,
                    null
                )
            )

        } else {
            @Suppress("DEPRECATION")
            view.setBackgroundColor(
                requireContext().resources.getColor(
                    R.color.reelgoodBlack
                )
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        (findHost() as? NavigationBarFragment)?.apply {
            darkBackground = isTransparentScreen()
            updateNavigationStyle()
        }
    }

    fun setupCloseButton() {

        // Wraps a fresh constraint layout, holding only the close button, in a ChildViewHolder and
        // stores it as the navigation item's second child.
        state.secondChild = ConstraintLayout(requireContext()).let { layout ->

            layout.prepareView(null, null)
            addCloseButton(layout)

            ChildViewHolder(layout)
        }
        // Emitted after secondChild is assigned, so any subscriber reading it sees the new holder.
        state.visibilitySubject.onNext(Unit)
    }

    private fun addCloseButton(
        frameLayout: ViewGroup
    ) {
        val closeButton = ImageView(requireContext())
        closeButton.prepareView(frameLayout, null)
        // Containers that manage their own children get the button through their own API
        if (frameLayout is ViewContainer) {
            frameLayout.addChildView(closeButton)
        } else {
            frameLayout.addView(closeButton)
        }
        // The button is 30 by 30, sits 10 below the container's top and is centred vertically;
        // each call wraps the view again before adding one constraint.
        closeButton.wrapView().constrainTopTo(frameLayout, margin = 10)
        closeButton.wrapView().constrainHeight(30)
        closeButton.wrapView().constrainWidth(30)
        closeButton.wrapView().centerVertically()
        closeButton.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    AppCompatResources.getDrawable(context, R.drawable.ic_close_circular_white)

                } else {

                    context.resources.getDrawable(
                        R.drawable.ic_close_circular_white,
                        null
                    )
                }
            )
            setOnClickListener {
                closeAndFinishStack()
            }
        }
    }

    /**
     * Hands the fragment's own disposables to InstanceDisposableBinder; onCleared below runs the
     * interface's default implementation against this instance.
     */
    override fun getInstanceCompositeDisposable(): io.reactivex.disposables.CompositeDisposable
        = disposables

    override fun onCleared() = InstanceDisposableBinder.DefaultImpls.onCleared(this)

    /**
     * Defaults to getScreen, which itself defaults to null, so a subclass overriding either one
     * supplies the screen.
     */
    open fun createViewModel(): Screen? = getScreen()

    /** The screen for analytics, under the name some screens override instead of createViewModel. */
    open fun getScreen(): Screen? = null

    /** The navigation item (state) under the names some screens read it by. */
    val navigationItem: app.dispatch.NavigationItem
        get() = state

    val screenState: app.dispatch.NavigationItem
        get() = state

    /** The screen's own title (some screens call it screenName). */
    var screenTitle: String?
        get() = titleText
        set(value) {
            titleText = value
        }

    var screenName: String?
        get() = titleText
        set(value) {
            titleText = value
        }

    /** The title as a property: reading gives titleText, assigning calls setTitle. */
    var title: String?
        @JvmName("titleProperty") get() = titleText
        /**
         * JvmName renames the accessors so they don't collide with the existing setTitle
         * function's JVM signature.
         */
        @JvmName("setTitleProperty") set(value) = setTitle(value)

    /**
     * The close button: dismissing pops what was presented under the presenter's id, so a screen
     * inside a presented navigation stack closes the whole stack.
     */
    fun closeAndFinishStack() {
        dismiss(null)
    }

    /**
     * True only for MediaDetailsFragment and its subclasses unless overridden.
     */
    open fun isTransparentScreen() = this is MediaDetailsFragment
}
