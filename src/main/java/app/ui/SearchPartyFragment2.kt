/*
 * Builds the session-joining screen in code: a scroll view holding a vertical stack of two labels,
 * a text field, a hint label and a back button. The session id is restored from saved state, and
 * the view model is created lazily through a factory. Text typed into the field is mapped,
 * debounced and handed to an ActionConsumer. Button clicks go to a ViewCallbackHolder built on a
 * weak reference, and that click subscription is kept in compositeDisposable.
 */
package app.ui

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.base.ContainerFragment
import app.layout.LayoutDsl
import app.layout.ViewCallbackHolder
import app.layout.ViewContainer
import app.model.ButtonStyle
import app.model.Screen
import app.navigation.BarItem
import app.navigation.FragmentFunction
import app.drawable.Orientation
import app.text.LabelFactory
import app.util.AppUtils
import app.view.ViewUtils
import app.view2.TextViewUtils
import app.details.SourceSelectionViewModelFactory
import app.details.SwipeFlowViewModel
import app.widget.ViewSetup
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import java.lang.ref.WeakReference
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SearchPartyFragment2 : ContainerFragment() {
    var sessionId: String? = null
    var onSessionSubmit: ((String) -> Unit)? = null
    /**
     * Created on first access with a SourceSelectionViewModelFactory over a new ModelFactory2 for
     * this fragment, which scopes the SwipeFlowViewModel to this fragment.
     */
    val viewModel: SwipeFlowViewModel by lazy { ModelFactory2(this).let { ViewModelProviders.of(this, SourceSelectionViewModelFactory(it)).get(SwipeFlowViewModel::class.java) } }

    override fun createViewModel() = Screen.swipeWith

    /**
     * Bundle.getString returns null when the key is absent, so sessionId stays null for a state
     * saved without it.
     */
    override fun onRestoreState(state: Bundle, bundle: Bundle?) {
        sessionId = state.getString("sessionId")
    }

    override fun onViewGroupReady(viewGroup: ViewGroup) {
        screenName = "Search Party"
        state.title = "Search Party"
        state.titleUpdated.onNext(Unit)
        state.rightBarItems = BarItem("")
        state.titleUpdated.onNext(Unit)
        // Passed to both subscribers below in place of a plain reference to this fragment.
        val weak: WeakReference<SearchPartyFragment2> = WeakReference(this)
        // The close button is added only when this fragment is presented at the top; otherwise the
        // bar gets none.
        if (isTopPresented) {
            setupCloseButton()
        }

        // Every view below follows the same steps. It is prepared with ViewSetup.prepare against
        // its intended parent, added with addChild when that parent is a ViewContainer and with
        // addView otherwise, and then given layout rules through LayoutDsl. Here the scroll view
        // is sized to fill viewGroup.
        val scrollView: ViewGroup = ScrollView(viewGroup.context)
        ViewSetup.prepare(scrollView, viewGroup, null)
        if (viewGroup is ViewContainer) viewGroup.addChild(scrollView) else viewGroup.addView(scrollView)
        LayoutDsl.matchParentSize(LayoutDsl.wrapView(scrollView))

        val layout = LinearLayout(scrollView.context)
        ViewSetup.prepare(layout, scrollView, null)
        if (scrollView is ViewContainer) scrollView.addChild(layout) else scrollView.addView(layout)
        LayoutDsl.constrainWidthEqualTo(LayoutDsl.wrapView(layout), scrollView)
        LayoutDsl.matchParentSize(LayoutDsl.wrapView(layout))
        // Vertical orientation stacks the children in the order they are added below, so the
        // labels, field, hint and button appear top to bottom.
        ViewUtils.setOrientationAndDividers(layout, Orientation.vertical)

        val label = LabelFactory.createLabel(layout.context, layout, null)
        // Checked once and reused for each child added to the stack; the cast back to
        // ViewContainer is reached only when the check held.
        val isContainer = layout is ViewContainer
        if (isContainer) (layout as ViewContainer).addChild(label) else layout.addView(label)
        label.text = ViewUtils.getStringOrEmpty(R.string.swipe_join)
        TextViewUtils.applyTextStyle(label, AppUtils.mediumTextStyleForFragment(this, 16f))
        label.setTextColor(ViewUtils.getColorCompat(label.context, R.color.whiteAlpha48))
        LayoutDsl.setMargins(LayoutDsl.wrapView(label), top = 24, horizontal = 24, bottom = 60)

        val sharedSessionLinkLabel = LabelFactory.createLabel(layout.context, layout, null)
        if (isContainer) (layout as ViewContainer).addChild(sharedSessionLinkLabel) else layout.addView(sharedSessionLinkLabel)
        sharedSessionLinkLabel.text = ViewUtils.getStringOrEmpty(R.string.swipe_shared)
        TextViewUtils.applyTextStyle(sharedSessionLinkLabel, AppUtils.boldTextStyleForFragment(this, 16f))
        sharedSessionLinkLabel.setTextColor(ViewUtils.getColorCompat(sharedSessionLinkLabel.context, R.color.whiteAlpha72))
        LayoutDsl.setMargins(LayoutDsl.wrapView(sharedSessionLinkLabel), top = 140, horizontal = 24, bottom = 24)

        val uiTextField = EditText(layout.context)
        ViewSetup.prepare(uiTextField, layout, null)
        if (isContainer) (layout as ViewContainer).addChild(uiTextField) else layout.addView(uiTextField)
        uiTextField.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        uiTextField.setTextColor(ViewUtils.getColorCompat(uiTextField.context, R.color.white))
        uiTextField.setHintTextColor(ViewUtils.getColorCompat(uiTextField.context, R.color.white))
        ViewUtils.setBackgroundCornerRadius(uiTextField, 8f)
        uiTextField.background = ViewUtils.getDrawableCompat(uiTextField.context, R.drawable.rg_button_grey)
        uiTextField.setHint(R.string.swipe_session_edit_text_hint)
        val textStyle = AppUtils.mediumTextStyleForFragment(this, 18f)
        uiTextField.textSize = textStyle.size
        uiTextField.typeface = textStyle.typeface
        uiTextField.inputType = InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
        uiTextField.setPadding(40, 0, 20, 0)
        LayoutDsl.constrainWidth(LayoutDsl.wrapView(uiTextField), 40)
        LayoutDsl.setMargins(LayoutDsl.wrapView(uiTextField), top = 8, horizontal = 16, bottom = 16)
        // Typed input is handled once it has been stable for 500 ms
        uiTextField.textChanges()
                .map(FragmentFunction(this, 5))
                .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(ActionConsumer(uiTextField, weak, this))

        // A plain TextView rather than a LabelFactory label, so its text style and color come only
        // from the lines that follow.
        val enterLabel = TextView(layout.context)
        ViewSetup.prepare(enterLabel, layout, null)
        if (isContainer) (layout as ViewContainer).addChild(enterLabel) else layout.addView(enterLabel)
        enterLabel.text = ViewUtils.getStringOrEmpty(R.string.swipe_enter)
        TextViewUtils.applyTextStyle(enterLabel, AppUtils.mediumTextStyleForFragment(this, 16f))
        enterLabel.setTextColor(ViewUtils.getColorCompat(enterLabel.context, R.color.whiteAlpha48))
        LayoutDsl.setMargins(LayoutDsl.wrapView(enterLabel), top = 24, horizontal = 24, bottom = 88)

        val button = RGButton(layout.context)
        ViewSetup.prepare(button, layout, null)
        if (isContainer) (layout as ViewContainer).addChild(button) else layout.addView(button)
        button.title = "Go Back"
        button.buttonType = ButtonStyle.textOnlySmallLeftAlignedUnderlined
        LayoutDsl.setMargins(LayoutDsl.wrapButton(button), top = 16, start = 0, horizontal = 24)
        // Each click is passed to a ViewCallbackHolder built with the weak reference and the value
        // 6. The Disposable is stored in compositeDisposable alongside the fragment's other
        // collected subscriptions.
        val clickDisposable = button.clicks().subscribe(ViewCallbackHolder(weak, 6))
        compositeDisposable.add(clickDisposable)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
