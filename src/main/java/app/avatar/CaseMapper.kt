/*
 * Maps RxJava stream values into labels, flags, lists, sizes and observables for the UI, and each
 * CaseMapper instance is tied to one branch by the index it is built with. Callers use the fixed
 * instances from the companion wherever RxJava takes a Function. apply switches on index, casts
 * its argument to the type that branch expects, and returns the derived value. An instance holds
 * no state beyond its index. An index with no branch of its own, such as 29, falls through to the
 * three-Boolean rule at the end.
 */
package app.avatar

import adplacement.CellBannerType
import adplacement.MediaCellModel
import app.binding.Optional
import app.browse.SourceRepository
import app.browse.collection.SourceSelection
import app.catalog.AvailabilityType
import app.catalog.Labels
import app.content.Episode
import app.content.MediaTitle
import app.content.Show
import app.deeplink.EnableFeatureAction
import app.deeplink.HowToConnectAction
import app.deeplink.PlatformRankComparator
import app.details.SwipeViewModel
import app.drawable.Rect2
import app.filter.FilterValue
import app.filter.ItemFields
import app.filter.QueryParam
import app.filter.SortOrder
import app.filter2.Option
import app.home2.ItemComparator
import app.network.body.ConnectivityMonitor
import app.popup.PopupFragment2
import app.presence.PresenceFilter
import app.model.OneTimePrompt
import app.ui.holders.CardHolder
import app.util.AppUtils
import com.brisavo.reelgood.R
import com.brisavo.reelgood.RGApplication
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

// One mapping function per index; the shared instances live in the companion.
class CaseMapper(@JvmField val index: Int) : io.reactivex.functions.Function<Any?, Any?> {
    /**
     * Each call runs only the branch for this instance's index. The casts below throw
     * ClassCastException when a stream feeds the wrong type. Generic casts check only the outer
     * class, so a wrongly typed element fails later, where it is used.
     */
    override fun apply(param: Any): Any? {
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items: RealmList<MediaTitle> = param as RealmList<MediaTitle>
                return items.toTypedArray()
            }
            1 -> {
                val status: MediaTitle = param as MediaTitle
                // Because && binds tighter than ||, this returns "Rent or Buy" when both rent and
                // buy exist, or when any subscription option exists even without rent or buy. A
                // title with only rent or only buy goes on to the next checks.
                if (status.hasRentOption() && status.hasBuyOption()|| status.hasSubscriptionOption()) {
                    return "Rent or Buy"
                } else if (status.hasRentOption()) {
                    return "Rent"
                } else if (status.hasBuyOption()) {
                    return "Buy"
                } else if (status.getContentTypeEnum() != RGMediaContentType.episode &&
                        status.getSourceNames().mapNotNull { sourceName -> SourceRepository.sourcesByName[sourceName] }
                                .filter { source -> !SourceSelection.selectedSources.snapshot().contains(source.key) }
                                .map { source -> source.platforms.values.map { provider -> provider.accessType } }
                                .flatten().contains(AvailabilityType.subscription)
                ) {
                    // Reached for a non-episode when one of its named sources is known to
                    // SourceRepository, is not among the selected sources, and has a platform with
                    // subscription access. Names with no matching source are dropped without
                    // error.
                    return "Subscription"
                } else if (status.getContentTypeEnum() == RGMediaContentType.episode &&
                        status.getSeasonIds().asSequence().plus(status.getTitles().map { it.getTitleId() })
                                .mapNotNull { SourceLookup.INSTANCE.invoke(it) }
                                .filter { SubscriptionChecker.INSTANCE.invoke(it) == true }.count() > 0) {
                    // For episodes, the season ids and title ids are looked up together, and one
                    // hit whose check returns true is enough. A null check result counts as no.
                    return "Subscription"
                }

                // With no subscription found, two cases are labelled from the release date: a
                // non-episode with no source names, and an episode with no season ids and no
                // titles. Any other title gets an empty label.
                if ((status.getContentTypeEnum() != RGMediaContentType.episode && status.getSourceNames().isEmpty())) {
                    status.getReleaseDate()?.also { releaseDate ->
                        if ((releaseDate.time - Date().time).toDouble() < -2.0736E10) {
                            return "Not Streaming"
                        } else {
                            return "Coming Soon"
                        }
                    }
                } else if (!(status.getContentTypeEnum() == RGMediaContentType.episode &&
                                status.getSeasonIds().isEmpty() && status.getTitles().isEmpty())) {
                    return ""
                } else {
                    status.getReleaseDate()?.also { releaseDate ->
                        if ((releaseDate.time - Date().time).toDouble() < -2.0736E10) {
                            return "Not Streaming"
                        } else {
                            return "Coming Soon"
                        }
                    }
                }
                // Reached when the release date is null, so a title with no date gets an empty
                // label.
                return ""
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val prompts = param as ArrayList<OneTimePrompt>
                // minByOrNull yields null for an empty list, and that null is what gets wrapped.
                // When positions tie, the first prompt in list order wins.
                return Optional(prompts
                        .minByOrNull { ruling ->
                            ruling.position
                        })
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val options: List<Show.SeasonAvailability> = param as List<Show.SeasonAvailability>
                // Each season availability becomes a pair of its source and a label list. For
                // example, 3 seasons with access types [rent, rent] give "3 Seasons" plus the one
                // described type, while 1 season gives "1 Season".
                return options.map { option ->
                    val seasons = option.seasons.size.let { seasonCount ->
                        seasonCount.toString().plus(
                                " Season").plus(if (seasonCount > 1) "s" else "")
                    }
                    // Two or more distinct access types read "Multiple", exactly one is described
                    // through Labels, and none gives an empty string.
                    val accessTypes = option.accessTypes.distinct().size.takeIf { it > 1 }?.let {
                        "Multiple"
                    } ?: option.accessTypes.distinct().singleOrNull()?.let { Labels.describeProviderType(it) } ?: ""
                    // The pairs are then ordered by PlatformRankComparator instead of by input
                    // order.
                    option.source to AppUtils.listOfElements(seasons, accessTypes)
                }.sortedWith(PlatformRankComparator<Any?>())
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val args = param as Pair<List<Any?>, List<Any?>>
                // The result holds the first list's items followed by the second list's items.
                return args.first.plus(args.second)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val args = param as Pair<List<Any?>, Boolean>
                // The no-Wi-Fi case is checked first, so it wins even when devices are listed.
                // When the application instance is missing, every text becomes an empty string.
                return AppUtils.singletonListOf(
                    if (!args.second) {
                        PopupFragment2.Config.Item.EmptyItem(PopupFragment2.Config.Item.IconType.warning,
                                RGApplication.instance?.resources?.getString(R.string.play_on_no_wifi_title) ?: "",
                                null, null,
                                RGApplication.instance?.resources?.getString(R.string.play_on_no_wifi_button) ?: "",
                                { EnableFeatureAction.INSTANCE.invoke() })
                    } else if (args.first.isEmpty()) {
                        PopupFragment2.Config.Item.EmptyItem(PopupFragment2.Config.Item.IconType.warning,
                                RGApplication.instance?.resources?.getString(R.string.play_on_no_devices_found_title) ?: "",
                                RGApplication.instance?.resources?.getString(R.string.play_on_no_devices_found_subtitle) ?: "",
                                null,
                                RGApplication.instance?.resources?.getString(R.string.play_on_no_devices_found_button) ?: "",
                                { HowToConnectAction.INSTANCE.invoke() })
                    } else {
                        // This return leaves apply directly, so a non-empty device list is passed
                        // on as it is and is not wrapped by singletonListOf.
                        return args.first
                    }
                )
            }
            6 -> {
                val reachability = param as ConnectivityMonitor.Reachability
                // Only reachableViaWiFi gives true; every other reachability value gives false.
                return reachability == ConnectivityMonitor.Reachability.reachableViaWiFi
            }
            7 -> {
                val rating: Rect2 = param as Rect2
                // The test is strictly greater, so a width of exactly 128 gives false.
                return rating.width > 128
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val availability = param as Triple<Boolean, CellBannerType, Boolean>
                // Worked cases: (false, any, any) gives true and (true, promotion, false) gives
                // true, while (true, promotion, true) and (true, onServices, false) give false.
                return !availability.first || (!availability.third && availability.second == CellBannerType.promotion)
            }
            9 -> {
                val anInt: CellBannerType = param as CellBannerType
                // The when is an exhaustive expression over CellBannerType, so a new constant will
                // not compile until it is handled here. notOnServices maps to 0.0f, and the other
                // two map to 1.0f.
                return if (when (anInt) {
                    CellBannerType.onServices, CellBannerType.promotion -> false
                    CellBannerType.notOnServices -> true
                }) 0.0f else 1.0f
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val allValues = param as Pair<Map<String, FilterValue>, Map<String, Option.Changes>>
                // Takes the SortFilter from the first pending change that sets one; later changes
                // that also set a sort are not looked at.
                val sortOrder = allValues.second.values.firstOrNull { value ->
                    value.setFilters.any { it is FilterValue.SortFilter }
                }?.setFilters?.find { it is FilterValue.SortFilter }
                val sortRemoved = allValues.second.values.any { value ->
                    value.removeFilters.contains(QueryParam.sort)
                }
                val currentSort = allValues.first["sort"]
                // A pending sort removal outranks everything. After that, a pending sort other
                // than DEFAULT or popular gives true. Otherwise the current "sort" value decides,
                // so a pending DEFAULT sort does not hide a custom current sort.
                return if (sortRemoved) {
                    false
                } else if (sortOrder is FilterValue.SortFilter &&
                        sortOrder.sort.key != SortOrder.DEFAULT.key && sortOrder.sort.key != SortOrder.popular.key) {
                    true
                } else {
                    currentSort is FilterValue.SortFilter &&
                            currentSort.sort.key != SortOrder.DEFAULT.key && currentSort.sort.key != SortOrder.popular.key
                }
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val overlay = param as Triple<Any?, Triple<Any?, Any?, Any?>, Any?>
                // The inner triple is rebuilt element by element and paired with the outer first
                // element; the outer third element is dropped.
                val (a, b, c) = overlay.second
                val e = Triple(a, b, c)
                return overlay.first to e
            }
            12 -> {
                val detail = param as Show
                return detail.isAvailableOnline()
            }
            13 -> {
                val model = param as SwipeViewModel
                return model.item.title
            }
            14 -> {
                val loading = param as Boolean
                return if (loading) {
                    // While loading, ticks every 200 ms pass through PresenceFilter. When not
                    // loading, the result is an observable that emits nothing and never completes.
                    io.reactivex.internal.operators.observable.ObservableFilter(io.reactivex.Observable.interval(200L, TimeUnit.MILLISECONDS), PresenceFilter)
                } else {
                    io.reactivex.internal.operators.observable.ObservableNever.INSTANCE
                }
            }
            15 -> {
                val map = param as Map<*, *>
                // Keys are dropped, and only the values are ordered, by ItemComparator.
                return map.values.sortedWith(ItemComparator<Any?>())
            }
            16 -> {
                // Only ArrayList is accepted; any other List type throws here.
                return (param as ArrayList<*>).isEmpty()
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val items = param as ArrayList<MediaTitle>
                // Order is kept, with one card item for each title.
                return items.map {
                    CardHolder.Item(MediaCellModel(it, null), null)
                }
            }
            18 -> {
                val season = param as Show
                // A null from parseReturningOn gives an empty string. The formatter uses the
                // default locale, and dd pads the day to two digits.
                return season.parseReturningOn()?.let { date ->
                    "Returns ${
                        SimpleDateFormat("MMM dd, yyyy").format(date)
                    }"
                } ?: ""
            }
            19 -> {
                val episode = param as Episode
                return episode.getPreviousEpisodeId()
            }
            20 -> {
                val episode = param as Episode
                return episode.getShowId()
            }
            21 -> {
                val status = param as MediaTitle
                return !status.isReleased()
            }
            22 -> {
                val item = param as Episode
                // If Show.create returns null, an empty string takes the place of the rating.
                return Show.create(item.getShowId(), null, null)?.let { ItemFields.getItemRating(it) } ?: ""
            }
            23 -> {
                val direction = param as Boolean
                // Returns a color resource id, not a resolved color value.
                return if (direction) R.color.reelgoodGreenAlpha80 else R.color.whiteAlpha12
            }
            24 -> {
                val typeVisible = param as Boolean
                return if (typeVisible) 14f else 16f
            }
            25 -> {
                val boolean = param as Boolean
                return !boolean
            }
            26 -> {
                val boolean = param as Boolean
                return if (boolean) 5 else 4
            }
            27 -> {
                val boolean = param as Boolean
                return !boolean
            }
            28 -> {
                val loading = param as Boolean
                return if (loading) 14f else 16f
            }
            30 -> {
                // The title's seen state, for a button's selected state.
                return (param as MediaTitle).isSeen()
            }
            else -> {
                // Index 29 and any index without its own branch land here and must receive three
                // Booleans. The result is true when x holds and at least one of y and z holds:
                // (true, false, true) gives true, and (false, true, true) gives false.
                val (x, y, z) = param as Triple<Boolean, Boolean, Boolean>
                return x && (y || z)
            }
        }
    }

    companion object {
        /**
         * Each index from 0 to 29 gets one shared instance in this block.
         */
        @JvmField val TO_MEDIA_ARRAY = CaseMapper(0)
        @JvmField val MEDIA_STATUS_LABEL = CaseMapper(1)
        @JvmField val MIN_RANK_ITEM = CaseMapper(2)
        @JvmField val SEASON_LABELS = CaseMapper(3)
        @JvmField val SPLIT_FREE_RENT_BUY = CaseMapper(4)
        @JvmField val NO_WIFI_WARNING = CaseMapper(5)
        @JvmField val REACHABLE_ON_WIFI = CaseMapper(6)
        @JvmField val WIDE_BOUNDS = CaseMapper(7)
        @JvmField val PROMO_VISIBILITY = CaseMapper(8)
        @JvmField val ALPHA_FROM_KIND = CaseMapper(9)
        @JvmField val SORT_FILTER_CHANGED = CaseMapper(10)
        @JvmField val OVERLAY_ITEM = CaseMapper(11)
        @JvmField val DETAIL_FLAG = CaseMapper(12)
        @JvmField val ITEM_KEY = CaseMapper(13)
        @JvmField val SHOW_LOADING_DELAYED = CaseMapper(14)
        @JvmField val FLATTEN_VALUES = CaseMapper(15)
        @JvmField val IS_EMPTY = CaseMapper(16)
        @JvmField val TO_MEDIA_ITEMS = CaseMapper(17)
        @JvmField val RETURNS_DATE_TEXT = CaseMapper(18)
        @JvmField val SUBTITLE_TEXT = CaseMapper(19)
        @JvmField val STATUS_TEXT = CaseMapper(20)
        @JvmField val NOT_RELEASED = CaseMapper(21)
        @JvmField val DESCRIPTION_TEXT = CaseMapper(22)
        @JvmField val ACCENT_COLOR = CaseMapper(23)
        @JvmField val TEXT_SIZE_FROM_BOOL = CaseMapper(24)
        @JvmField val INVERT_BOOLEAN = CaseMapper(25)
        @JvmField val COLUMN_COUNT  = CaseMapper(26)
        @JvmField val NEGATE  = CaseMapper(27)
        @JvmField val LARGE_TEXT_SIZE = CaseMapper(28)
        /**
         * Index 29 has no branch of its own and is handled by the else rule in apply.
         */
        @JvmField val CHECK_THREE_FLAGS = CaseMapper(29)

        // The same instances under the names other callers give them.
        @JvmField val BADGE_VISIBILITY = PROMO_VISIBILITY
        @JvmField val availability = DETAIL_FLAG
        /**
         * Unlike the two aliases above, this is a separate instance with its own index, 30.
         */
        @JvmField val SEEN_STATE = CaseMapper(30)
    }
}
