/*
 * A navigation bar view that builds its own child views in code and redraws itself from a stack of
 * NavigationItem objects held in items. The init block creates a root ConstraintLayout. That root
 * holds a back-button wrapper, left and right bar-button wrappers, a centered title label and a
 * frame for a custom title view. Each change to the stack through setItems, setTabItem or
 * getTabItem calls rebind. rebind subscribes to the top and back items' visibilitySubject and
 * updates the title, the custom title view, the bar buttons and the back button as values arrive.
 * updateBarButtonItem and updateBackButton both write the title view's side margins, so whichever
 * runs last sets the margin.
 */
package com.meltevik.dago.navigation.components

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.mapWeak
import app.binding.subscribeWeak
import app.binding.subscribeWeakRaw
import app.compat.removeFromParent
import app.dispatch.CaseDispatcher
import app.dispatch.FilterSummaryMapper
import app.dispatch.MultiCaseFunction
import app.dispatch.NavigationBarSubscriber
import app.dispatch.NavigationController2
import app.dispatch.NavigationHost
import app.dispatch.NavigationItem
import app.dispatch.NavigationTarget
import app.dispatch.TopFilterMapper
import app.drawable.Orientation
import app.ui.actions.ConstraintAttribute
import app.ui.actions.ViewCallback
import app.ui.actions.clearConstraints
import app.ui.actions.constrainHeight
import app.ui.actions.constrainWidth
import app.ui.actions.constraints
import app.ui.actions.fixWidth
import app.ui.actions.layoutConstraints
import app.ui.actions.matchParent
import app.ui.actions.matchParentHeight
import app.ui.actions.setDimensionRatio
import app.ui.actions.setMargins
import app.ui.layout.setItemSpacing
import app.ui.layout.setLayoutOrientation
import app.view.prepareView
import com.brisavo.reelgood.R
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * Takes attrs so it can be inflated from XML; the style attribute passed to FrameLayout is always
 * 0.
 */
class DagoNavigationBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0), NavigationHost {

    companion object {
        /** Read (and not used) by the bar's item mappers in MultiCaseFunction and CaseDispatcher. */
        const val DEFAULT_INDEX = 0
    }

    /**
     * These views are assigned once in init; code outside the class can read them but cannot
     * replace them.
     */
    lateinit var leftBarButtonItemWrapper: ConstraintLayout
        private set
    lateinit var rightBarButtonItemWrapper: ConstraintLayout
        private set
    lateinit var titleView: FrameLayout
        private set
    lateinit var backButton: ImageView
        private set
    lateinit var titleLabel: TextView
        private set
    lateinit var backWrapper: LinearLayout
        private set

    /**
     * Weak, so the bar does not keep its controller alive; null until setNavigationController is
     * called.
     */
    private var navigationController: WeakReference<NavigationController2>? = null

    /**
     * Holds the disposables of the latest rebind; each rebind builds a new set and disposes this
     * one.
     */
    private var subscriptions: CompositeDisposable? = null

    /**
     * Last value given to setSelectedIndex, either a color resource id or a raw color; -1 until
     * then.
     */
    private var backgroundColor: Int = -1

    /**
     * The initializer assigns the backing field directly and skips this setter, so titleLabel need
     * not exist yet when the property is created.
     */
    override var font: Typeface = Typeface.DEFAULT
        set(value) {
            field = value
            titleLabel.typeface = font
        }

    /**
     * Like font, the -1 initializer bypasses the setter; assigning a value later recolors the back
     * icon and the title.
     */
    override var tintColor: Int = -1
        set(value) {
            field = value
            // The value may be a color resource id or a raw color
            val backButtonColor = try {
                // ResourcesCompat.getColor throws Resources.NotFoundException when the int matches
                // no resource id, so the catch falls back to using the int itself as the color.
                ResourcesCompat.getColor(context.resources, tintColor, null)
            } catch (e: Resources.NotFoundException) {
                tintColor
            }
            backButton.setColorFilter(backButtonColor)
            // Same lookup as above, so the back icon and the title always get the same resolved
            // color.
            val titleColor = try {
                ResourcesCompat.getColor(context.resources, tintColor, null)
            } catch (e: Resources.NotFoundException) {
                tintColor
            }
            titleLabel.setTextColor(titleColor)
        }

    /**
     * The navigation stack: the last element is the top item shown in the bar and the one before
     * it is the back item. Change it only through setItems, setTabItem or getTabItem so that
     * rebind runs.
     */
    val items = arrayListOf<NavigationItem>()

    init {
        val disposables = CompositeDisposable()
        disposables.add(viewevents.ViewClickObservable(this).subscribe())

        val root = ConstraintLayout(context)
        // root is attached first, and every later child is attached to root rather than to this
        // FrameLayout.
        attach(root)
        root.layoutConstraints().setMargins(0, 0, 8, 8)
        root.layoutConstraints().constrainHeight(50)

        val backWrapperLayout = LinearLayout(root.context)
        root.attach(backWrapperLayout)
        backWrapperLayout.setLayoutOrientation(Orientation.horizontal)
        backWrapperLayout.setItemSpacing(4)
        backWrapperLayout.gravity = Gravity.CENTER_VERTICAL
        backWrapperLayout.constraints().setMargins(0, 0, 0)
        backWrapperLayout.constraints().fixWidth()

        val backImage = ImageView(backWrapperLayout.context)
        backWrapperLayout.attach(backImage)
        // Below API 24 the icon is loaded through AppCompatResources, which can inflate vector
        // drawables on older platforms; newer versions use the platform loader.
        val drawable = if (Build.VERSION.SDK_INT < 24) {
            AppCompatResources.getDrawable(context, R.drawable.navigation_bar_previous_circular_icon)
        } else {
            ResourcesCompat.getDrawable(context.resources, R.drawable.navigation_bar_previous_circular_icon, null)
        }
        backImage.setImageDrawable(drawable)
        backImage.scaleType = ImageView.ScaleType.FIT_START
        backImage.constraints().constrainHeight(30)
        backImage.constraints().constrainWidth(30)
        // This disposable goes into the local disposables set, not the subscriptions field, so
        // rebind never disposes it.
        disposables.add(viewevents.ViewClickObservable(backImage).subscribeWeakRaw(this, NavigationBarSubscriber.instance))
        backButton = backImage
        backWrapper = backWrapperLayout

        val leftWrapper = ConstraintLayout(root.context)
        root.attach(leftWrapper)
        leftWrapper.layoutConstraints().setMargins(0, 0, 0)
        leftWrapper.layoutConstraints().fixWidth()
        leftBarButtonItemWrapper = leftWrapper

        val rightWrapper = ConstraintLayout(root.context)
        root.attach(rightWrapper)
        rightWrapper.layoutConstraints().setMargins(top = 0, bottom = 0, trailing = 0)
        rightWrapper.layoutConstraints().fixWidth()
        rightBarButtonItemWrapper = rightWrapper

        val label = TextView(root.context)
        root.attach(label)
        // items is still empty here, so topItem is null and the label starts as an empty string;
        // rebind sets the real title later.
        label.text = topItem?.title ?: ""
        label.textAlignment = View.TEXT_ALIGNMENT_CENTER
        val labelFont = font
        label.textSize = 14f
        label.typeface = labelFont
        label.gravity = Gravity.CENTER_VERTICAL
        label.constraints().setMargins(0, 0, 48, 48)
        titleLabel = label

        // This frame receives a custom title view from rebind; the back and bar-button updates
        // rewrite its leading and trailing margins.
        val titleContainer = FrameLayout(root.context)
        root.attach(titleContainer)
        titleContainer.constraints().setMargins(0, 0, 0, 0)
        titleView = titleContainer
    }

    override fun getNavigationController(): WeakReference<NavigationController2>? =
        navigationController

    override fun setNavigationController(reference: WeakReference<NavigationController2>?) {
        navigationController = reference
    }

    /**
     * Replaces the whole stack and redraws. An empty list leaves no top or back item, so the title
     * and back arrow are cleared.
     */
    override fun setItems(items: List<NavigationItem>) {
        this.items.clear()
        this.items.addAll(items)
        rebind()
    }

    /**
     * Pushes an item, which becomes the new top; the former top becomes the back item.
     */
    override fun setTabItem(item: NavigationItem) {
        this.items.add(item)
        rebind()
    }

    /**
     * Pops and returns the top item, or null on an empty stack; rebind runs in both cases.
     * Example: with [A, B] it returns B, and A becomes the top with no back item.
     */
    override fun getTabItem(): NavigationItem? {
        val last = items.removeLastOrNull()
        rebind()
        return last
    }

    /**
     * Uses value as the bar's background color, resolved like tintColor: a resource id if one
     * matches, otherwise the raw int.
     */
    override fun setSelectedIndex(value: Int) {
        backgroundColor = value
        val color = try {
            ResourcesCompat.getColor(context.resources, backgroundColor, null)
        } catch (e: Resources.NotFoundException) {
            backgroundColor
        }
        setBackgroundColor(color)
    }

    /**
     * Builds a new set of subscriptions for the current top and back items and swaps it in. The
     * new set is complete before the old one is disposed.
     */
    fun rebind() {
        val subscriptions = CompositeDisposable()

        val topItem = topItem
        // Empty stack: clear the title, drop any custom title view and hide the right wrapper; the
        // left wrapper is not updated on this path.
        if (topItem == null) {
            titleLabel.text = ""
            titleView.removeAllViews()
            updateRightBarButtonItem(null)
        } else {
            // Set directly so the title shows before any subscription emits.
            titleLabel.text = topItem.title
            // Each stream maps the same visibilitySubject through a different mapper, and
            // distinctUntilChanged touches the views only when the mapped value changes. Here the
            // Optional's value is the title or null.
            subscriptions.add(
                topItem.visibilitySubject
                    .map(TopFilterMapper(topItem, 0))
                    .distinctUntilChanged().map { it as app.binding.Optional<*> }
                    .subscribeWeak(this) { title ->
                        titleLabel.text = title.value as CharSequence?
                    }
            )
            // True means the item supplies a custom title view: the label turns INVISIBLE and the
            // frame VISIBLE, and false swaps them, so exactly one shows. INVISIBLE keeps each
            // view's layout space.
            subscriptions.add(
                topItem.visibilitySubject
                    .map(FilterSummaryMapper(topItem, 0))
                    .distinctUntilChanged().map { it as Boolean }
                    .subscribeWeak(this) { hasTitleView ->
                        titleLabel.visibility = if (hasTitleView) View.INVISIBLE else View.VISIBLE
                        titleView.visibility = if (!hasTitleView) View.INVISIBLE else View.VISIBLE
                    }
            )
            subscriptions.add(
                topItem.visibilitySubject
                    .map(MultiCaseFunction(topItem, 0))
                    .distinctUntilChanged().map { it as app.binding.Optional<*> }
                    .subscribeWeak(this) { customView ->
                        titleView.removeAllViews()
                        (customView.value as View?)?.also {
                            // A View can have only one parent, and addView throws if the view
                            // still has one, so it is detached first.
                            it.removeFromParent()
                            titleView.addView(it)
                            it.constraints().matchParent()
                        }
                    }
            )
            // Left side: the top item's secondChild goes into the left wrapper with alignRight
            // true, which works on the title view's leading margin.
            subscriptions.add(
                topItem.visibilitySubject
                    .map(CaseDispatcher(topItem, 0))
                    .distinctUntilChanged()
                    .subscribeWeak(this) { _ ->
                        updateBarButtonItem(
                            barButtonItem = topItem.secondChild,
                            viewWrapper = leftBarButtonItemWrapper,
                            alignRight = true
                        )
                    }
            )
            // Right side: index 1 of TopFilterMapper only triggers the update, which shows the top
            // item's activeChild.
            subscriptions.add(
                topItem.visibilitySubject
                    .map(TopFilterMapper(topItem, 1))
                    .distinctUntilChanged()
                    .subscribeWeak(this) { _ ->
                        updateRightBarButtonItem(topItem)
                    }
            )
        }
        backItem
            ?.let {
                // startWith(Unit) makes the stream emit at once, so the back button is set during
                // rebind rather than waiting for the subject's next value.
                subscriptions.add(
                    it.visibilitySubject.startWith(Unit)
                        .mapWeak(it) {
                            // If there is no firstChild, a target is built from the item's title,
                            // or an empty string when there is no title. The mapped value is
                            // therefore never null, and a back item always shows the back arrow.
                            firstChild ?: NavigationTarget(title ?: "")
                        }
                        .subscribeWeak(this) { target ->
                            updateBackButton(target)
                        }
                )
            } ?: run {
                // No back item, as with a stack of zero or one items, because getOrNull(size - 2)
                // is null for index -1 or -2.
                updateBackButton(null)
            }
        // On the first call the field is null and nothing is disposed.
        this.subscriptions?.dispose()
        this.subscriptions = subscriptions
    }

    /**
     * Shows the top item's activeChild on the right, or empties and hides the right wrapper when
     * there is no top item or no activeChild.
     */
    private fun updateRightBarButtonItem(topItem: NavigationItem?) {
        topItem?.activeChild?.let {
            updateBarButtonItem(it, rightBarButtonItemWrapper, false)
        } ?: run {
            updateBarButtonItem(null, rightBarButtonItemWrapper, false)
        }
    }

    /**
     * With a target, shows the back arrow and sets the title view's leading margin to 48. Without
     * one, it hides the arrow. It resets the leading margin to 0 only when the top item has no
     * secondChild, since the left bar button then controls that margin.
     */
    private fun updateBackButton(backItem: NavigationTarget?) {
        if (backItem != null) {
            backWrapper.visibility = View.VISIBLE
            backButton.visibility = View.VISIBLE
            titleView.constraints().clearConstraints(ConstraintAttribute.leading)
            titleView.constraints().setMargins(leading = 48)
        }
        if (backItem == null) {
            backWrapper.visibility = View.INVISIBLE
            backButton.visibility = View.INVISIBLE
            if (topItem?.secondChild == null) {
                titleView.constraints().clearConstraints(ConstraintAttribute.leading)
                titleView.constraints().setMargins(leading = 0)
            }
        }
    }

    /**
     * Fills one wrapper from a target with its anchorView if present, otherwise a Button showing
     * its label, otherwise nothing. alignRight true adjusts the title view's leading margin and
     * false its trailing margin. Each filled case sets that margin to 48, and each empty case sets
     * it to 0.
     */
    private fun updateBarButtonItem(
        barButtonItem: NavigationTarget?,
        viewWrapper: ConstraintLayout,
        alignRight: Boolean
    ) {
        // Cleared first so the previous anchor view or button never stays beside the new one.
        viewWrapper.removeAllViews()
        if (barButtonItem != null) {
            // Records whether anchorView was used; false sends control to the label fallback
            // below.
            var hasUnderlyingView = true
            val anchorView = barButtonItem.anchorView
            if (anchorView != null) {
                viewWrapper.addView(anchorView)
                viewWrapper.visibility = View.VISIBLE
                if (alignRight) {
                    titleView.constraints().clearConstraints(ConstraintAttribute.leading)
                    titleView.constraints().setMargins(leading = 48)
                } else {
                    titleView.constraints().clearConstraints(ConstraintAttribute.trailing)
                    titleView.constraints().setMargins(trailing = 48)
                }
                // An anchor whose layout params give a height of 0 is stretched to the wrapper's
                // height.
                if (anchorView.layoutParams?.height == 0) {
                    anchorView.constraints().matchParentHeight()
                }
            } else {
                hasUnderlyingView = false
            }
            if (!hasUnderlyingView) {
                barButtonItem.label?.let { title ->
                    viewWrapper.visibility = View.VISIBLE
                    if (alignRight) {
                        titleView.constraints().clearConstraints(ConstraintAttribute.leading)
                        titleView.constraints().setMargins(leading = 48)
                    } else {
                        titleView.constraints().clearConstraints(ConstraintAttribute.trailing)
                        titleView.constraints().setMargins(trailing = 48)
                    }
                    // The button shows the target's label, is as tall as the wrapper and stays
                    // square through the 1:1 ratio.
                    val button = Button(viewWrapper.context)
                    viewWrapper.attach(button)
                    button.apply {
                        text = title
                        constraints().setDimensionRatio("1:1")
                        constraints().matchParentHeight()
                    }
                } ?: run {
                    // A target with neither an anchor view nor a label is handled like a null
                    // target.
                    viewWrapper.visibility = View.INVISIBLE
                    if (alignRight) {
                        titleView.constraints().clearConstraints(ConstraintAttribute.leading)
                        titleView.constraints().setMargins(leading = 0)
                    } else {
                        titleView.constraints().clearConstraints(ConstraintAttribute.trailing)
                        titleView.constraints().setMargins(trailing = 0)
                    }
                }
            }
        } else {
            // No target: hide the wrapper and release the title view's margin on this side.
            viewWrapper.visibility = View.INVISIBLE
            if (alignRight) {
                titleView.constraints().clearConstraints(ConstraintAttribute.leading)
                titleView.constraints().setMargins(leading = 0)
            } else {
                titleView.constraints().clearConstraints(ConstraintAttribute.trailing)
                titleView.constraints().setMargins(trailing = 0)
            }
        }
    }

    // Prepares the child and hands it to the parent's own callback if it has one
    private fun <T : View> ViewGroup.attach(child: T): T {
        prepareView(child, this, null)
        // A ViewCallback parent receives the child through onView instead of addView.
        if (this is ViewCallback) {
            onView(child)
        } else {
            addView(child)
        }
        // Returns the child so the caller can keep configuring the same typed object.
        return child
    }

    /**
     * Recomputed from items on every read; null on an empty stack.
     */
    val topItem: NavigationItem? get() = items.lastOrNull()

    /**
     * Second-to-last item: with size 3 it reads index 1. getOrNull returns null for a negative
     * index, so stacks of zero or one item have no back item.
     */
    val backItem: NavigationItem? get() = items.getOrNull(items.size - 2)
}
