/*
 * Shows a full-screen notice that the service is offline, built in code from a warning image, a
 * title, a message and two buttons. One flag decides the arrangement. When it holds, the image and
 * the text block sit side by side and share the width; otherwise they stack, with the image taking
 * the remaining height. Nested LinearLayouts use middle dividers for spacing, a ConstraintSet
 * keeps the image in proportion, and each button gets its listener from a shared constant.
 */
package app.ui

import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.base.ContainerFragment
import app.layout.ViewContainer
import app.model.ButtonStyle
import app.model.Screen
import app.util.AppUtils
import app.view.DeviceUtils
import app.view.ViewUtils
import app.view2.TextViewUtils
import app.widget.ViewSetup
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton

class ServiceOfflineFragment : ContainerFragment() {
    override fun createViewModel() = Screen.undefined

    override fun onViewGroupReady(viewGroup: ViewGroup) {
        // True only when DeviceUtils.isInstantApp() holds and the whole display, read from the
        // system Resources, is over 500 pixels wide. For example, an instant app on a
        // 1080-pixel-wide display takes the horizontal branch, while any other case stacks
        // vertically.
        val isLandscape = (DeviceUtils.isInstantApp() && Resources.getSystem().displayMetrics.widthPixels > 500)
        val layout = LinearLayout(viewGroup.context)
        ViewSetup.prepare(layout, viewGroup, null)
        if (viewGroup is ViewContainer) viewGroup.addChild(layout) else viewGroup.addView(layout)
        // SHOW_DIVIDER_MIDDLE draws the divider only between children, so it serves as spacing
        // between the image and the content block; a vertical divider is picked for the row and a
        // horizontal one for the column.
        layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        layout.orientation = if (isLandscape) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        layout.dividerDrawable = ViewUtils.getDrawableCompat(requireContext(), if (isLandscape) R.drawable.rg_divider_vertical_16dp else R.drawable.rg_divider_horizontal_16dp)
        layout.gravity = Gravity.CENTER_HORIZONTAL

        val imageContainer = ConstraintLayout(layout.context)
        // Both the container and the image need ids because ConstraintSet refers to views only by
        // id.
        ViewUtils.assignGeneratedId(imageContainer)
        // Weight 1 gives the image container the leftover space along the layout's axis: the
        // remaining height in the column, or a share of the row next to the content, which also
        // has weight 1 there.
        val size = if (isLandscape) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        imageContainer.layoutParams = LinearLayout.LayoutParams(size, size).apply {
            weight = 1f
        }
        val image = ImageView(imageContainer.context)
        ViewUtils.assignGeneratedId(image)
        // Zero width and height mean match-constraint, so the image is sized by the four edge
        // connections and the dimension ratio below rather than by its drawable.
        image.layoutParams = ConstraintLayout.LayoutParams(0, 0)
        image.setImageDrawable(ViewUtils.getDrawableCompat(image.context, R.drawable.rg_symbols_api_warning))
        imageContainer.addView(image)
        val constraints = ConstraintSet()
        constraints.connect(image.id, ConstraintSet.START, imageContainer.id, ConstraintSet.START)
        constraints.connect(image.id, ConstraintSet.END, imageContainer.id, ConstraintSet.END)
        constraints.connect(image.id, ConstraintSet.TOP, imageContainer.id, ConstraintSet.TOP)
        constraints.connect(image.id, ConstraintSet.BOTTOM, imageContainer.id, ConstraintSet.BOTTOM)
        constraints.centerHorizontally(image.id, imageContainer.id)
        constraints.setDimensionRatio(image.id, "114:192")
        // Applied after the image was added, since applyTo writes the constraints onto the
        // container's existing children.
        constraints.applyTo(imageContainer)
        layout.addView(imageContainer)

        val content = LinearLayout(layout.context)
        content.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Zero weight in the column keeps the content at its wrapped height below the image;
            // in the row it splits the width with the image.
            weight = if (isLandscape) 1f else 0f
        }
        ViewUtils.setMargins(content, left = 32, right = 32)
        content.orientation = LinearLayout.VERTICAL
        content.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        content.dividerDrawable = ViewUtils.getDrawableCompat(content.context, R.drawable.rg_divider_horizontal_32dp)

        val texts = LinearLayout(content.context)
        texts.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        texts.orientation = LinearLayout.VERTICAL
        texts.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        texts.dividerDrawable = ViewUtils.getDrawableCompat(texts.context, R.drawable.rg_divider_horizontal_16dp)

        val title = TextView(texts.context)
        title.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title.text = "Exampleflix is currently offline for a database upgrade.\nWe'll be back shortly!"
        TextViewUtils.applyTextStyle(title, AppUtils.mediumTextStyleForView(title, 22f))
        title.setTextColor(ViewUtils.getColorCompat(title.context, R.color.white))
        title.textAlignment = View.TEXT_ALIGNMENT_CENTER
        texts.addView(title)

        val message = TextView(texts.context)
        message.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        message.text = "If you’re looking for recommendations on what to watch, in the meantime we always have picks on our instagram page."
        TextViewUtils.applyTextStyle(message, AppUtils.boldTextStyleForView(message, 16f))
        message.setTextColor(ViewUtils.getColorCompat(message.context, R.color.whiteAlpha70))
        message.textAlignment = View.TEXT_ALIGNMENT_CENTER
        texts.addView(message)
        content.addView(texts)

        val buttons = LinearLayout(content.context)
        buttons.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        buttons.orientation = LinearLayout.VERTICAL
        buttons.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        buttons.dividerDrawable = ViewUtils.getDrawableCompat(buttons.context, R.drawable.rg_divider_horizontal_16dp)

        val statusButton = RGButton(buttons.context)
        statusButton.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        statusButton.buttonType = ButtonStyle.grey
        statusButton.setButtonTitle("Check Status Page")
        // Both buttons share the grey style; what a tap does comes only from the listener constant
        // assigned to each.
        statusButton.setOnClickListener(MenuClickListener.STATUS)
        buttons.addView(statusButton)

        val instagramButton = RGButton(buttons.context)
        instagramButton.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        instagramButton.buttonType = ButtonStyle.grey
        instagramButton.setButtonTitle("Visit Exampleflix on Instagram")
        instagramButton.setOnClickListener(ActionClickListener.INSTAGRAM)
        buttons.addView(instagramButton)
        content.addView(buttons)
        layout.addView(content)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
