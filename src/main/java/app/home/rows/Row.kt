package app.home.rows

import adplacement.CommonMedia
import adplacement.MediaCollectionItem
import app.details.FilterViewModel
import app.details.MediaCastViewModel
import app.details.MediaItemViewModel
import app.details.SourceSelectionSection
import app.event.MixpanelEventLog
import app.filter.PagedCollection
import app.model.EmptyStateType
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSourceAdPlacement
import java.lang.ref.WeakReference
import io.reactivex.Observable

/**
 * Each subclass is one kind of list row; rowType gives the RowType for each kind. Row data lives
 * in the subclass constructors, while visible is shared state on the base.
 */
sealed class Row {
    /**
     * Declared in the base body, not in any constructor, so data-class equals, hashCode, toString
     * and copy ignore it. Rows differing only in visible compare equal, and copy() starts a new
     * row at false.
     */
    var visible: Boolean = false

    /**
     * No else branch, so this when must stay exhaustive over the sealed subclasses. A new subclass
     * will not compile until it gets a RowType here.
     */
    val rowType: RowType
        get() = when (this) {
            is mediaCollectionRow -> RowType.mediaCollectionRow
            is sectionHeader -> RowType.sectionHeader
            is watchNextTabHeader -> RowType.watchNextTabHeader
            is watchNextEpisode -> RowType.watchNextEpisode
            is comingSoonShow -> RowType.comingSoonShow
            is emptyState -> RowType.emptyState
            is loading -> RowType.loading
            is loadingEmptyState -> RowType.loadingEmptyState
            is mediaDetailsHeader -> RowType.mediaDetailsHeader
            is mediaDetailsPlayOn -> RowType.mediaDetailsPlayOn
            is person -> RowType.person
            is showEpisode -> RowType.showEpisode
            is MediaDetailsShowSegmentRow -> RowType.mediaDetailsShowSegment
            is mediaDetailsSummary -> RowType.mediaDetailsSummary
            is mediaDetailsRelatedCollection -> RowType.mediaDetailsSimilar
            is mediaDetailsRGScore -> RowType.mediaDetailsRGScore
            is MediaDetailsFeedbackRow -> RowType.mediaDetailsFeedback
            is mediaDetailsSeasonSelector -> RowType.mediaDetailsSeasonSelector
            is mediaDetailsContinueWatching -> RowType.mediaDetailsContinueWatching
            is mediaDetailsSubSectionTitle -> RowType.mediaDetailsSubSectionTitle
            is mediaDetailsGenres -> RowType.mediaDetailsGenres
            is mixpanelEventLog -> RowType.mixpanelEventLog
            is serviceSelectionItem -> RowType.serviceSelectionItem
            is serviceSelectionHeaderItem -> RowType.serviceSelectionHeaderItem
            is leftAlignedTextItem -> RowType.leftAlignedTextItem
            is textButtonItem -> RowType.textButtonItem
            is regionSelectionItem -> RowType.regionSelectionItem
            is bestOfCollectionRow -> RowType.bestOfCollectionRow
            is SettingsTabYourServicesRow -> RowType.settingsTabYourServices
            is SettingsTabAuthRow -> RowType.settingsTabAuth
            is SettingsTabNotificationsRow -> RowType.settingsTabNotifications
            is SettingsTabBrowseRow -> RowType.settingsTabBrowse
            is SettingsTabRokuRow -> RowType.settingsTabRoku
            is SettingsTabUserDetailsRow -> RowType.settingsTabUserDetails
            is SettingsTabMoreRow -> RowType.settingsTabMore
            is quadCreative -> RowType.quadCreative
            is filters -> RowType.filters
            is mediaDetailsSourceAdPlacement -> RowType.mediaDetailsSourceAdPlacement
            is mediaDetailsQuadCreative -> RowType.mediaDetailsQuadCreative
        }

    data class mediaCollectionRow(
        val collection: PagedCollection,
        val hideWhenEmpty: Boolean,
    ) : Row()

    data class sectionHeader(val title: String) : Row()

    data class watchNextTabHeader(val model: FilterViewModel) : Row()

    data class watchNextEpisode(val show: String, val position: Int) : Row()

    data class comingSoonShow(val show: String, val position: Int) : Row()

    data class emptyState(val context: EmptyStateType) : Row()

    data class loading(
        val loading: Observable<Boolean>,
    ) : Row()

    data class loadingEmptyState(
        val loading: Observable<Boolean>,
        val context: Observable<MediaCollectionItem.EmptyState>,
    ) : Row()

    data class mediaDetailsHeader(
        val media: String,
    ) : Row()

    data class mediaDetailsPlayOn(
        val media: MediaCastViewModel,
    ) : Row()

    /**
     * A singleton, so every list holding this row shares one instance and one visible flag.
     */
    object MediaDetailsShowSegmentRow : Row()

    data class mediaDetailsSummary(
        val media: String,
    ) : Row()

    data class mediaDetailsRelatedCollection(
        val collection: MediaCollectionItem,
    ) : Row()

    data class mediaDetailsRGScore(
        val media: String,
    ) : Row()

    /**
     * A singleton; its visible flag is shared wherever it appears.
     */
    object MediaDetailsFeedbackRow : Row()

    data class mediaDetailsSeasonSelector(
        val show: String,
    ) : Row()

    data class mediaDetailsContinueWatching(
        val show: String,
    ) : Row()

    data class mediaDetailsSubSectionTitle(
        val title: String,
    ) : Row()

    data class mediaDetailsGenres(
        val media: String,
    ) : Row()

    data class person(val person: String) : Row()

    data class showEpisode(
        val episode: String,
        val position: Int,
    ) : Row()

    data class mixpanelEventLog(val eventLog: MixpanelEventLog) : Row()

    data class serviceSelectionItem(val item: SourceSelectionSection.SelectionItem) : Row()

    data class serviceSelectionHeaderItem(val section: SourceSelectionSection) : Row()

    data class regionSelectionItem(val key: String) : Row()

    data class leftAlignedTextItem(
        val text: String,
    ) : Row()

    /**
     * Lambdas compare by identity, so two rows with the same title but separately created actions
     * are not equal.
     */
    data class textButtonItem(
        val title: Int,
        val action: (() -> Unit)?,
    ) : Row()

    data class bestOfCollectionRow(
        val collection: MediaCollectionItem,
    ) : Row()

    data class quadCreative(
        val media: CommonMedia,
        val collection: MediaCollectionItem,
    ) : Row()

    data class mediaDetailsQuadCreative(
        val media: CommonMedia,
        val collection: MediaCollectionItem?,
    ) : Row()

    /**
     * Each settings row is a singleton, so its visible flag is shared across all lists that
     * include it.
     */
    object SettingsTabYourServicesRow : Row()
    object SettingsTabAuthRow : Row()
    object SettingsTabNotificationsRow : Row()
    object SettingsTabBrowseRow : Row()
    object SettingsTabRokuRow : Row()
    object SettingsTabUserDetailsRow : Row()
    object SettingsTabMoreRow : Row()

    /**
     * WeakReference does not override equals, so equality depends on the reference object, not the
     * view model it holds. get() can return null once the view model has been collected.
     */
    data class mediaDetailsSourceAdPlacement(
        val placement: RGSourceAdPlacement,
        val viewModel: WeakReference<MediaItemViewModel>,
    ) : Row()

    data class filters(
        val viewModel: FilterViewModel,
    ) : Row()
}
