/*
 * Turns each UI action into an analytics event for Mixpanel by reflection alone. Every event is a
 * subclass whose untyped constructor values are read back by toAnalyticsParams. The event name
 * comes from the subclass's simple name, and each instance field becomes a snake_case key. Enum
 * values are swapped for their public value string, or their name when there is none. Renaming a
 * subclass or one of its properties therefore changes what analytics receive, with nothing else to
 * update.
 */
package app.event

/**
 * The analytics events sent to Mixpanel (AppUtils.trackMixpanelEvent). An event's name is its
 * class name; its properties are its constructor values under snake_case keys, an enum by its
 * value string (or its name).
 */
sealed class UiEvent {
    /**
     * The simple class name is the event name, so BeginPlayback is sent as "BeginPlayback" and an
     * object such as LaunchApp as "LaunchApp". No class in this file overrides it.
     */
    open val eventName: String
        get() = javaClass.simpleName

    /**
     * Builds the property map with no per-event code. It walks the concrete class's own fields and
     * uses a LinkedHashMap, so entries keep the order in which reflection listed them.
     */
    open fun toAnalyticsParams(): Map<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        // declaredFields covers only the subclass itself, not UiEvent. That is enough here because
        // UiEvent declares no instance fields of its own.
        for (field in javaClass.declaredFields) {
            // A Kotlin object keeps its singleton in the static INSTANCE field. Skipping statics
            // is what gives objects such as CancelAction an empty map instead of a self-reference.
            if (java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
            // Kotlin compiles each constructor val to a private field. Without this step,
            // field.get would throw IllegalAccessException.
            field.isAccessible = true
            val value = field.get(this)
            // Inserts an underscore wherever a lowercase letter or digit meets an uppercase one,
            // then lowercases the result. For example, rgId becomes rg_id and
            // countAvailableEpisodes becomes count_available_episodes. In episodeRGId only the e–R
            // boundary matches, giving episode_rgid.
            params[field.name.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()] = if (value is Enum<*>) enumValue(value) else value
        }
        return params
    }

    /** An enum as analytics see it: its value string where it has one, else its name. */
    private fun enumValue(value: Enum<*>): Any? =
        try {
            // getField finds only public fields. Section.remoteDevicePicker yields
            // "remote_device_picker", and SettingsSection.settings yields "settings".
            value.javaClass.getField("value").get(value)
        } catch (e: NoSuchFieldException) {
            // Enums without a public value field fall back to their constant name.
            // ContentKind.movie sends "movie" even though it has getValue(), because that is a
            // method. Availability.onServices sends "onServices", not its slug "onsources".
            value.name
        }

    /**
     * The 14 fields become keys such as content_type, rg_id, is_playback, playback_target and
     * card_placement. A CardPlacement, which TrackingOption aliases, goes through the enum rule
     * above if it is an enum.
     */
    class BeginPlayback(
        val contentType: Any?,
        val rgId: Any?,
        val sourceId: Any?,
        val screenSource: Any?,
        val isPlayback: Any?,
        val playbackTarget: Any?,
        val deviceId: Any?,
        val deviceModel: Any?,
        val deviceName: Any?,
        val deviceNote: Any?,
        val deviceTag: Any?,
        val label: Any?,
        val isWatched: Any?,
        val cardPlacement: Any?,
    ) : UiEvent()

    /**
     * As an object it has no instance fields, so its property map is empty and only the name
     * "CancelAction" identifies it.
     */
    object CancelAction : UiEvent()

    object CancelEmailConfirmation : UiEvent()

    object ClearAction : UiEvent()

    object ClickAcknowledge : UiEvent()

    /**
     * The keys include campaign_id, advertiser_id, source_prefix, raw_content_type and
     * is_on_service. The last comes from two boundaries, s–O and n–S.
     */
    class ClickAd(
        val origin: Any?,
        val id: Any?,
        val campaignName: Any?,
        val campaignId: Any?,
        val advertiserId: Any?,
        val description: Any?,
        val sourceId: Any?,
        val sourcePrefix: Any?,
        val contentId: Any?,
        val rawContentType: Any?,
        val isOnService: Any?,
    ) : UiEvent()

    /**
     * group is typically a ServiceGroup, which is a sealed class and not an enum. It is therefore
     * put into the map as the object itself, unconverted. Its toString returns the section id or
     * "installed".
     */
    class ClickAddAll(
        val group: Any?,
        val selected: Any?,
        val regionId: Any?,
        val section: Any?,
    ) : UiEvent()

    class ClickAnnouncementNotificationsSettings(
        val currentPreferences: Any?,
        val selectedPreferences: Any?,
    ) : UiEvent()

    class ClickBrowseSection(
        val section: Any?,
    ) : UiEvent()

    class ClickCollection(
        val bestOf: Any?,
        val collectionId: Any?,
        val collectionName: Any?,
        val cellPosition: Any?,
    ) : UiEvent()

    class ClickEmailOptIn(
        val optedIn: Any?,
    ) : UiEvent()

    class ClickEpisodeCard(
        val episodeId: Any?,
        val showId: Any?,
        val section: Any?,
    ) : UiEvent()

    class ClickEpisodeNotificationsSettings(
        val currentPreferences: Any?,
        val selectedPreferences: Any?,
    ) : UiEvent()

    /**
     * section, going by the Section enum's own note, is a Section, which is sent by its value. For
     * example, remoteDevicePicker becomes "remote_device_picker", not the constant name.
     */
    class ClickFindIPInfo(
        val platform: Any?,
        val section: Any?,
    ) : UiEvent()

    class ClickInfoDto(
        val link: Any?,
    ) : UiEvent()

    class ClickLeaveFeedback(
        val rgId: Any?,
        val source: Any?,
        val availability: Any?,
        val userStatus: Any?,
    ) : UiEvent()

    class ClickLibraryFilter(
        val filter: Any?,
    ) : UiEvent()

    /**
     * Fourteen keys, among them browse_source, id_similar, promo_option, tracking_state,
     * listing_cell, result_type and collection_key.
     */
    class ClickListing(
        val contentType: Any?,
        val rgId: Any?,
        val title: Any?,
        val browseSource: Any?,
        val row: Any?,
        val rowType: Any?,
        val page: Any?,
        val idSimilar: Any?,
        val availability: Any?,
        val promoOption: Any?,
        val trackingState: Any?,
        val listingCell: Any?,
        val resultType: Any?,
        val collectionKey: Any?,
    ) : UiEvent()

    class ClickMarkMultipleEpisodes(
        val rgId: Any?,
        val guideSource: Any?,
    ) : UiEvent()

    class ClickMarkSeasonSeen(
        val seasonId: Any?,
        val eventShowId: Any?,
        val unreleased: Any?,
    ) : UiEvent()

    class ClickMovieNotificationsSettings(
        val currentPreferences: Any?,
        val selectedPreferences: Any?,
    ) : UiEvent()

    class ClickNotificationPrompt(
        val accepted: Any?,
        val stage: Any?,
    ) : UiEvent()

    class ClickOptInPrompt(
        val answer: Any?,
        val rgId: Any?,
    ) : UiEvent()

    class ClickPerson(
        val personId: Any?,
        val title: Any?,
        val searchSource: Any?,
        val cellPosition: Any?,
        val collectionKey: Any?,
    ) : UiEvent()

    class ClickPrevEpisode(
        val rgId: Any?,
        val episodeId: Any?,
        val source: Any?,
    ) : UiEvent()

    class ClickRegionChangedModal(
        val keepRegionId: Any?,
        val changeRegionId: Any?,
        val userElection: Any?,
        val origin: Any?,
    ) : UiEvent()

    class ClickRegionSelector(
        val source: Any?,
    ) : UiEvent()

    class ClickRemoteButtonFunction(
        val button: Any?,
        val deviceId: Any?,
        val deviceModel: Any?,
        val deviceName: Any?,
        val deviceNote: Any?,
        val deviceTag: Any?,
        val label: Any?,
        val installedApps: Any?,
        val deviceUuid: Any?,
    ) : UiEvent()

    class ClickRemoteControlSettings(
        val enabled: Any?,
    ) : UiEvent()

    class ClickRemoteDevice(
        val name: Any?,
        val model: Any?,
        val port: Any?,
        val host: Any?,
        val serialNumber: Any?,
        val deviceType: Any?,
    ) : UiEvent()

    class ClickRemoteDevicePicker(
        val source: Any?,
    ) : UiEvent()

    class ClickRow(
        val locator: Any?,
        val rowType: Any?,
        val screenSource: Any?,
        val contentType: Any?,
        val itemId: Any?,
        val rowPosition: Any?,
    ) : UiEvent()

    class ClickSeenAll(
        val isWantToSee: Any?,
        val primaryKey: Any?,
        val section: Any?,
        val row: Any?,
        val page: Any?,
        val idSimilar: Any?,
        val availability: Any?,
        val promptSurface: Any?,
        val trackingState: Any?,
        val cellPosition: Any?,
    ) : UiEvent()

    class ClickSeenIt(
        val primaryKey: Any?,
        val enabled: Any?,
        val section: Any?,
        val row: Any?,
        val page: Any?,
        val idSimilar: Any?,
        val availability: Any?,
        val promptSurface: Any?,
        val trackingState: Any?,
        val cellPosition: Any?,
    ) : UiEvent()

    /**
     * episodeRGId becomes episode_rgid, not episode_rg_id, because the regex needs a lowercase
     * letter or digit before each uppercase one.
     */
    class ClickSeenSomeModal(
        val episodeRGId: Any?,
        val rgId: Any?,
        val episodeCount: Any?,
    ) : UiEvent()

    class ClickSeenUpToHere(
        val episodeRGId: Any?,
        val rgId: Any?,
        val countAvailableEpisodes: Any?,
        val episodeCount: Any?,
    ) : UiEvent()

    /**
     * SettingsSection has a public value field, so its only constant is sent as the string
     * "settings".
     */
    class ClickSettingsSection(
        val section: Any?,
    ) : UiEvent()

    class ClickShareMedia(
        val contentType: Any?,
        val rgId: Any?,
        val title: Any?,
        val promptSource: Any?,
    ) : UiEvent()

    class ClickShowDetailsTab(
        val id: Any?,
        val tab: Any?,
    ) : UiEvent()

    class ClickShowSeasonTab(
        val rgId: Any?,
        val showRgId: Any?,
    ) : UiEvent()

    /**
     * This event uses availabilityState, giving the key availability_state. The seen and
     * want-to-see events use availability, so the same idea arrives under two keys.
     */
    class ClickTrackShow(
        val contentType: Any?,
        val primaryKey: Any?,
        val browseSource: Any?,
        val row: Any?,
        val page: Any?,
        val idSimilar: Any?,
        val availabilityState: Any?,
        val promptSurface: Any?,
        val watchStatus: Any?,
        val position: Any?,
    ) : UiEvent()

    class ClickTrackingAmountModal(
        val rgId: Any?,
        val amount: Any?,
    ) : UiEvent()

    class ClickTrailerPlay(
        val contentType: Any?,
        val rgId: Any?,
        val sourceContentId: Any?,
        val sourceId: Any?,
        val isAutoPlay: Any?,
        val playbackTarget: Any?,
        val deviceId: Any?,
        val deviceModel: Any?,
        val deviceName: Any?,
        val deviceNote: Any?,
        val deviceTag: Any?,
        val label: Any?,
        val isReplay: Any?,
    ) : UiEvent()

    class ClickUnseenAllModal(
        val answer: Any?,
        val id: Any?,
    ) : UiEvent()

    /**
     * Twelve keys, the ClickTrackShow set plus rating and raw_value. For example, watchStatus
     * becomes watch_status and promptSurface becomes prompt_surface.
     */
    class ClickUserRating(
        val rating: Any?,
        val contentType: Any?,
        val primaryKey: Any?,
        val rawValue: Any?,
        val browseSource: Any?,
        val row: Any?,
        val page: Any?,
        val idSimilar: Any?,
        val availabilityState: Any?,
        val promptSurface: Any?,
        val watchStatus: Any?,
        val position: Any?,
    ) : UiEvent()

    class ClickWantToSee(
        val primaryKey: Any?,
        val enabled: Any?,
        val section: Any?,
        val row: Any?,
        val page: Any?,
        val idSimilar: Any?,
        val availability: Any?,
        val promptSurface: Any?,
        val trackingState: Any?,
        val cellPosition: Any?,
    ) : UiEvent()

    class ClickWatchNextTab(
        val mediaType: Any?,
    ) : UiEvent()

    class ClickYourEpisodesTab(
        val railType: Any?,
    ) : UiEvent()

    class CloseAnnouncementNotificationsSettings(
        val channels: Any?,
    ) : UiEvent()

    object CloseApp : UiEvent()

    class CloseEpisodeNotificationsSettings(
        val channels: Any?,
    ) : UiEvent()

    class CloseEpisodeOptionMenu(
        val episodeId: Any?,
        val showId: Any?,
        val source: Any?,
    ) : UiEvent()

    class CloseFindIPInfo(
        val platform: Any?,
        val section: Any?,
    ) : UiEvent()

    class CloseLeaveFeedback(
        val rgId: Any?,
        val source: Any?,
        val availability: Any?,
        val userStatus: Any?,
    ) : UiEvent()

    class CloseListingOptionMenu(
        val contentType: Any?,
        val primaryKey: Any?,
        val title: Any?,
        val section: Any?,
        val row: Any?,
        val page: Any?,
        val idSimilar: Any?,
        val availability: Any?,
        val trackingState: Any?,
        val cellPosition: Any?,
    ) : UiEvent()

    class CloseMovieNotificationsSettings(
        val channels: Any?,
    ) : UiEvent()

    class CloseRegionSelector(
        val section: Any?,
    ) : UiEvent()

    class CloseRenameDevice(
        val deviceId: Any?,
        val deviceName: Any?,
        val isConnected: Any?,
        val model: Any?,
        val manufacturer: Any?,
        val deviceType: Any?,
    ) : UiEvent()

    /**
     * contentTypeEnum becomes content_type_enum, while OpenShareMediaPrompt's contentTypeRaw
     * becomes content_type_raw. The open and close of one prompt carry the content type under
     * different keys.
     */
    class CloseShareMediaPrompt(
        val contentTypeEnum: Any?,
        val rgId: Any?,
        val title: Any?,
        val source: Any?,
    ) : UiEvent()

    class CloseTrackingAmountModal(
        val itemId: Any?,
    ) : UiEvent()

    class CloseTrailerPlay(
        val contentType: Any?,
        val rgId: Any?,
        val sourceContentId: Any?,
        val sourceId: Any?,
        val isTracked: Any?,
        val secondsPlayed: Any?,
    ) : UiEvent()

    class CloseUnseenAllModal(
        val rgId: Any?,
    ) : UiEvent()

    class CloseUntrackModal(
        val itemSummary: Any?,
    ) : UiEvent()

    object Confirm : UiEvent()

    class DeepLinkingUnsupported(
        val type: Any?,
        val id: Any?,
        val path: Any?,
        val url: Any?,
    ) : UiEvent()

    class EpisodeSelectorClosed(
        val showName: Any?,
    ) : UiEvent()

    class EpisodesOnServicesOnlyOption(
        val enabled: Any?,
        val source: Any?,
    ) : UiEvent()

    class FeedbackSent(
        val feedback: Any?,
    ) : UiEvent()

    class FoundNetworkDevice(
        val trigger: Any?,
        val name: Any?,
        val nickname: Any?,
        val address: Any?,
        val manufacturer: Any?,
        val modelName: Any?,
        val modelNumber: Any?,
        val softwareVersion: Any?,
        val platform: Any?,
        val uuid: Any?,
        val source: Any?,
    ) : UiEvent()

    class InAppReviewSent(
        val review: Any?,
    ) : UiEvent()

    object LaunchApp : UiEvent()

    class LogIn(
        val loginProvider: Any?,
        val detailsPage: Any?,
        val contentType: Any?,
    ) : UiEvent()

    object LogOut : UiEvent()

    class LostNetworkDevice(
        val trigger: Any?,
        val session: Any?,
        val model: Any?,
        val kind: Any?,
        val manufacturer: Any?,
        val version: Any?,
        val status: Any?,
        val capabilities: Any?,
        val address: Any?,
        val uuid: Any?,
        val identifier: Any?,
    ) : UiEvent()

    class MakeWatchNextHome(
        val isHome: Any?,
    ) : UiEvent()

    class MarkEpisodeSeen(
        val episodeId: Any?,
        val eventShowId: Any?,
        val source: Any?,
        val unreleased: Any?,
    ) : UiEvent()

    class OnboardingBack(
        val page: Any?,
    ) : UiEvent()

    class OnboardingNext(
        val page: Any?,
    ) : UiEvent()

    class OpenAccount(
        val account: Any?,
    ) : UiEvent()

    object OpenApp : UiEvent()

    class OpenEpisodeOptionMenu(
        val episodeId: Any?,
        val showId: Any?,
        val source: Any?,
    ) : UiEvent()

    class OpenLink(
        val status: Any?,
    ) : UiEvent()

    class OpenListingOptionMenu(
        val contentType: Any?,
        val primaryKey: Any?,
        val title: Any?,
        val section: Any?,
        val row: Any?,
        val page: Any?,
        val idSimilar: Any?,
        val availability: Any?,
        val trackingState: Any?,
        val cellPosition: Any?,
    ) : UiEvent()

    class OpenNotification(
        val type: Any?,
        val id: Any?,
        val episodeId: Any?,
        val seasonId: Any?,
        val params: Any?,
    ) : UiEvent()

    class OpenNotificationPrompt(
        val trigger: Any?,
    ) : UiEvent()

    object OpenPlayStore : UiEvent()

    class OpenRemoteDevicePicker(
        val remoteDevicePicker: Any?,
    ) : UiEvent()

    class OpenRoulette(
        val trigger: Any?,
    ) : UiEvent()

    /**
     * primaryKey becomes primary_key and source stays source. Any of these values may be null, and
     * null is put into the map as-is.
     */
    class OpenShareMediaPrompt(
        val contentTypeRaw: Any?,
        val primaryKey: Any?,
        val title: Any?,
        val source: Any?,
    ) : UiEvent()

    /**
     * connectedDeviceUUIDs becomes connected_device_uuids. Only the d–D and e–U boundaries match,
     * and the run of capitals stays together.
     */
    class OpenTrailerDeviceSelection(
        val contentType: Any?,
        val rgId: Any?,
        val sourceContentId: Any?,
        val sourceId: Any?,
        val isTracked: Any?,
        val connectedDeviceNames: Any?,
        val connectedDeviceUUIDs: Any?,
        val connectedDeviceTypes: Any?,
    ) : UiEvent()

    class OpenUrl(
        val type: Any?,
        val id: Any?,
        val path: Any?,
        val url: Any?,
    ) : UiEvent()

    object Pause : UiEvent()

    class PlayOnDeviceClick(
        val rawValue: Any?,
        val rgId: Any?,
        val option: Any?,
        val deviceCount: Any?,
        val discovering: Any?,
        val name: Any?,
        val nickname: Any?,
        val uuid: Any?,
        val manufacturer: Any?,
        val model: Any?,
        val device: Any?,
        val installedApps: Any?,
        val activeApp: Any?,
    ) : UiEvent()

    /**
     * This has the same thirteen fields as PlayOnDeviceClick plus source_key. device_count and
     * installed_apps are passed as whatever types the caller supplied.
     */
    class PlayOnDeviceServiceGroupClick(
        val sourceKey: Any?,
        val rawValue: Any?,
        val rgId: Any?,
        val option: Any?,
        val deviceCount: Any?,
        val discovering: Any?,
        val name: Any?,
        val nickname: Any?,
        val uuid: Any?,
        val manufacturer: Any?,
        val model: Any?,
        val device: Any?,
        val installedApps: Any?,
        val activeApp: Any?,
    ) : UiEvent()

    class PlayOnTvTapped(
        val contentType: Any?,
        val rgId: Any?,
        val option: Any?,
        val tvCount: Any?,
        val discovering: Any?,
    ) : UiEvent()

    class RatePopupSent(
        val rating: Any?,
    ) : UiEvent()

    class RenameCastDevice(
        val deviceId: Any?,
        val nickname: Any?,
        val deviceName: Any?,
        val deviceType: Any?,
        val manufacturer: Any?,
        val model: Any?,
        val platform: Any?,
    ) : UiEvent()

    class ReportRemoteDeviceVolume(
        val name: Any?,
        val model: Any?,
        val port: Any?,
        val host: Any?,
        val serialNumber: Any?,
        val deviceType: Any?,
    ) : UiEvent()

    object ResetAction : UiEvent()

    class ScanNetwork(
        val clickRegionSelector: Any?,
        val scanId: Any?,
    ) : UiEvent()

    class ScoreCardAlertMixpanel(
        val type: Any?,
        val id: Any?,
        val scoreCard: Any?,
        val subtype: Any?,
    ) : UiEvent()

    class ScoreCardTypeMixpanel(
        val type: Any?,
        val id: Any?,
        val scoreCard: Any?,
        val subtype: Any?,
    ) : UiEvent()

    class ScrollRow(
        val source: Any?,
        val rowType: Any?,
        val exploredFrom: Any?,
        val scrollDirection: Any?,
        val position: Any?,
    ) : UiEvent()

    class Searched(
        val query: Any?,
        val resultCount: Any?,
    ) : UiEvent()

    class SelectRegion(
        val source: Any?,
        val region: Any?,
    ) : UiEvent()

    class ServeNotification(
        val type: Any?,
        val id: Any?,
        val episode: Any?,
        val season: Any?,
        val query: Any?,
    ) : UiEvent()

    /**
     * If section is a ServicesSection, it is sent by its value string, such as "onboarding". Any
     * other type goes in unchanged.
     */
    class ServiceSelected(
        val section: Any?,
        val key: Any?,
    ) : UiEvent()

    class SessionShared(
        val eventSessionId: Any?,
        val isHost: Any?,
    ) : UiEvent()

    class SignUp(
        val loginProvider: Any?,
        val detailsPage: Any?,
        val contentType: Any?,
        val isNewUser: Any?,
    ) : UiEvent()

    class SignUpModalClosed(
        val detailsPage: Any?,
        val detailsViewModel: Any?,
        val origin: Any?,
    ) : UiEvent()

    class SignUpModalOpen(
        val onboardingEvent: Any?,
        val rawValue: Any?,
        val cellPosition: Any?,
    ) : UiEvent()

    object Skip : UiEvent()

    object Stop : UiEvent()

    class SubmitLeaveFeedback(
        val rgId: Any?,
        val source: Any?,
        val availabilityState: Any?,
        val userStatus: Any?,
    ) : UiEvent()

    class SubmitRatingPrompt(
        val rating: Any?,
    ) : UiEvent()

    class SwipeContent(
        val session: Any?,
        val direction: Any?,
        val rgId: Any?,
        val contentType: Any?,
    ) : UiEvent()

    /**
     * pKey becomes p_key under the lowercase-then-uppercase rule.
     */
    class SwipeContentClick(
        val pKey: Any?,
    ) : UiEvent()

    class SwipeMatchesClick(
        val sessionId: Any?,
        val size: Any?,
    ) : UiEvent()

    /**
     * rGMediaContentType becomes r_gmedia_content_type. The match at r–G consumes the G, so no
     * underscore is placed between G and M.
     */
    class ToggleMediaSummary(
        val rGMediaContentType: Any?,
        val mediaId: Any?,
        val expanded: Any?,
    ) : UiEvent()

    class ToggleMediaUserRating(
        val contentType: Any?,
        val rgId: Any?,
        val selected: Any?,
    ) : UiEvent()

    class TrackedToSeeVisibility(
        val visible: Any?,
    ) : UiEvent()

    class ViewAnnouncements(
        val messageIds: Any?,
    ) : UiEvent()

    // The service selector's events: the service id added or removed, the save, the close.

    class AddService(
        val section: Any?,
        val regionId: Any?,
        val service: Any?,
    ) : UiEvent()

    /**
     * The keys are section, region_id and service, the same as AddService, so the two events
     * differ only by their class names.
     */
    class RemoveService(
        val section: Any?,
        val regionId: Any?,
        val service: Any?,
    ) : UiEvent()

    /**
     * Only section and region_id are sent. No service id is included, unlike the add and remove
     * events.
     */
    class ClickGoSelector(
        val section: Any?,
        val regionId: Any?,
    ) : UiEvent()

    class CloseServiceSelector(
        val section: Any?,
        val regionId: Any?,
    ) : UiEvent()

    /**
     * This object's map is empty, like every object here, because its INSTANCE field is static.
     */
    object ClearSearch : UiEvent()

    /**
     * searchType becomes search_type. If it is an enum without a public value field, its constant
     * name is sent.
     */
    class ClickSearchType(
        val searchType: Any?,
    ) : UiEvent()

    /** The "next episode not available" dialog was shown: the blocked episode, the suggested one, the source. */
    class UnavailableEpisodeShown(
        val rgId: Any?,
        val showId: Any?,
        val suggestedRgId: Any?,
        val sourceId: Any?,
    ) : UiEvent()

    /** That dialog's Cancel was tapped (or it was closed). */
    class UnavailableEpisodeCancelled(
        val rgId: Any?,
        val showId: Any?,
        val suggestedRgId: Any?,
        val sourceId: Any?,
    ) : UiEvent()

    /** A choice other than play in that dialog (EpisodeAction). */
    class UnavailableEpisodeAction(
        val action: Any?,
        val rgId: Any?,
        val showId: Any?,
        val suggestedRgId: Any?,
        val sourceId: Any?,
    ) : UiEvent()
}
