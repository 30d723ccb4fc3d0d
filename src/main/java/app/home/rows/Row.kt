/*
 * Defines every kind of row a screen list can show as one sealed hierarchy, where each subclass
 * holds the data its row needs and the singleton objects hold none. Code that lays out a list
 * switches on rowType to pick a view type and then reads the subclass's fields. The one piece of
 * mutable state is the visible flag that all rows inherit; it starts false and callers set it
 * directly.
 */
package app.home.rows

import adplacement.MediaCellInfo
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

sealed class Row {
    @JvmField var visible: Boolean = false

    /** The flag read through a getter, as the adapters read it. */
    fun getVisible(): Boolean = visible

    /**
     * The when has no else branch and works only because Row is sealed, so adding a subclass
     * without a branch here fails to compile. The mapping is not one-to-one: MediaStatus and
     * LeftAlignedTextRow both give leftAlignedTextItem, so code that has only the RowType cannot
     * tell them apart. Some names also differ, such as MediaDetailsCollectionRow giving
     * mediaDetailsSimilar.
     */
    val rowType: RowType
        get() = when (this) {
            is CollectionRow -> RowType.mediaCollectionRow
            is SectionHeaderRow -> RowType.sectionHeader
            is WatchNextTabHeaderRow -> RowType.watchNextTabHeader
            is WatchNextEpisodeRow -> RowType.watchNextEpisode
            is ComingSoonShowRow -> RowType.comingSoonShow
            is EmptyStateRow -> RowType.emptyState
            is LoadingRow -> RowType.loading
            is LoadingEmptyStateRow -> RowType.loadingEmptyState
            is MediaDetailsHeaderRow -> RowType.mediaDetailsHeader
            is MediaDetailsPlayOnRow -> RowType.mediaDetailsPlayOn
            is PersonRow -> RowType.person
            is ShowEpisodeRow -> RowType.showEpisode
            is MediaDetailsShowSegmentRow -> RowType.mediaDetailsShowSegment
            is MediaDetailsSummaryRow -> RowType.mediaDetailsSummary
            is MediaDetailsCollectionRow -> RowType.mediaDetailsSimilar
            is MediaDetailsRGScoreRow -> RowType.mediaDetailsRGScore
            is MediaDetailsFeedbackRow -> RowType.mediaDetailsFeedback
            is MediaDetailsSeasonSelectorRow -> RowType.mediaDetailsSeasonSelector
            is MediaDetailsContinueWatchingRow -> RowType.mediaDetailsContinueWatching
            is MediaDetailsSubSectionTitleRow -> RowType.mediaDetailsSubSectionTitle
            is MediaDetailsGenresRow -> RowType.mediaDetailsGenres
            is MixpanelEventLogRow -> RowType.mixpanelEventLog
            is ServiceSelectionItemRow -> RowType.serviceSelectionItem
            is ServiceSelectionHeaderRow -> RowType.serviceSelectionHeaderItem
            is LeftAlignedTextRow -> RowType.leftAlignedTextItem
            is TextButtonRow -> RowType.textButtonItem
            is RegionSelectionRow -> RowType.regionSelectionItem
            is BestOfCollectionRow -> RowType.bestOfCollectionRow
            is SettingsTabYourServicesRow -> RowType.settingsTabYourServices
            is SettingsTabAuthRow -> RowType.settingsTabAuth
            is SettingsTabNotificationsRow -> RowType.settingsTabNotifications
            is SettingsTabBrowseRow -> RowType.settingsTabBrowse
            is SettingsTabRokuRow -> RowType.settingsTabRoku
            is SettingsTabUserDetailsRow -> RowType.settingsTabUserDetails
            is SettingsTabMoreRow -> RowType.settingsTabMore
            is QuadCreativeRow -> RowType.quadCreative
            is FiltersRow -> RowType.filters
            is MediaDetailsSourceAdPlacementRow -> RowType.mediaDetailsSourceAdPlacement
            is MediaDetailsAdPlaceholderRow -> RowType.mediaDetailsQuadCreative
            is MediaStatus -> RowType.leftAlignedTextItem
        }

    data class CollectionRow(
        val collection: PagedCollection,
        val hideWhenEmpty: Boolean,
    ) : Row()

    data class SectionHeaderRow(val title: String) : Row()

    data class WatchNextTabHeaderRow(val model: FilterViewModel) : Row()

    data class WatchNextEpisodeRow(val show: String, val position: Int) : Row()

    data class ComingSoonShowRow(val show: String, val position: Int) : Row()

    data class EmptyStateRow(val context: EmptyStateType) : Row()

    /**
     * The row holds the stream itself, not a value from it; Observable does not override equals,
     * so two such rows are equal only when they share the same stream instance.
     */
    data class LoadingRow(
        val loading: Observable<Boolean>,
    ) : Row()

    data class LoadingEmptyStateRow(
        val loading: Observable<Boolean>,
        val context: Observable<MediaCollectionItem.EmptyState>,
    ) : Row()

    data class MediaDetailsHeaderRow(
        val media: String,
    ) : Row()

    data class MediaDetailsPlayOnRow(
        val media: MediaCastViewModel,
    ) : Row()

    /**
     * Each object is a single instance, so setting visible on it changes every list that holds
     * that row.
     */
    object MediaDetailsShowSegmentRow : Row()

    data class MediaDetailsSummaryRow(
        val media: String,
    ) : Row()

    data class MediaDetailsCollectionRow(
        val collection: MediaCollectionItem,
    ) : Row()

    data class MediaDetailsRGScoreRow(
        val media: String,
    ) : Row()

    object MediaDetailsFeedbackRow : Row()

    data class MediaDetailsSeasonSelectorRow(
        val show: String,
    ) : Row()

    data class MediaDetailsContinueWatchingRow(
        val show: String,
    ) : Row()

    data class MediaDetailsSubSectionTitleRow(
        val title: String,
    ) : Row()

    data class MediaDetailsGenresRow(
        val media: String,
    ) : Row()

    data class PersonRow(val person: String) : Row()

    data class ShowEpisodeRow(
        val episode: String,
        val position: Int,
    ) : Row()

    data class MixpanelEventLogRow(val eventLog: MixpanelEventLog) : Row()

    data class ServiceSelectionItemRow(val item: SourceSelectionSection.SelectionItem) : Row()

    data class ServiceSelectionHeaderRow(val section: SourceSelectionSection) : Row()

    data class RegionSelectionRow(val key: String) : Row()

    data class LeftAlignedTextRow(
        val text: String,
    ) : Row()

    /**
     * title is an Int, not text. action may be null. Equality compares the function object itself,
     * so two rows built with separate lambdas are never equal, even if the lambdas do the same
     * thing.
     */
    data class TextButtonRow(
        val title: Int,
        val action: (() -> Unit)?,
    ) : Row()

    data class BestOfCollectionRow(
        val collection: MediaCollectionItem,
    ) : Row()

    data class QuadCreativeRow(
        val media: MediaCellInfo,
        val collection: MediaCollectionItem,
    ) : Row()

    /**
     * Unlike QuadCreativeRow, collection here may be null, so code reading this row must handle a
     * missing collection.
     */
    data class MediaDetailsAdPlaceholderRow(
        val media: MediaCellInfo,
        val collection: MediaCollectionItem?,
    ) : Row()

    /**
     * Objects with no payload, one per entry on a settings tab. Like the other objects, each
     * shares its single visible flag across every use.
     */
    object SettingsTabYourServicesRow : Row()
    object SettingsTabAuthRow : Row()
    object SettingsTabNotificationsRow : Row()
    object SettingsTabBrowseRow : Row()
    object SettingsTabRokuRow : Row()
    object SettingsTabUserDetailsRow : Row()
    object SettingsTabMoreRow : Row()

    /**
     * The view model is held weakly, so this row does not keep it alive; get() can return null
     * once it has been collected, and readers must check for that before using it.
     */
    data class MediaDetailsSourceAdPlacementRow(
        val placement: RGSourceAdPlacement,
        val viewModel: WeakReference<MediaItemViewModel>,
    ) : Row()

    data class FiltersRow(
        val viewModel: FilterViewModel,
    ) : Row()

    /**
     * The release status of a title that is not out yet, shown as one line of text. status is a
     * live stream of the title's value copies (MediaTitle.Item), not a snapshot.
     */
    data class MediaStatus(val status: Observable<*>) : Row()
}
