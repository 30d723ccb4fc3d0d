/*
 * Builds and runs a bottom action sheet drawn entirely in code. onViewReady creates a full-screen
 * root holding a dimmed background and a bottom panel, populateSheet fills the panel from
 * sheetConfig (title, image, description, then items), and showAnimation starts the enter
 * animations. Taps reach onClick or handleItemClick. Either one sets the shared dismissed flag
 * once, runs hideAnimation and hands a wrapped callback to the superclass dismiss. hideAnimation
 * removes mView from mGroup after a delay and reports the current shouldNotifyDismiss value to the
 * sheet listener. updateSheet swaps in a new config and rebuilds the views, queuing the rebuild
 * while there is no host activity.
 */
package ui.actionsheet

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import coil.api.load
import coil.transform.RoundedCornersTransformation

import app.dispatch.ViewControllerFragment

import app.binding.dp
import app.binding.frameLayoutParams
import app.binding.resourceIdentifier

import app.cast.CastService

import app.model.SheetItem
import app.model.SheetItem.ButtonItem
import app.model.SheetItem.RowItem

import app.util.createBoldTextStyleForView

import app.util.applyButtonTextStyle
import app.util.applyTextStyle
import app.compat.hideKeyboard

import app.anim.PanelAnimations

import app.logging.ErrorReporter

import com.brisavo.reelgood.R

import java.lang.reflect.Method

import ui.actionsheet.config.SheetConfig

class ActionSheetFragment : ViewControllerFragment(), View.OnClickListener {

    companion object {
        /**
         * onClick uses this id when the clicked view is null; it matches neither the background id
         * 10 nor the id 100 that ItemClickAction checks.
         */
        const val DEFAULT_ITEM_ID = 0x0
    }

    /**
     * Root layout returned by createRootLayout; each updateSheet rebuild replaces it, and
     * hideAnimation removes it from mGroup.
     */
    lateinit var mView: View
    lateinit var mBg: View
    lateinit var mPanel: LinearLayout

    /**
     * Parent that mView is added to: the fragment's own view after onViewReady, and the activity's
     * decor view after updateSheet.
     */
    lateinit var mGroup: ViewGroup

    /**
     * Supplies all content and callbacks; while null, populateSheet adds nothing and the item
     * visibility checks count as passed.
     */
    var sheetConfig: SheetConfig? = null

    /** The sheet's view, which the item handlers give haptic feedback on; null before it is created. */
    val anchorView: View?
        get() = view

    /**
     * updateSheet disposes this and replaces it, because an RxJava CompositeDisposable that has
     * been disposed also disposes anything added to it later.
     */
    var disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Read by hideAnimation and ItemClickAction when they notify listeners; handleItemClick's
     * deferred action and ItemClickAction (for ids other than 10 and 100) set it to false.
     */
    var shouldNotifyDismiss = true
    /**
     * Guards every dismissal path so that hideAnimation and super.dismiss run at most once; it is
     * saved and restored with the instance state.
     */
    var dismissed = false

    /** Set once the panel has slid away (hideAnimation). */
    var sheetHidden = false

    /**
     * A ButtonItem becomes either the configured renderer's view or a fallback Button, sized to
     * full width and to its own height in dp. A RowItem calls this method again for each child,
     * passing the child's position as subIndex. Every child of a row shares the top-level index.
     * standalone is true only for top-level items.
     */
    fun createItemView(item: SheetItem, index: Int, subIndex: Int, standalone: Boolean): View {
        return when (item) {
            is ButtonItem -> {
                // A renderer from sheetConfig is used when it exists and returns a view; otherwise
                // the run block builds the default Button. The two paths attach different listener
                // types, and both carry index and subIndex.
                val view: View = sheetConfig?.buttonRenderer?.render(hostActivity(), this, item, index, subIndex)?.apply {
                    setOnClickListener(ItemTapListener(this@ActionSheetFragment, index, subIndex))
                } ?: run {
                    val button = Button(hostActivity())
                    button.setOnClickListener(ButtonTapListener(this, index, subIndex))
                    button.text = item.text
                    button.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    button.applyButtonTextStyle(button.createBoldTextStyleForView(14F))
                    button.setTextColor(ResourcesCompat.getColor(button.context.resources, R.color.white, null))
                    button.isAllCaps = false
                    // Top-level buttons get the rounded drawable, while buttons inside a row get a
                    // flat colour fill.
                    if (standalone) {
                        button.setBackgroundResource(R.drawable.rg_button_grey)
                    } else {
                        button.setBackgroundColor(button.resources.getColor(R.color.buttonGrey))
                    }
                    button
                }
                // These params replace any that the renderer set; for buttons inside a row, the
                // addView call in the RowItem branch then replaces them again.
                view.apply {
                    val width = LinearLayout.LayoutParams.MATCH_PARENT
                    val height = item.height.dp
                    layoutParams = LinearLayout.LayoutParams(width, height)
                }
            }
            is RowItem -> {
                val width = if (item.fullWidth) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT
                // The row height is the tallest child's height in dp: children of 40 and 48 give
                // 48.dp, and an empty row falls back to 40.dp.
                val height = item.items.map { it.height }.maxOrNull()?.dp ?: 40.dp
                // In the CardView path the inner row keeps these FrameLayout params, since a
                // CardView is a FrameLayout; without a context they are replaced further down.
                FrameLayout.LayoutParams(width, height).run {
                    val card = LinearLayout(hostContext()).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = this@run
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        // In full-width rows each child gets weight 1 so the children share the
                        // width; otherwise the weight is 0.
                        for (i in 0..item.items.lastIndex) {
                            addView(
                                createItemView(item.items[i], index, i, false),
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    if (item.fullWidth) 1F else 0F,
                                ),
                            )
                            // Blank spacers of item.spacing dp go only between children, so n
                            // children get n - 1 spacers; three buttons with spacing 8 get two 8dp
                            // gaps.
                            if (i != item.items.lastIndex) {
                                addView(View(hostContext()), LinearLayout.LayoutParams(item.spacing.dp, LinearLayout.LayoutParams.MATCH_PARENT))
                            }
                        }
                    }
                    // With a context, the row is wrapped in a transparent, flat CardView with 8dp
                    // corners; without one, the bare row is returned with the same centred params.
                    hostContext()?.run {
                        CardView(this, null).apply {
                            radius = 8.dp.toFloat()
                            useCompatPadding = true
                            preventCornerOverlap = false
                            elevation = 0F
                            setCardBackgroundColor(Color.TRANSPARENT)
                            layoutParams = LinearLayout.LayoutParams(
                                if (item.fullWidth) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                gravity = Gravity.CENTER_HORIZONTAL
                            }
                            addView(card)
                        }
                    } ?: card.apply {
                        layoutParams = LinearLayout.LayoutParams(
                            if (item.fullWidth) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives taps on the background (id 10) and on any view that has this fragment as its
     * listener. Background taps are ignored unless backgroundTapEnabled is true.
     */
    override fun onClick(v: View?) {
        val itemId = v?.id ?: DEFAULT_ITEM_ID
        // 10 is the id of the background view
        if (itemId == 10 && sheetConfig?.backgroundTapEnabled != true) return
        val clickAction = ItemClickAction(itemId, this)
        // The visibility check gets the id mapped to an item index as itemId - 101, so id 103
        // checks index 2. With no check, or any result other than false, the sheet dismisses and
        // ItemClickAction runs through DismissAction. A false result runs it at once and keeps the
        // sheet open.
        val callAction = sheetConfig?.itemVisibilityCheck?.check(this, itemId - 100 - 1) != false
        when {
            // Once the sheet is dismissed, further taps do nothing.
            callAction -> if (!dismissed) {
                dismissed = true
                hideAnimation()
                super.dismiss(DismissAction(clickAction))
            }
            else -> clickAction()
        }
    }

    /**
     * The background fades in over 300 ms while the panel runs its enter animation; both views
     * come from createRootLayout, so that must run first.
     */
    fun showAnimation() {
        mPanel.startAnimation(PanelAnimations.enter())
        AlphaAnimation(0.0F, 1.0F).apply {
            duration = 300L
        }.also {
            mBg.startAnimation(it)
        }
    }

    /**
     * Adds children to mPanel in this order: title, image, description, items. The panel's middle
     * dividers fall between whichever of these are present.
     */
    fun populateSheet() {
        sheetConfig?.run {
            // view ids: 80 title, 81 description, 82 image
            title?.let {
                TextView(hostActivity()).apply {
                    text = it
                    applyTextStyle(createBoldTextStyleForView(12F))
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    setTextColor(ResourcesCompat.getColor(context.resources, R.color.whiteAlpha50, null))
                    id = 80
                }.also {
                    mPanel.addView(it)
                }
            }

            imageUrl?.let { url ->
                ImageView(hostActivity()).apply {
                    load(url) {
                        crossfade(100)
                        transformations(RoundedCornersTransformation(8F, 8F, 8F, 8F))
                    }
                    id = 82
                }.also { image ->
                    mPanel.addView(image, LinearLayout.LayoutParams(72.dp, 108.dp).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    })
                    // The image becomes clickable only when an image click listener is configured.
                    imageClickListener?.let { l -> image.setOnClickListener(ImageClickHandler(l, this@ActionSheetFragment)) }
                }
            }

            description?.let {
                TextView(hostActivity()).apply {
                    text = it
                    textSize = 16F
                    // centered is nullable; only true centres the text and tightens the line
                    // spacing from 1.25 to 1.1.
                    textAlignment = when (this@run.centered == true) {
                        true -> View.TEXT_ALIGNMENT_CENTER
                        else -> View.TEXT_ALIGNMENT_TEXT_START
                    }
                    setLineSpacing(0F, when (this@run.centered == true) {
                        true -> 1.1F
                        else -> 1.25F
                    })
                    setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                    setPadding(paddingLeft, 12.dp, paddingRight, 12.dp)
                    id = 81
                }.also {
                    mPanel.addView(it)
                }
            }

            // Top-level items use their list position as index, subIndex 0 and standalone true.
            items.forEachIndexed { index, item ->
                mPanel.addView(createItemView(item, index, 0, true))
            }

            // The top padding shrinks to 8dp when a title is shown, and stays at 20dp otherwise.
            mPanel.setPadding(
                20.dp,
                if (title != null) 8.dp else 20.dp,
                20.dp,
                20.dp,
            )
        }
    }

    /**
     * Returns a full-screen FrameLayout, padded at the bottom by the navigation bar height, that
     * holds the dim background (id 10, routed to onClick) and the bottom-anchored panel. It
     * assigns mBg and mPanel as a side effect. It needs a host activity; with none, the trailing
     * !! throws a NullPointerException.
     */
    fun createRootLayout(): View = hostActivity()?.let { ctx ->
        FrameLayout(ctx).apply {
            layoutParams = frameLayoutParams()
            mBg = View(hostActivity()).apply {
                layoutParams = frameLayoutParams()
                setBackgroundColor(Color.argb(50, 0, 0, 0))
                id = 10
                setOnClickListener(this@ActionSheetFragment)
            }
            mPanel = LinearLayout(hostActivity()).apply {
                layoutParams = frameLayoutParams(height = FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM
                    setMargins(20.dp, 0, 20.dp, 0)
                }
                orientation = LinearLayout.VERTICAL
                background = ResourcesCompat.getDrawable(ctx.resources, R.drawable.rg_action_sheet_background, null)
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                dividerDrawable = ResourcesCompat.getDrawable(ctx.resources, R.drawable.rg_divider_horizontal_24dp, null)
            }

            // Pixel height of the navigation bar, or 0 when the dimen resource is missing or no
            // bar is detected.
            val navBarHeight by lazy {
                val navBarHeightResId: Int = resourceIdentifier(ctx, "navigation_bar_height", "dimen")
                if (navBarHeightResId > 0) {
                    val hasNavigationBar: Boolean = run {
                        try {
                            val id: Int = resourceIdentifier(ctx, "config_showNavigationBar", "bool")
                            // Reads the qemu.hw.mainkeys system property through reflection. "1"
                            // means no bar and "0" means a bar. Any other value falls back to the
                            // config_showNavigationBar resource, or to false if that resource is
                            // absent. Any exception counts as no bar.
                            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                            val method: Method = systemPropertiesClass.getMethod("get", String::class.java)
                            when ((method.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String)) {
                                "1" -> false
                                "0" -> true
                                else -> if (id > 0) ctx.resources.getBoolean(id) else false
                            }
                        } catch (e: Exception) {
                            false
                        }
                    }
                    if (hasNavigationBar) ctx.resources.getDimensionPixelSize(navBarHeightResId) else 0
                } else 0
            }
            setPadding(0, 0, 0, navBarHeight)

            // The background is added first so that the panel draws above it.
            addView(mBg)
            addView(mPanel)
        }
    }!!

    /**
     * Takes the tapped item's top-level index and, for rows, the child's subIndex. It builds a
     * deferred action that passes the resolved item (the row child for a RowItem) to
     * itemClickListener and then sets shouldNotifyDismiss to false.
     */
    fun handleItemClick(
        index: Int,
        subIndex: Int,
    ) {
        // The lambda's value is the sheetConfig returned by apply, which matches the () ->
        // SheetConfig? type that ShowSheetAction takes.
        val action = {
            sheetConfig?.apply {
                itemClickListener?.let { listener ->
                    val item = items[index]
                    val itemRoot = when (item) {
                        is RowItem -> item.items[subIndex]
                        is ButtonItem -> item
                    }
                    listener.onItemClick(
                        this@ActionSheetFragment,
                        itemRoot,
                        index,
                        subIndex,
                    )
                }
                this@ActionSheetFragment.shouldNotifyDismiss = false
            }
        }
        // Unlike onClick, the visibility check gets the index directly. Unless the check returns
        // false, the sheet dismisses once and the action runs through ShowSheetAction. A false
        // result runs the action at once without dismissing.
        val callAction = sheetConfig?.itemVisibilityCheck?.check(this, index) != false
        when {
            callAction -> if (!dismissed) {
                dismissed = true
                hideAnimation()
                super.dismiss(ShowSheetAction(action))
            }
            else -> action()
        }
    }

    /**
     * Replaces the config and rebuilds the sheet in place, or adds the rebuild to pendingActions
     * while there is no host activity. No enter animation runs on a rebuild.
     */
    fun updateSheet(config: SheetConfig) {
        disposables.dispose()
        disposables = io.reactivex.disposables.CompositeDisposable()
        sheetConfig = config
        val show: () -> Unit = {
            try {
                hideKeyboard()
                // The old root is detached from its current parent before the new one is built.
                // The new root attaches to the activity's decor view. Any exception, including the
                // one createRootLayout throws without an activity, is reported rather than thrown.
                mGroup.removeView(mView)
                mView = createRootLayout()
                mGroup = hostActivity()?.window?.decorView as ViewGroup
                populateSheet()
                mGroup.addView(mView)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
        if (hostActivity() == null) {
            pendingActions.add(show)
        } else {
            show()
        }
    }

    /**
     * External dismissals share the same once-only guard as taps, and the panel animates out
     * before the superclass handles the action.
     */
    override fun dismiss(action: (() -> Unit)?) {
        if (dismissed) return
        dismissed = true
        hideAnimation()
        super.dismiss(action)
    }

    /**
     * Slides the panel down by its own height over 200 ms and holds the end state. mView is
     * removed from mGroup 300 ms later, after the slide has ended. The sheet listener is called
     * when the slide starts, not when it ends.
     */
    fun hideAnimation() {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0F,
            Animation.RELATIVE_TO_SELF,
            0.0F,
            Animation.RELATIVE_TO_SELF,
            0.0F,
            Animation.RELATIVE_TO_SELF,
            1.0F,
        ).also {
            it.duration = 200L
            it.fillAfter = true
        }.also {
            mPanel.startAnimation(it)
        }
        mView.postDelayed({ mGroup.removeView(mView) }, 300L)
        sheetConfig?.sheetListener?.onDismissing(this, shouldNotifyDismiss)
        sheetHidden = true
    }

    /**
     * Only dismissed is saved, so a restored sheet that was already dismissed ignores further
     * dismissals.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("extra_dismissed", dismissed)
    }

    override fun onRestoreState(state: Bundle, bundle: Bundle?) {
        dismissed = state.getBoolean("extra_dismissed")
    }

    /**
     * Tells CastService that an overlay is visible; onPrepareExit reports it as hidden again.
     */
    override fun onShown() {
        CastService.onOverlayShown()
    }

    /**
     * Initial build: the root goes into the fragment's own view, then the enter animation starts.
     * createRootLayout must run before populateSheet, because populateSheet adds views to mPanel.
     */
    override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
        super.onViewReady(view, state, bundle)
        hideKeyboard()
        mView = createRootLayout()
        mGroup = view as ViewGroup
        populateSheet()
        mGroup.addView(mView)
        showAnimation()
    }

    override fun onPrepareExit() {
        CastService.onOverlayHidden()
    }
}
