/*
 * Builds the Roulette screen in code, with no layout XML: a filters bar at the top, a green spin
 * button pinned to the bottom, and between them a content area holding a poster card, an
 * empty-state icon and a Share pill. Once the views are built, everything shown is driven by Rx
 * streams. The filters bar follows the view model's filters stream. The other views follow
 * CollectionsCache.collectionsObservable, either directly or through one mapped stream. Every
 * subscription goes into compositeDisposable, so those bindings last only as long as that
 * container.
 */
package app.ui

import android.os.Build
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.UiEvent
import app.base.ContainerFragment
import app.binding.BindingUtils
import app.binding.BranchConsumer
import app.binding.UiConsumer
import app.binding.WeakActionConsumer
import app.browse.collection.CollectionsCache
import app.drawable.DispatchFunction
import app.drawable.ItemMapper
import app.drawable.Orientation
import app.filter2.FilterViewModel
import app.filter2.SessionLoader
import app.filters.FiltersPopupLayout
import app.handlers.ActionDispatcher
import app.layout.LayoutHelper
import app.media.cards.MediaPosterView
import app.model.ButtonStyle
import app.model.Screen
import app.roulette.SpinLabel
import app.state.StateMapper
import app.ui.actions.VerticalAnchor
import app.ui.actions.ViewCallback
import app.ui.actions.centerHorizontally
import app.ui.actions.centerVertically
import app.ui.actions.constrainBottomTo
import app.ui.actions.constrainHeight
import app.ui.actions.constrainHeightPercent
import app.ui.actions.constrainTopTo
import app.ui.actions.constrainWidth
import app.ui.actions.fillParent
import app.ui.actions.fitContent
import app.ui.actions.matchParentSize
import app.ui.actions.matchParentWidth
import app.ui.actions.setDimensionRatio
import app.ui.actions.setMargins
import app.ui.actions.wrapHeight
import app.ui.actions.wrapLayout
import app.ui.actions.wrapView
import app.util.Dimensions
import app.view.ViewUtils
import app.view2.setTextSize
import app.util2.AppUtils as UtilAppUtils
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import impression.ImpressionContextProvider
import impression.ImpressionEvent
import impression.JsonSerializable
import ui.stack.StackView
import java.lang.ref.WeakReference
import java.util.Objects

class RouletteFragment : ContainerFragment(), ImpressionContextProvider {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * The view model is a SessionLoader over the shared CollectionsCache instance. Only its
     * filters stream is read here.
     */
    val viewModel: FilterViewModel = SessionLoader(CollectionsCache.INSTANCE)

    override fun onViewGroupReady(viewGroup: ViewGroup) {
        screenName = "Roulette"
        // The title is set on the shared state before the toolbar is signalled, so the toolbar
        // work triggered by that signal can see the new title.
        val state = this.state
        state.title = "Roulette"
        state.connectToToolbar.onNext(Unit)
        // The fragment is held only weakly, so the poster subscription below does not keep it
        // reachable through this reference.
        val reference = WeakReference(this)
        val collections = CollectionsCache.collectionsObservable
        // This fails fast with a NullPointerException before any view is built if the cache has no
        // stream.
        Objects.requireNonNull(collections)
        // This one mapped stream drives the poster binding, the share pill, the empty-state icon
        // and the spin label.
        val observable = io.reactivex.internal.operators.observable.ObservableMap(collections, ItemMapper.HAS_VALUE)

        val layout = ConstraintLayout(viewGroup.context)
        // Every child is passed through LayoutHelper.prepare before it is attached. Attachment
        // goes through addSubview when the parent implements ViewCallback, and through plain
        // addView otherwise.
        LayoutHelper.prepare(layout, viewGroup, null)
        if (viewGroup is ViewCallback) {
            viewGroup.addSubview(layout)
        } else {
            viewGroup.addView(layout)
        }
        wrapLayout(layout).matchParentSize()

        // Filters bar at the top
        val filtersLayout = FiltersPopupLayout(layout.context)
        LayoutHelper.prepare(filtersLayout, layout, null)
        if (layout is ViewCallback) {
            layout.addSubview(filtersLayout)
        } else {
            layout.addView(filtersLayout)
        }
        wrapLayout(filtersLayout).matchParentWidth()
        wrapLayout(filtersLayout).wrapHeight()
        // The four-argument subscribe uses RxJava's default error handler, so an error in the
        // filters stream is reported as a missing-handler error instead of being handled here.
        // Completion and subscription callbacks do nothing.
        compositeDisposable.add(
            viewModel.filters.subscribe(
                ActionDispatcher(filtersLayout, 5),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )

        // Content area between the filters bar and the spin button
        val content = ConstraintLayout(layout.context)
        LayoutHelper.prepare(content, layout, null)
        if (layout is ViewCallback) {
            layout.addSubview(content)
        } else {
            layout.addView(content)
        }
        val bottom = VerticalAnchor.bottom
        // Only the top edge is constrained here. The bottom edge is tied to the spin button at the
        // end of the method, because that button does not exist yet.
        wrapLayout(content).constrainTopTo(filtersLayout, bottom)
        wrapLayout(content).matchParentWidth()

        val cardView = CardView(content.context, null)
        LayoutHelper.prepare(cardView, content, null)
        if (content is ViewCallback) {
            content.addSubview(cardView)
        } else {
            content.addView(cardView)
        }
        ViewUtils.setCornerRadius(cardView, 8f)
        cardView.elevation = 0f
        // Colour 0 is fully transparent ARGB, so the card shows only the poster drawn inside it.
        cardView.setCardBackgroundColor(0)
        // For example, a 1000-pixel-tall content area gives the card a height of 600 pixels. If
        // the 54:100 ratio is read as width to height, the card is then 324 pixels wide.
        wrapView(cardView).constrainHeightPercent(0.6f)
        wrapView(cardView).setDimensionRatio("54:100")
        val cardWrapper = wrapView(cardView)
        cardWrapper.centerHorizontally()
        cardWrapper.centerVertically()

        val mediaPosterView = MediaPosterView(cardView.context)
        LayoutHelper.prepare(mediaPosterView, cardView, null)
        if (cardView is ViewCallback) {
            cardView.addSubview(mediaPosterView)
        } else {
            cardView.addView(mediaPosterView)
        }
        wrapLayout(mediaPosterView).fillParent()
        ViewUtils.setCornerRadius(mediaPosterView, 8f)
        // This is the only binding that explicitly switches to the Android main thread before it
        // touches a view. It gets the raw collections stream, not the mapped one.
        compositeDisposable.add(
            CollectionsCache.collectionsObservable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(BranchConsumer(reference, mediaPosterView, 2), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        compositeDisposable.add(
            BindingUtils.bind(observable, StateMapper.entireGroup(StateMapper.of(mediaPosterView)))
        )

        val emptyStateImageView = ImageView(content.context)
        LayoutHelper.prepare(emptyStateImageView, content, null)
        if (content is ViewCallback) {
            content.addSubview(emptyStateImageView)
        } else {
            content.addView(emptyStateImageView)
        }
        emptyStateImageView.setImageDrawable(
            emptyStateImageView.context.resources.getDrawable(R.drawable.rg_symbols_roulette_icon, null)
        )
        // The icon is 40% of the content height and square, and it is centred on the same point as
        // the poster card.
        wrapView(emptyStateImageView).constrainHeightPercent(0.4f)
        wrapView(emptyStateImageView).setDimensionRatio("1:1")
        val imageWrapper = wrapView(emptyStateImageView)
        imageWrapper.centerHorizontally()
        imageWrapper.centerVertically()
        // The icon is bound to the mapped stream after DispatchFunction.negate, while the poster
        // and the Share pill are bound to the same stream without it.
        val emptyState = io.reactivex.internal.operators.observable.ObservableMap(observable, DispatchFunction.negate)
        compositeDisposable.add(
            BindingUtils.bind(emptyState, WeakActionConsumer(WeakReference(emptyStateImageView), 0))
        )

        // Share button below the poster card
        val shareButtonStackView = StackView(requireContext(), null, 0)
        LayoutHelper.prepare(shareButtonStackView, content, null)
        if (content is ViewCallback) {
            content.addSubview(shareButtonStackView)
        } else {
            content.addView(shareButtonStackView)
        }
        val stackResources = shareButtonStackView.context.resources
        // The two-argument getColor only exists from API 23. Older devices fall back to the
        // theme-less call.
        shareButtonStackView.setBackgroundColor(
            if (Build.VERSION.SDK_INT >= 23) stackResources.getColor(R.color.whiteAlpha16, null)
            else stackResources.getColor(R.color.whiteAlpha16)
        )
        ViewUtils.setCornerRadius(shareButtonStackView, 16f)
        shareButtonStackView.axis = Orientation.horizontal
        shareButtonStackView.spacing = 7.0
        // The pill is fixed at 32 by 90 and sits 16 below the poster card. The 14 dp of horizontal
        // padding set below leaves the rest for the icon, the 7.0 spacing and the label.
        wrapLayout(shareButtonStackView).constrainHeight(32)
        wrapLayout(shareButtonStackView).constrainWidth(90)
        wrapLayout(shareButtonStackView).constrainTopTo(cardView, bottom, 16)
        wrapLayout(shareButtonStackView).centerHorizontally()
        val paddingStart = BindingUtils.dp(14)
        val paddingEnd = BindingUtils.dp(14)
        // Only the left and right padding change. The top and bottom padding are read back so they
        // stay as they were.
        shareButtonStackView.setPadding(
            paddingStart,
            shareButtonStackView.paddingTop,
            paddingEnd,
            shareButtonStackView.paddingBottom
        )
        shareButtonStackView.setOnClickListener(MenuClickListener.ROULETTE)

        val shareIconView = ImageView(requireContext())
        LayoutHelper.prepare(shareIconView, shareButtonStackView, null)
        // The icon and the label are added through addArrangedSubview, so the horizontal stack
        // lays them out instead of the constraint helpers placing them freely.
        shareButtonStackView.addArrangedSubview(shareIconView)
        wrapView(shareIconView).constrainHeight(17)
        wrapView(shareIconView).constrainWidth(13)
        wrapView(shareIconView).centerVertically()
        shareIconView.scaleType = ImageView.ScaleType.FIT_CENTER
        val iconContext = shareIconView.context
        // Below API 24 the drawable is loaded through AppCompatResources. From API 24 the platform
        // resources are used directly.
        shareIconView.setImageDrawable(
            if (Build.VERSION.SDK_INT < 24) androidx.appcompat.content.res.AppCompatResources.getDrawable(iconContext, R.drawable.rg_symbols_share_icon_white)
            else iconContext.resources.getDrawable(R.drawable.rg_symbols_share_icon_white, null)
        )

        val shareLabel = TextView(requireContext())
        LayoutHelper.prepare(shareLabel, shareButtonStackView, null)
        shareButtonStackView.addArrangedSubview(shareLabel)
        shareLabel.text = "Share"
        shareLabel.setTextSize(Dimensions.sp(this, 16f))
        wrapView(shareLabel).fitContent()
        val labelResources = shareLabel.context.resources
        shareLabel.setTextColor(
            if (Build.VERSION.SDK_INT >= 23) labelResources.getColor(R.color.white, null)
            else labelResources.getColor(R.color.white)
        )
        wrapView(shareLabel).centerVertically()
        // The Share pill's visibility group follows the same mapped stream as the poster, so both
        // are driven by the same values.
        compositeDisposable.add(
            BindingUtils.bind(observable, StateMapper.entireGroup(StateMapper.of(shareButtonStackView)))
        )

        // Spin button pinned to the bottom
        val button = RGButton(layout.context)
        LayoutHelper.prepare(button, layout, null)
        if (layout is ViewCallback) {
            layout.addSubview(button)
        } else {
            layout.addView(button)
        }
        // The button has 32 of margin on each side, is 40 tall and sits 34 above the bottom of the
        // root layout. The content area is then anchored to its top edge.
        wrapLayout(button).setMargins(left = 32, right = 32)
        wrapLayout(button).constrainHeight(40)
        wrapLayout(button).constrainBottomTo(layout, margin = 34)
        // The button's label comes from mapping the shared stream through SpinLabel.MAPPER. Errors
        // go to the same default handler as the filters subscription.
        compositeDisposable.add(
            io.reactivex.internal.operators.observable.ObservableMap(observable, SpinLabel.MAPPER)
                .subscribe(UiConsumer(button, 6), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        button.buttonType = ButtonStyle.green
        // The click listener receives both the button and this fragment.
        button.setOnClickListener(ButtonClickListener(button, this))
        // This constraint has to come last, because it needs the button as its anchor. Without it
        // the content area would have no bottom constraint.
        wrapLayout(content).constrainBottomTo(button, VerticalAnchor.top)
    }

    override fun handleBackPress(): Boolean {
        // A Skip event is tracked on every back press before the base class decides whether to
        // consume it.
        UtilAppUtils.trackMixpanelEvent(UiEvent.Skip)
        return super.handleBackPress()
    }

    /**
     * This screen adds no impression properties of its own, whatever the event type.
     */
    override fun <T : JsonSerializable> getOwnContextProperties(state: ImpressionEvent, event: Class<T>): Map<String, Any> {
        return emptyMap()
    }

    override fun createViewModel(): Screen = Screen.roulette

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
