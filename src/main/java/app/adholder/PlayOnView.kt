/*
 * Builds the "play on" panel for one media item from a view model's reactive state, as a vertical
 * stack of sections whose item views are rebuilt each time the state changes. bindViewModel
 * combines the view model's season, episode and availability streams into a list of PlayOnSection
 * values and pushes that list into sectionsSubject. The init block turns each list into views, and
 * createItemView builds one view for each Item variant. Click subscriptions for the current views
 * sit in lifecycleDisposable, which is disposed when a new list arrives and on unbind or
 * disposeInstance. The binding's own subscriptions sit in bindCompositeDisposable, which is
 * replaced on each rebind.
 */
package app.adholder

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import app.analytics.Analytics
import app.binding.DisposableBinder
import app.binding.InstanceDisposableBinder
import app.binding.Optional
import app.binding.bindTo
import app.binding.dp
import app.binding.mapWeak
import app.browse.SourceRepository
import app.cast.CastService
import app.connection.TvConnection
import app.deeplink.RGRouter
import app.deeplink.tvOptions
import app.details.MediaCastViewModel
import app.details.PlayOnTvTarget
import app.event.UiEvent
import impressions.MediaAvailabilityCard as MediaPlayCardView
import app.model.SpanList
import app.popup.PopupFragment2 as TvPickerFragment
import realmaccess.RealmProvider
import app.storage.CachedMedia
import app.tv.TvDevicesCardView
import app.util.Units
import app.view.ViewUtils
import app.view2.TextSizer
import com.brisavo.reelgood.R
import com.brisavo.reelgood.RGApplication
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.jakewharton.rxbinding3.view.clicks
import java.lang.ref.WeakReference

/**
 * A RelativeLayout that holds one LinearLayout of sections. tall picks the larger of two heights
 * for rows and cards, and spacing adds 8dp side margins around that LinearLayout. Both are fixed
 * at construction and are read again each time item views are built.
 */
class PlayOnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val tall: Boolean = true,
    val spacing: Boolean = true
) : RelativeLayout(context, null, defStyleAttr), InstanceDisposableBinder, DisposableBinder {

    /**
     * Starts as an empty string and then follows viewModel.titleKeys once bindViewModel runs,
     * keeping the latest value for late subscribers.
     */
    var titleSubject                                            = com.jakewharton.rxrelay2.BehaviorRelay.createDefault<String>("")
    /**
     * Set by bindViewModel and read later by source cards and by click handlers. Handlers read it
     * at click time, so after a rebind they act on the newest model.
     */
    var viewModel                                               : MediaCastViewModel? = null
    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    /**
     * Holds the subscriptions of the current binding. bindViewModel swaps in a new set and
     * disposes the old one.
     */
    @get:JvmName("bindCompositeDisposableProperty") var bindCompositeDisposable                        : io.reactivex.disposables.CompositeDisposable? = null
    /**
     * Its default empty list is emitted as soon as init subscribes, so the panel starts with no
     * sections.
     */
    private val sectionsSubject                                 = com.jakewharton.rxrelay2.BehaviorRelay.createDefault<List<PlayOnSection>>(emptyList())
    // the Java interface declares getInstanceCompositeDisposable(): a Kotlin property can't override it
    override fun getInstanceCompositeDisposable() = instanceCompositeDisposable
    /**
     * Holds the init subscription that turns section lists into views, for as long as this
     * instance lives.
     */
    @get:JvmName("instanceCompositeDisposableProperty") val instanceCompositeDisposable                    : io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds the click subscriptions of the item views now on screen. Each new section list
     * disposes it and replaces it.
     */
    @JvmField var lifecycleDisposable                           : io.reactivex.disposables.CompositeDisposable? = null

    /**
     * For Java callers that pass a defaults mask: bit 2 leaves attrs null, bit 4 defStyleAttr 0,
     * bit 8 tall and bit 16 spacing at their default true.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, tall: Boolean, spacing: Boolean, mask: Int) : this(
        context,
        if (mask and 2 != 0) null else attrs,
        if (mask and 4 != 0) DEFAULT_STYLE_ATTR else defStyleAttr,
        if (mask and 8 != 0) true else tall,
        if (mask and 16 != 0) true else spacing
    )

    /**
     * Sets up the section container and the pipeline from sectionsSubject to views once. After
     * that, views change only through values pushed into sectionsSubject.
     */
    init {

        // Sections are stacked vertically, with an 8dp divider drawable between them but not
        // before the first or after the last.
        val layout                                              = LinearLayout(context).apply {

            orientation                                         = LinearLayout.VERTICAL
            showDividers                                        = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable                                     = context.resources.getDrawable(R.drawable.rg_divider_horizontal_8dp, null)
            layoutParams                                        = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {

                val leftMargin                                  = if (spacing) dp(8) else 0
                val rightMargin                                 = if (spacing) dp(8) else 0

                // Inside apply, topMargin and bottomMargin are the new params' own fields, so only
                // the left and right margins change here.
                setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            }
        }

        // Each new list of sections replaces the item views and the subscriptions made for them
        sectionsSubject
            .map { sections ->

                lifecycleDisposable?.dispose()
                // A new set is created before any view of this list is built, because
                // createItemView adds each click subscription to it. Disposing the previous set
                // first stops clicks on the views about to be removed.
                val itemDisposables                             = io.reactivex.disposables.CompositeDisposable()
                lifecycleDisposable                             = itemDisposables

                // Each section becomes its own vertical LinearLayout, with its items in list
                // order. For example, three sections holding 2, 1 and 1 items give three child
                // layouts holding 2, 1 and 1 views.
                sections.map { section ->

                    val sectionView                             = LinearLayout(context)
                    sectionView.orientation                     = LinearLayout.VERTICAL
                    section.items.forEach { sectionItem -> sectionView.addView(createItemView(sectionItem, itemDisposables)) }
                    sectionView
                }
            }
            .subscribe({ views -> layout.removeAllViews(); views.forEach { layout.addView(it) } }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .apply { instanceCompositeDisposable.add(this) }

        // Added last, after the pipeline already filled it from the default empty list, which
        // leaves it with no children.
        addView(layout)
    }

    /**
     * Connects a view model to this view. Calling it again for another model starts the new
     * bindings before the old ones are disposed, so the old model stops driving the sections once
     * the new set is stored.
     */
    fun bindViewModel(viewModel: MediaCastViewModel) { run {

        val compositeDisposable                                 = io.reactivex.disposables.CompositeDisposable()
        this.viewModel                                          = viewModel

        // The title subscription joins the same set as the sections one, so a rebind or an unbind
        // drops both together.
        viewModel.titleKeys.bindTo(titleSubject)
            .apply { compositeDisposable.add(this) }

        // Read once here. Whether a TV row is offered is therefore fixed for the life of this
        // binding, while its device count and discovery flag stay live.
        val castSettings                                        = viewModel.castSettingsFlow
        // Pairs the season options with the optional rent/buy info. Like the other two pairs, it
        // emits nothing until both of its sources have emitted.
        val streamData                                          = io.reactivex.Observable.combineLatest(viewModel.seasonItems, viewModel.errorState) { seasonItems, errorState -> seasonItems to errorState }
        val episodeData                                         = io.reactivex.Observable.combineLatest(viewModel.episodeItems, viewModel.selectedCount) { episodeItems, selectedCount -> episodeItems to selectedCount }
        val rentBuyData                                         = io.reactivex.Observable.combineLatest(viewModel.isAvailable, viewModel.mediaTypeFlow) { isAvailable, ctype -> isAvailable to ctype }
        // The three-source combineLatest emits a Triple whenever any pair changes, but only after
        // every pair has a value. Until then the panel keeps its previous sections.
        val combined                                            = io.reactivex.Observable.combineLatest(
            io.reactivex.internal.functions.Functions.toFunction { streamInfo: Pair<List<Pair<String, List<String>>>, Optional<Pair<Int, List<String>>>>,
                         episodeInfo: Pair<List<Pair<String, List<String>>>, Int>,
                         rentBuyInfo: Pair<Boolean, RGMediaContentType> -> Triple(streamInfo, episodeInfo, rentBuyInfo) },
            io.reactivex.Flowable.bufferSize(),
            streamData,
            episodeData,
            rentBuyData
        )

        // Maps each Triple to a section list, choosing among three cases in order: loading,
        // nothing available, or the full list of options.
        combined.mapWeak(this) rinse@{ (streamInfo, episodeInfo, rentBuyInfo) ->

            val (streamingOptions, rentBuyOptions)              = streamInfo
            val (episodeOptions, selectedCount)                 = episodeInfo
            val (available, mtype)                              = rentBuyInfo

            // While availability is false, a single full-width loading row replaces every other
            // section, whatever the options hold.
            if (!available) {

                val loadingSection                              = listOf(Item.Loading)
                val loadingContainer                            = listOf(PlayOnSection(loadingSection, PlayOnSection.Width.full))

                return@rinse loadingContainer
            }

            // With no season options and a selectedCount of zero or less, a single warning
            // replaces the whole panel. A selectedCount of 1 with no options skips this and
            // reaches the list below instead.
            if (streamingOptions.isEmpty() && selectedCount <= 0) {

                // For shows and movies the warning is stacked vertically with an icon, and for
                // other types it sits in a plain horizontal row. The same flag fills both the
                // vertical and the icon slot of Item.warning.
                val isBold                                      = mtype?.let { type -> type == RGMediaContentType.show || type == RGMediaContentType.movie } ?: false
                val moreMsgAddSpacing                           = isBold
                val text                                        = resources.getString(
                    when(mtype) {

                        RGMediaContentType.show                 -> R.string.media_play_on_not_available_any_show
                        RGMediaContentType.movie                -> R.string.media_play_on_not_available_any_movie
                        else                                    -> R.string.media_play_on_not_available_any
                    }
                )

                // The warning gets the partialRow width, the same tag used for the smaller warning
                // further down.
                val warningSection                              = listOf(Item.warning(text, isBold, moreMsgAddSpacing))
                val warningContainer                            = listOf(PlayOnSection(warningSection, PlayOnSection.Width.partialRow))

                return@rinse warningContainer
            }

            val sections                                        = ArrayList<PlayOnSection>()
            val streaming                                       = ArrayList<Item>()

            // With no season options, a horizontal warning row with an icon is placed first. The
            // episode options then stand in as the list of sources, followed by rent/buy when it
            // is present.
            if (streamingOptions.isEmpty()) {

                val text                                        = resources.getString(R.string.media_play_on_not_available_your)
                val section                                     = listOf(Item.warning(text, false, true))

                sections.add(PlayOnSection(section, PlayOnSection.Width.partialRow))
                // Each (key, subtitle lines) pair becomes one source card, in the order given.
                val unavailableOptions = episodeOptions.map { (pkey, subtitle) -> Item.source(pkey, subtitle) }

                streaming.addAll(unavailableOptions)

                // The rent/buy card is added only in this branch. When season options exist, no
                // rent/buy card is shown.
                rentBuyOptions.value?.let { (count, subtitle) ->

                    val rentBuy                                 = Item.rentBuy(count, subtitle)

                    streaming.add(rentBuy)
                }

            } else {

                // Season options, when present, are the only sources listed, and the episode
                // options are not used.
                val availableOptions                            = streamingOptions.map { (pkey, subtitle) -> Item.source(pkey, subtitle) }

                streaming.addAll(availableOptions)
            }

            // A TV row follows the sources only when cast settings were present at bind time. It
            // is the last item of the columns section.
            castSettings?.let { settings ->

                val devices                                     = Item.tv(settings.devicesFound, settings.discovering)

                streaming.add(devices)
            }

            // The sources, rent/buy card and TV row share one columns section, added after the
            // optional warning section.
            PlayOnSection(streaming, PlayOnSection.Width.columns).also(sections::add)

            // Counts the sources actually listed, which are episode options when the season list
            // is empty.
            val streamCount                                     = if (streamingOptions.isEmpty()) episodeOptions.size else streamingOptions.size
            // The rent/buy count comes from the optional pair's first value and is 0 when absent.
            // It counts toward the total in both branches.
            val rentBuyCount                                    = rentBuyOptions.value?.first ?: 0

            // A "more services" row appears when the selected count is greater than the listed
            // sources plus the rent/buy count. For example, 2 sources, a rent/buy count of 3 and a
            // selectedCount of 7 give 7 > 5, so the row shows the count 7. With a selectedCount of
            // 5 it would not appear.
            if (selectedCount > streamCount + rentBuyCount) {

                val moreServices                                = PlayOnSection(listOf(Item.moreService(selectedCount)), PlayOnSection.Width.columns)

                sections.add(moreServices)
            }

            sections
        }
        .bindTo(sectionsSubject)
        .apply { compositeDisposable.add(this) }

        // Disposed only after the new subscriptions exist, so there is no moment with no binding
        // in place.
        bindCompositeDisposable?.dispose()
        bindCompositeDisposable = compositeDisposable
    }}

    /**
     * Builds one view for an Item. Every click subscription it makes goes into disposables, the
     * set owned by the current section list. Handlers reach this view through a weak reference, so
     * a handler that fires after the view has gone does nothing.
     */
    fun createItemView(item                                     : Item, disposables: io.reactivex.disposables.CompositeDisposable): View { val weakThis = WeakReference(this)

        val ctx                                                 = context

        // Each Item variant has exactly one branch, and the sealed class lets the when expression
        // cover them all without an else.
        return when (item) {

            is Item.source                                      -> MediaPlayCardView(
                ctx,
                tall                                            = tall,
                key                                             = item.key,
                title                                           = "Play On " + SourceRepository.instance.displayName(item.key),
                subtitle                                        = item.subtitle,
                viewModel                                       = viewModel
            )
            is Item.rentBuy                                     -> {

                // The card is made transparent and flat, without elevation. Its radius and compat
                // padding shape the clip around the translucent row inside.
                val cardView                                    = CardView(ctx, null)
                cardView.radius                                 = dp(8).toFloat()
                cardView.useCompatPadding                       = true
                cardView.preventCornerOverlap                   = false
                cardView.elevation                              = 0f
                cardView.setCardBackgroundColor(0)
                cardView.layoutParams                           = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val wrapperView                                 = RelativeLayout(ctx)
                // The row is 48dp tall when tall is set and 32dp otherwise. Every other size in
                // this card is worked out from that height.
                wrapperView.layoutParams                        = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(if (tall) 48 else 32))
                wrapperView.setBackgroundColor(ViewUtils.color(wrapperView.context, R.color.whiteAlpha16))

                val actionContentView                           = LinearLayout(wrapperView.context)
                val contentParams                               = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val topMargin                                   = if (tall) dp(8) else dp(4)
                val bottomMargin                                = if (tall) dp(8) else dp(4)
                val rightMargin                                 = dp(8)
                // The content is inset 8dp on all sides when tall, and 4dp on the left, top and
                // bottom otherwise, with the right inset at 8dp in both cases.
                contentParams.setMargins(if (tall) dp(8) else dp(4), topMargin, rightMargin, bottomMargin)
                actionContentView.layoutParams                  = contentParams
                actionContentView.orientation                   = LinearLayout.HORIZONTAL
                actionContentView.showDividers                  = LinearLayout.SHOW_DIVIDER_MIDDLE
                actionContentView.dividerDrawable               = ViewUtils.drawable(actionContentView.context, R.drawable.rg_divider_vertical_16dp)
                actionContentView.gravity                       = Gravity.CENTER_VERTICAL

                // ConstraintSet links views by id, so the container and the icon each get an id
                // before any constraint is made.
                val imageContainerView                          = ConstraintLayout(actionContentView.context)
                imageContainerView.layoutParams                 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                ViewUtils.assignId(imageContainerView)

                val actionImageView                             = ImageView(actionContentView.context)
                actionImageView.setImageDrawable(ViewUtils.drawable(actionImageView.context, R.drawable.rg_symbols_rent_buy_service_icon))
                ViewUtils.assignId(actionImageView)
                // A width of 0 lets the constraints set the width. With the 2:1 ratio below and
                // the height following the row, the icon is twice as wide as it is tall.
                actionImageView.layoutParams                    = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                imageContainerView.addView(actionImageView)

                // Keeps the icon at a 2:1 ratio, pinned to the top and bottom of its container
                val constraintSet                               = ConstraintSet()
                // Worked example: a tall row is 48dp, less 8dp at the top and 8dp at the bottom,
                // which leaves 32dp of height and gives a 64dp-wide icon. A short row gives 32 − 4
                // − 4 = 24dp tall and 48dp wide.
                constraintSet.setDimensionRatio(actionImageView.id, "2:1")
                constraintSet.connect(actionImageView.id, ConstraintSet.TOP, imageContainerView.id, ConstraintSet.TOP)
                constraintSet.connect(actionImageView.id, ConstraintSet.BOTTOM, imageContainerView.id, ConstraintSet.BOTTOM)
                constraintSet.applyTo(imageContainerView)
                actionContentView.addView(imageContainerView)

                val sourceTitleLabel                            = TextView(actionContentView.context)
                val titleParams                                 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The title takes all space left after the icon and subtitle and is cut to one
                // line. The subtitle, with weight 0, keeps its natural width.
                titleParams.weight                              = 1f
                sourceTitleLabel.layoutParams                   = titleParams
                sourceTitleLabel.text                           = resources.getString(R.string.media_play_on_rent_buy_count, item.count)
                TextSizer.setTextSizePx(sourceTitleLabel, Units.sp(this, 16f))
                sourceTitleLabel.maxLines                       = 1
                sourceTitleLabel.setTextColor(ViewUtils.color(sourceTitleLabel.context, R.color.white))
                actionContentView.addView(sourceTitleLabel)

                val sourceSubtitleLabel                         = TextView(actionContentView.context)
                val subtitleParams                              = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                subtitleParams.weight                           = 0f
                sourceSubtitleLabel.layoutParams                = subtitleParams
                // Each subtitle entry goes on its own line, and an empty list gives an empty
                // label.
                sourceSubtitleLabel.text                        = item.subtitle.joinToString("\n")
                // The lineHeight setter exists only from API 28, so older devices keep the default
                // line spacing.
                if (Build.VERSION.SDK_INT >= 28) {

                    sourceSubtitleLabel.lineHeight              = dp(16)
                }
                sourceSubtitleLabel.textAlignment               = View.TEXT_ALIGNMENT_VIEW_END
                sourceSubtitleLabel.textSize                    = 14f
                sourceSubtitleLabel.setTextColor(ViewUtils.color(sourceSubtitleLabel.context, R.color.whiteAlpha48))
                actionContentView.addView(sourceSubtitleLabel)

                wrapperView.addView(actionContentView)

                // A transparent button added after the content covers the whole row and sits above
                // it in the RelativeLayout, so taps anywhere on the row go to the button.
                val actionButton                                = Button(wrapperView.context)
                actionButton.layoutParams                       = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                actionButton.setBackgroundColor(ViewUtils.color(actionButton.context, R.color.transparent))
                // A tap asks the currently bound view model for rent/buy options. Nothing happens
                // if this view is gone or no model is bound.
                disposables.add(actionButton.clicks().subscribe({ weakThis.get()?.viewModel?.showRentBuyOptions() }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
                wrapperView.addView(actionButton)

                cardView.addView(wrapperView)
                cardView
            }
            is Item.tv                                          -> TvDevicesCardView(
                ctx,
                tall                                            = tall,
                devicesFound                                    = item.devicesFound,
                discovering                                     = item.discovering
            ) {

                // Opens the TV picker for the media currently bound to this view
                val playOnView                                  = weakThis.get()
                // If no model is bound when the row is tapped, the tap does nothing, and no
                // tracking event is sent either.
                val model                                       = playOnView?.viewModel

                if (model != null) {

                    val pKey                                    = model.media.pKey
                    val contentType                             = model.media.contentTypeEnum
                    val option                                  = model.option
                    val trackedType                             = model.media.contentTypeEnum
                    val rgId                                    = model.media.rgId
                    val typeName                                = trackedType.rawValue
                    // Counts only discovered devices that have a nearestDevice. It is 0 when
                    // discovery holds no values yet, and discovering falls back to false when its
                    // relay has no value.
                    val tvs                                     = CastService.discovery.devices.value?.values?.mapNotNull { device -> device.nearestDevice }
                    val tvCount                                 = tvs?.size ?: 0
                    val discovering                             = CastService.discovering.value ?: false

                    // The tracking event is sent before the media lookup, so it is recorded even
                    // when no picker opens.
                    Analytics.track(UiEvent.PlayOnTvTapped(typeName, rgId, option, tvCount, discovering))

                    val tvRoute                                 = RGRouter.ModalPresenter.INSTANCE
                    val target                                  = PlayOnTvTarget(contentType, pKey, option)

                    // Stored media is only looked up for keys that start with a known content type
                    val media                                   = if (pKey.isNotEmpty() && RGMediaContentType.fromRawValue(pKey.split("-").first()) != null) {

                        // The lookup runs only for a non-empty key whose part before the first
                        // dash parses as a content type. It takes the first CachedMedia whose
                        // _pKey equals the key.
                        val realm                               = RealmProvider.defaultRealm()
                        realm.where(CachedMedia::class.java).equalTo("_pKey", pKey).findFirst()
                    } else {

                        null
                    }

                    // The picker opens only for stored movies, episodes and shows. Any other
                    // stored type, or no stored match, ends the tap after tracking.
                    if (media != null && (media.contentTypeEnum == RGMediaContentType.movie
                                || media.contentTypeEnum == RGMediaContentType.episode
                                || media.contentTypeEnum == RGMediaContentType.show)) {

                        val mediaType                           = media.contentTypeEnum
                        val mediaRgId                           = media.rgId
                        // Rebuilds the TV option list each time the device list changes, using the
                        // stored media's own type and id rather than the bound model's.
                        val tvOptions                           = CastService.deviceList().map { devices -> tvRoute.tvOptions(devices, media, mediaType, mediaRgId, option, target) }
                        // Pairs the newest option list with the key of the connected TV, so that
                        // entry is marked connected and updates as either side changes.
                        val options                             = io.reactivex.Observable.combineLatest(tvOptions, TvConnection.connected.map { connected -> TvConnection.connectedKey(connected) }) { first, second -> first to second }
                            .map { (items, connectedKey) -> TvConnection.markConnected(items, connectedKey) }

                        // If the application instance is null, the header and footer fall back to
                        // empty text.
                        val selectTitle                         = RGApplication.instance?.resources?.getString(R.string.play_on_select_a_tv) ?: ""
                        val header                              = TvPickerFragment.Config.Header(selectTitle, { CastService.restartDiscovery() }, CastService.discovering)
                        val notListed                           : CharSequence = RGApplication.instance?.resources?.getText(R.string.play_on_tv_not_listed) ?: ""
                        val footer                              = TvPickerFragment.Config.Footer(notListed, { RGRouter.showTvNotListed() })
                        val config                              = TvPickerFragment.Config(header, options, footer)

                        // The header's action restarts discovery and shows the discovering state,
                        // and the footer's action opens the "TV not listed" screen.
                        RGRouter.present(RGRouter.instance, TvPickerFragment(config), false, false, false, 10)
                    }
                }
            }
            is Item.Loading                                     -> {

                // A centered row holding a spinner and a label, with an 8dp divider between them.
                val warningStackView                            = LinearLayout(ctx)
                warningStackView.layoutParams                   = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                warningStackView.orientation                    = LinearLayout.HORIZONTAL
                warningStackView.showDividers                   = LinearLayout.SHOW_DIVIDER_MIDDLE
                warningStackView.dividerDrawable                = warningStackView.context.resources.getDrawable(R.drawable.rg_divider_vertical_8dp, null)
                warningStackView.gravity                        = Gravity.CENTER

                val progressBar                                 = ProgressBar(warningStackView.context)
                // A fixed 18dp indeterminate spinner. Its tint uses the same translucent white as
                // the label.
                progressBar.layoutParams                        = LinearLayout.LayoutParams(dp(18), dp(18))
                progressBar.isIndeterminate                     = true
                val barResources                                = progressBar.context.resources
                // getColor with a theme argument exists only from API 23, so older devices use the
                // one-argument form.
                progressBar.indeterminateTintList               = ColorStateList.valueOf(
                    if (Build.VERSION.SDK_INT >= 23) barResources.getColor(R.color.whiteAlpha48, null) else barResources.getColor(R.color.whiteAlpha48)
                )
                warningStackView.addView(progressBar)

                val warningLabel                                = TextView(warningStackView.context)
                warningLabel.text                               = context.getString(R.string.media_play_on_loading)
                warningLabel.textSize                           = 16f
                val labelResources                              = warningLabel.context.resources
                warningLabel.setTextColor(
                    if (Build.VERSION.SDK_INT >= 23) labelResources.getColor(R.color.whiteAlpha48, null) else labelResources.getColor(R.color.whiteAlpha48)
                )
                warningLabel.textAlignment                      = View.TEXT_ALIGNMENT_CENTER
                warningLabel.layoutParams                       = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                warningStackView.addView(warningLabel)

                warningStackView
            }
            is Item.warning                                     -> {

                // Used both for the panel-wide warning and for the smaller warning above the
                // source list.
                val warningStackView                            = LinearLayout(ctx)
                warningStackView.layoutParams                   = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                warningStackView.orientation                    = LinearLayout.HORIZONTAL
                warningStackView.showDividers                   = LinearLayout.SHOW_DIVIDER_MIDDLE
                warningStackView.dividerDrawable                = warningStackView.context.resources.getDrawable(R.drawable.rg_divider_vertical_8dp, null)
                warningStackView.gravity                        = Gravity.CENTER
                // This assignment overrides the horizontal orientation set above, so item.vertical
                // alone decides the direction.
                warningStackView.orientation                    = if (item.vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL

                // The 16dp warning icon is added before the label, so it sits to the left or
                // above, depending on orientation.
                if (item.icon) {

                    val warningImageView                        = ImageView(warningStackView.context)
                    warningImageView.setImageDrawable(warningImageView.context.resources.getDrawable(R.drawable.rg_symbols_warning_light, null))
                    warningImageView.layoutParams               = LinearLayout.LayoutParams(dp(16), dp(16))
                    warningStackView.addView(warningImageView)
                }

                val warningLabel                                = TextView(warningStackView.context)
                warningLabel.text                               = item.title
                warningLabel.textSize                           = 16f
                warningLabel.textAlignment                      = View.TEXT_ALIGNMENT_CENTER
                val labelResources                              = warningLabel.context.resources
                warningLabel.setTextColor(
                    if (Build.VERSION.SDK_INT >= 23) labelResources.getColor(R.color.whiteAlpha48, null) else labelResources.getColor(R.color.whiteAlpha48)
                )
                warningLabel.layoutParams                       = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                warningStackView.addView(warningLabel)

                warningStackView
            }
            is Item.moreService                                 -> {

                val moreServicesButton                          = TextView(ctx)
                val parts                                       = ArrayList<CharSequence>()
                val styles                                      = HashMap<IntRange, SpanList>()

                val template                                    = moreServicesButton.context.getString(R.string.media_play_on_all_options)
                // The count is put into the template first and the result is then parsed as HTML,
                // so any markup in the string resource is rendered. A count of 12 enters the text
                // before parsing.
                val text                                        = HtmlCompat.fromHtml(template.format(item.count), HtmlCompat.FROM_HTML_MODE_COMPACT)
                val underline                                   = SpanList(moreServicesButton.context)
                underline.spans.add(UnderlineSpan())
                val length                                      = text.length
                parts.add(text)
                // The range runs from 0 to the full text length. For example, a text of 20
                // characters gives 0..20.
                styles[IntRange(0, length + 0)]                 = underline

                val spannable                                   = SpannableString(TextUtils.concat(*parts.toTypedArray()))
                for ((range, rangeStyle) in styles) {

                    for (span in rangeStyle) {

                        // setSpan treats the end as exclusive, so range.last, which equals the
                        // length, makes the underline cover every character. With a text of 20
                        // characters the span covers positions 0 to 19.
                        spannable.setSpan(span, range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                moreServicesButton.text                         = spannable
                moreServicesButton.gravity                      = Gravity.CENTER_VERTICAL
                TextSizer.setTextSizePx(moreServicesButton, Units.sp(this, 16f))
                moreServicesButton.textAlignment                = View.TEXT_ALIGNMENT_CENTER
                val buttonResources                             = moreServicesButton.context.resources
                moreServicesButton.setTextColor(
                    if (Build.VERSION.SDK_INT >= 23) buttonResources.getColor(R.color.whiteAlpha64, null) else buttonResources.getColor(R.color.whiteAlpha64)
                )
                // The row is 40dp tall when tall is set and 20dp otherwise, and it always fills
                // the section's width.
                moreServicesButton.layoutParams                 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(if (tall) 40 else 20))
                // A tap asks the bound view model to show all options. Nothing happens if this
                // view is gone or no model is bound.
                disposables.add(moreServicesButton.clicks().subscribe({ weakThis.get()?.viewModel?.showAllOptions() }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

                moreServicesButton
            }
        }
    }

    /**
     * After the parent behavior runs, the click subscriptions of the views on screen are disposed
     * as well. The views themselves stay until the next section list replaces them.
     */
    override fun unbind() {

        super.unbind()
        lifecycleDisposable?.dispose()
    }

    /**
     * Also ends the item click subscriptions, which live outside the instance set.
     */
    override fun disposeInstance() {

        super.disposeInstance()
        lifecycleDisposable?.dispose()
    }

    override fun onCleared() = disposeInstance()

    override fun onDestroy() = unbind()

    /**
     * Each variant carries only what createItemView needs to build its view. tv carries live
     * streams, so its card can update without a new section list.
     */
    sealed class Item {

        data class source(val key                               : String, val subtitle: List<String>): Item()
        data class rentBuy(val count                            : Int, val subtitle: List<String>): Item()
        data class tv(val devicesFound                          : io.reactivex.Observable<Int>, val discovering: io.reactivex.Observable<Boolean>): Item()
        data class warning(val title                            : String, val vertical: Boolean, val icon: Boolean): Item()
        data class moreService(val count                        : Int): Item()
        object Loading: Item()
    }

    /**
     * The width tag is chosen by case in bindViewModel: full for loading, partialRow for warnings,
     * and columns for the option list and the more-services row.
     */
    data class PlayOnSection(@JvmField val items                : List<Item>, @JvmField val width: Width) {
        enum class Width { full, partialRow, columns }
    }

    companion object {

        /**
         * Used by the mask constructor when bit 4 asks for the default style attribute.
         */
        const val DEFAULT_STYLE_ATTR                            = 0
    }
}
