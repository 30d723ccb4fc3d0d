/*
 * Builds a custom button from an inflated layout that holds a container, a title text, a left and
 * a right image and a progress spinner, each looked up with findViewById whenever it is used. XML
 * attributes set the title resources, images, margins, text size and style once, at construction.
 * After that, buttonType picks a set of per-state colors and some extra tweaks in
 * applyButtonStyle. That method re-runs whenever the style, the enabled state or the selected
 * state changes, and it paints the disabled, selected, focused or normal colors, checked in that
 * order. Selection also re-reads the title from its string resources, and click listeners are
 * wrapped in a DispatchClickListener before the view receives them.
 */
package com.brisavo.reelgood.ui.subclasses

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import app.list.DispatchClickListener
import app.model.ButtonStyle
import app.model.ButtonStyle.ButtonColors
import app.model.ButtonStateColorSettings
import text.AppUtils
import util.DisplayUtils
import app.view.ViewUtils
import app.view2.TextSizer
import com.brisavo.reelgood.R
import com.brisavo.reelgood.RGApplication

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the two-argument form
 * that layout inflation uses exists and runs the same init.
 */
class RGButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE
) :
    ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * String resources read from XML attributes 5 and 6. Both stay null when the view is built
     * without attributes, and setTitle then leaves the text as the layout has it.
     */
    private var titleResId: Int? = null
    private var selectedTitleResId: Int? = null

    /**
     * Starts as grey without running the setter, so no style colors are painted until something
     * assigns a style. Each assignment re-runs applyButtonStyle at once.
     */
    var buttonType: ButtonStyle = ButtonStyle.grey
        // Kotlin callers set the property; Java callers call setButtonType, which sets it the same way.
        @JvmName("setButtonTypeValue") set(value) {
            field = value
            applyButtonStyle()
        }

    var loading: Boolean = false
        set(value) {
            field = value
            // Only shows or hides the spinner. The title, the images and click handling are left
            // as they are.
            findViewById<ProgressBar>(R.id.buttonLoading).visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // Lets child views draw outside this view's bounds.
        this.clipChildren = false
        val inflater = LayoutInflater.from(context)
        // Attaching to this view makes the layout's views its children, and every findViewById in
        // this class depends on that. Any lookup before this line would find nothing.
        inflater.inflate(R.layout.layout_rg_button, this, true)


        // When the view is built in code without attributes, none of this setup runs, so the
        // caller must set the title and the style itself.
        if (attributeSet != null) {
            // Zero for both default-style arguments means no default style resource is consulted,
            // so values come only from the XML and the theme.
            val attributes =
                context.obtainStyledAttributes(attributeSet, R.styleable.RGButton, DEFAULT_VALUE, DEFAULT_VALUE)

            // Indices follow the order of R.styleable.RGButton: 5 and 6 are the titles, 0 and 2
            // the images, 1 and 3 the margins, 4 the text size and 7 the style name. Because a
            // default resource is given, both title fields are non-null from here on.
            titleResId = attributes.getResourceId(5, R.string.buttons_empty)
            selectedTitleResId = attributes.getResourceId(6, R.string.buttons_empty)
            // let on this only scopes the assignment. A missing drawable attribute gives null, and
            // the setter then hides that image view.
            let { it.leftDrawable = attributes.getDrawable(0) }
            let { it.rightDrawable = attributes.getDrawable(2) }
            let { it.leftMargin = attributes.getDimension(1, DEFAULT_VALUE.toFloat()).toInt() }
            let { it.rightMargin = attributes.getDimension(3, DEFAULT_VALUE.toFloat()).toInt() }

            // A result of 0 doubles as "not set", so an explicit size of 0 is ignored.
            // getDimension returns pixels while TextView.textSize takes sp, so the value is
            // divided by the system density: 48px at density 3 becomes 16.
            val textSize = attributes.getDimension(4, DEFAULT_VALUE.toFloat())
            if (textSize != DEFAULT_VALUE.toFloat()) {
                val density = Resources.getSystem().displayMetrics.density
                findViewById<TextView>(R.id.buttonTextView).textSize = textSize / density
            }

            // A missing attribute falls back to the string "grey". A name that matches no key
            // leaves buttonType untouched and applyButtonStyle uncalled, so the layout's own look
            // remains.
            val styleName = attributes.getString(7) ?: "grey"
            // setButtonType assigns the property, whose setter applies the style, and then applies
            // it once more.
            ButtonStyle.values().firstOrNull { it.key == styleName }?.let { setButtonType(it) }

            // Runs after the style, so the plain title written here replaces any text the style
            // rewrote, such as the underlined title of transparent and transparentExtraLight.
            setTitle(false)

            // Must follow every read from the typed array, which cannot be used once it is
            // recycled.
            attributes.recycle()
        }
    }

    /**
     * Writes one state's colors onto the inflated views. A null imageAlpha makes both images fully
     * opaque.
     */
    private fun setButtonColors(buttonColors: ButtonColors) {
        findViewById<LinearLayout>(R.id.buttonLinearLayout).background = buttonColors.background
        findViewById<TextView>(R.id.buttonTextView).setTextColor(buttonColors.title)
        findViewById<ImageView>(R.id.buttonImageViewLeft).alpha = buttonColors.imageAlpha ?: 1f
        findViewById<ImageView>(R.id.buttonImageViewRight).alpha = buttonColors.imageAlpha ?: 1f
    }

    /**
     * super runs first, so isSelected already holds the new value when applyButtonStyle and
     * setTitle read it. Both run on every call, even when the state did not change.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        applyButtonStyle()
        setTitle(false)
    }

    /**
     * Works in two passes. The first builds the color sets for buttonType and paints the one for
     * the current state; the second applies per-style icons, gravity, text size and text. Neither
     * pass resets what an earlier style set, so switching from facebook to grey keeps the left
     * icon shown.
     */
    fun applyButtonStyle() {
        var buttonStateColorSettings: ButtonStateColorSettings? = null

        // Resources come from the application instance, not from this view's context. When that
        // instance is null, no colors are painted, but the second pass still runs.
        RGApplication.instance?.let { context ->
            when (buttonType) {
                ButtonStyle.blue -> {
                    val normalButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_green),
                        ViewUtils.getColorCompat(context, R.color.reelgoodBlack)
                    )
                    // Here and in every two-set style below, the highlighted set keeps the normal
                    // background drawable and changes only the text color.
                    val highlightedButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_green),
                        ViewUtils.getColorCompat(context, R.color.reelgoodBlackAlpha70)
                    )

                    val disabledButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_green_disabled),
                        ViewUtils.getColorCompat(context, R.color.reelgoodBlackAlpha70)
                    )

                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors,
                        disabled = disabledButtonColors
                    )
                }
                ButtonStyle.yellow -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_green, null),
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_green, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha70, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )

                }
                ButtonStyle.grey -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_grey, null),
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_grey, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha70, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )
                }
                ButtonStyle.red -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_red, null),
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_red, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha70, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )
                }
                ButtonStyle.transparentBlue -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_round_8dp, null),
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_round_8dp, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha70, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )
                }
                ButtonStyle.transparent -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_round_8dp, null),
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_round_8dp, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha70, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )
                }
                // Both styles share one color set. They differ only in the second pass, where
                // transparentExtraLight also overrides the text color and underlines the title.
                ButtonStyle.transparentLight, ButtonStyle.transparentExtraLight -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_round_8dp, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha70, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_round_8dp, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha50, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )
                }
                ButtonStyle.transparentUltraLight -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_round_8dp, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha70, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_round_8dp, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha50, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )
                }
                ButtonStyle.transparentHUD -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_round_8dp, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha40, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_round_8dp, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha30, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )
                }
                ButtonStyle.facebook -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_facebook, null),
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_facebook, null),
                        ResourcesCompat.getColor(context.resources, R.color.whiteAlpha70, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )
                }
                ButtonStyle.google -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_google, null),
                        ResourcesCompat.getColor(context.resources, R.color.black, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_google, null),
                        ResourcesCompat.getColor(context.resources, R.color.reelgoodBlackAlpha70, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )
                }
                // Highlighted and selected share a dimmer text color and a 0.9 image alpha.
                // Disabled swaps to the grey drawable with a 0.24 image alpha.
                ButtonStyle.onboardingSelected -> {
                    val normalButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_selected_purple),
                        ViewUtils.getColorCompat(context, R.color.white)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_selected_purple),
                        ViewUtils.getColorCompat(context, R.color.whiteAlpha90),
                        0.9f
                    )
                    val selectedButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_selected_purple),
                        ViewUtils.getColorCompat(context, R.color.whiteAlpha90),
                        0.9f
                    )

                    val disabledButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_grey),
                        ViewUtils.getColorCompat(context, R.color.whiteAlpha24),
                        0.24f
                    )

                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors,
                        selected = selectedButtonColors,
                        disabled = disabledButtonColors
                    )
                }
                // Matches onboardingSelected except that the enabled states use the grey selected
                // drawable.
                ButtonStyle.onboardingUnselected -> {
                    val normalButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_selected_grey),
                        ViewUtils.getColorCompat(context, R.color.white)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_selected_grey),
                        ViewUtils.getColorCompat(context, R.color.whiteAlpha90),
                        0.9f
                    )
                    val selectedButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_selected_grey),
                        ViewUtils.getColorCompat(context, R.color.whiteAlpha90),
                        0.9f
                    )

                    val disabledButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_grey),
                        ViewUtils.getColorCompat(context, R.color.whiteAlpha24),
                        0.24f
                    )

                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors,
                        selected = selectedButtonColors,
                        disabled = disabledButtonColors
                    )
                }
                ButtonStyle.sourceAdPlacementLink -> {
                    val normalButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_source_ad_placement),
                        ViewUtils.getColorCompat(context, R.color.reelgoodBlack)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_source_ad_placement),
                        ViewUtils.getColorCompat(context, R.color.reelgoodBlackAlpha85),
                        0.9f
                    )
                    val selectedButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_source_ad_placement),
                        ViewUtils.getColorCompat(context, R.color.reelgoodBlackAlpha85),
                        0.9f
                    )

                    // Disabled keeps the normal drawable and text color, and only the image alpha
                    // drops to 0.24, so the title does not dim.
                    val disabledButtonColors = ButtonColors(
                        ViewUtils.getDrawableCompat(context, R.drawable.rg_button_source_ad_placement),
                        ViewUtils.getColorCompat(context, R.color.reelgoodBlack),
                        0.24f
                    )

                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors,
                        selected = selectedButtonColors,
                        disabled = disabledButtonColors
                    )
                }
                // Colors match the google style; only the second pass gives this style a different
                // left icon.
                ButtonStyle.globalGoogleButton -> {
                    val normalButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_google, null),
                        ResourcesCompat.getColor(context.resources, R.color.black, null)
                    )
                    val highlightedButtonColors = ButtonColors(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rg_button_google, null),
                        ResourcesCompat.getColor(context.resources, R.color.reelgoodBlackAlpha70, null)
                    )
                    buttonStateColorSettings = ButtonStateColorSettings(
                        normal = normalButtonColors,
                        highlighted = highlightedButtonColors
                    )
                }
                // Every style is listed above under its RGButton name.
                else -> {}
            }
        }

        // Disabled wins over selected, and selected wins over focused; otherwise the normal set is
        // used. Any missing set falls back to normal: a disabled grey button paints its normal
        // colors because grey defines no disabled set. Highlighted colors follow focus, not press.
        buttonStateColorSettings?.let {
            if (isEnabled) {
                if (isSelected) {
                    val selectedColors = it.selected ?: it.normal
                    setButtonColors(selectedColors)
                } else if (isFocused) {
                    val highlightedColors = it.highlighted ?: it.normal
                    setButtonColors(highlightedColors)
                } else {
                    setButtonColors(it.normal)
                }
            } else {
                setButtonColors(it.disabled ?: it.normal)
            }
        }

        // Styles without a branch here get no extra tweaks and simply return.
        when (buttonType) {
            ButtonStyle.facebook -> {
                // Shows the left image with this icon, replacing any drawable set from XML, and
                // passes a right margin of 8 to ViewUtils.setMargins the same way the leftMargin
                // setter does.
                getContext().resources.getDrawable(R.drawable.rg_symbols_auth_facebook, null)?.let { drawable ->
                    findViewById<ImageView>(R.id.buttonImageViewLeft).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.buttonImageViewLeft).setImageDrawable(drawable)
                    ViewUtils.setMargins(findViewById<ImageView>(R.id.buttonImageViewLeft), right = 8)
                }
            }
            ButtonStyle.transparent -> {
                findViewById<TextView>(R.id.buttonTextView).also {
                    // TextSizer applies a bold 16 text style built for this view.
                    TextSizer.applySize(it, AppUtils.createBoldTextStyleForView(this, 16f))
                }
                // Rebuilds the text from the plain string of title, so running this again does not
                // nest underlines. Any earlier spans are dropped, and the title text is parsed as
                // HTML.
                findViewById<TextView>(R.id.buttonTextView).text =
                    HtmlCompat.fromHtml("<u>${title}</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            ButtonStyle.transparentLight -> {
                findViewById<LinearLayout>(R.id.buttonLinearLayout).gravity = Gravity.CENTER_VERTICAL
                findViewById<TextView>(R.id.buttonTextView).also {
                    TextSizer.applySize(it, AppUtils.createMediumTextStyleForView(this, 14f))
                }
            }
            ButtonStyle.transparentExtraLight -> {
                findViewById<LinearLayout>(R.id.buttonLinearLayout).gravity = Gravity.CENTER_VERTICAL
                findViewById<TextView>(R.id.buttonTextView).also {
                    TextSizer.applySize(it, AppUtils.createMediumTextStyleForView(this, 14f))
                }
                // Set after the first pass painted the state colors, so the title keeps this color
                // in every state.
                findViewById<TextView>(R.id.buttonTextView).setTextColor(
                    ResourcesCompat.getColor(context.resources, R.color.whiteAlpha48, null)
                )
                findViewById<TextView>(R.id.buttonTextView).text =
                    HtmlCompat.fromHtml("<u>${title}</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            ButtonStyle.transparentUltraLight -> {
                findViewById<TextView>(R.id.buttonTextView).also {
                    TextSizer.applySize(it, AppUtils.createMediumTextStyleForView(this, 14f))
                }
            }
            ButtonStyle.transparentHUD -> {
                findViewById<TextView>(R.id.buttonTextView).also {
                    TextSizer.applySize(it, AppUtils.createMediumTextStyleForView(this, 14f))
                }
            }
            ButtonStyle.google -> {
                getContext().resources.getDrawable(R.drawable.rg_symbols_auth_google, null)?.let { drawable ->
                    findViewById<ImageView>(R.id.buttonImageViewLeft).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.buttonImageViewLeft).setImageDrawable(drawable)
                    ViewUtils.setMargins(findViewById<ImageView>(R.id.buttonImageViewLeft), right = 8)
                }
            }
            // Same layout steps as the google branch, but with the rg_symbols_auth_apple icon.
            ButtonStyle.globalGoogleButton -> {
                getContext().resources.getDrawable(R.drawable.rg_symbols_auth_apple, null)?.let { drawable ->
                    findViewById<ImageView>(R.id.buttonImageViewLeft).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.buttonImageViewLeft).setImageDrawable(drawable)
                    ViewUtils.setMargins(findViewById<ImageView>(R.id.buttonImageViewLeft), right = 8)
                }
            }
            else -> return
        }
    }

    // Falls back to the default title when the selected title resolves to an empty string
    private fun setTitle(force: Boolean) {
        // The selected resource is used only while selected and not forced; a forced call always
        // uses titleResId.
        val titleRes = if (isSelected && !force) selectedTitleResId ?: titleResId else titleResId

        titleRes?.let { resId ->
            val title = resources.getText(resId)

            // The recursion goes one level deep, because a forced call writes the title even if it
            // is empty. For example, a selected button whose selectedTitleResId text is empty
            // retries and shows the text of titleResId.
            if (title.isEmpty() && !force) {
                setTitle(true)
            } else {
                this.title = title
            }
        }
    }

    /**
     * Assigning the property already runs applyButtonStyle, so this applies the style twice.
     */
    fun setButtonType(buttonType: ButtonStyle) {
        this.buttonType = buttonType
        applyButtonStyle()
    }

    /**
     * Writes only the text and leaves titleResId unchanged, so the next setSelected reloads the
     * XML title over it.
     */
    fun setButtonTitle(title: CharSequence) {
        this.title = title
    }

    /**
     * Like setButtonTitle, this bypasses titleResId, so a later selection change replaces the
     * text.
     */
    fun setButtonResource(@StringRes title: Int) {
        findViewById<TextView>(R.id.buttonTextView).setText(title)
    }

    /**
     * Reads and writes the left ImageView directly. Null sets it to GONE, so neither the image nor
     * its margin takes up space.
     */
    var leftDrawable: Drawable?
        get() = findViewById<ImageView>(R.id.buttonImageViewLeft).drawable
        set(value) {
            findViewById<ImageView>(R.id.buttonImageViewLeft).visibility = if (value != null) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.buttonImageViewLeft).setImageDrawable(value)
        }

    var rightDrawable: Drawable?
        get() = findViewById<ImageView>(R.id.buttonImageViewRight).drawable
        set(value) {
            // Same visibility rule as leftDrawable, applied to the right image.
            findViewById<ImageView>(R.id.buttonImageViewRight).visibility =
                if (value != null) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.buttonImageViewRight).setImageDrawable(value)
        }

    /**
     * Backed by the TextView rather than a field, so it returns whatever wrote the text last,
     * including the underlined text from applyButtonStyle.
     */
    var title: CharSequence
        get() = findViewById<TextView>(R.id.buttonTextView).text
        set(value) {
            findViewById<TextView>(R.id.buttonTextView).text = value
        }

    /** The title under the name some screens assign it by: setButtonTitle. */
    var buttonTitle: CharSequence
        get() = title
        @JvmName("buttonTitleProperty") set(value) = setButtonTitle(value)

    // The space between the left image and the title, kept as the image's right margin
    var leftMargin: Int
        get() {
            // Falls back to 0 when the layout params carry no margins. The getter converts the
            // stored pixels with DisplayUtils.pixelsToDp, while the setter passes its value
            // straight to ViewUtils.setMargins; init feeds it the XML dimension in pixels.
            val params = findViewById<ImageView>(R.id.buttonImageViewLeft).layoutParams as? ViewGroup.MarginLayoutParams
            return DisplayUtils.pixelsToDp(params?.rightMargin ?: DEFAULT_VALUE)
        }
        set(value) {
            ViewUtils.setMargins(findViewById<ImageView>(R.id.buttonImageViewLeft), right = value)
        }

    // The space between the title and the right image, kept as the image's left margin
    var rightMargin: Int
        get() {
            // Mirrors leftMargin, reading the right image's left margin with the same 0 fallback
            // and conversion.
            val params = findViewById<ImageView>(R.id.buttonImageViewRight).layoutParams as? ViewGroup.MarginLayoutParams
            return DisplayUtils.pixelsToDp(params?.leftMargin ?: DEFAULT_VALUE)
        }
        set(value) {
            ViewUtils.setMargins(findViewById<ImageView>(R.id.buttonImageViewRight), left = value)
        }

    /**
     * Every listener, even null, is wrapped together with this view and 2 before reaching the base
     * class, so the base class always holds a non-null listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(DispatchClickListener(this, listener, 2))
    }

    /**
     * super runs first, so isEnabled holds the new value when the style is re-applied.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        applyButtonStyle()
    }

    /**
     * The constructor as Java callers write it, with the bit mask of the Kotlin defaults (2 and 4:
     * no attributes, default style); the given values are those defaults.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int, mask: Int) : this(context, attributeSet, defStyle)

    companion object {
        // Used as the default style in the constructor and in obtainStyledAttributes, and as the
        // "not set" value for dimension attributes.
        const val DEFAULT_VALUE = 0
    }
}
