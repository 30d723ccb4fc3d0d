/*
 * Plays a title's trailer in an embedded YouTube player and offers casting it to a TV, plus a
 * dismiss button. Only the title's primary key is saved, and restoring reloads the title from
 * Realm. onViewReady adds the player fragment and a play card fed by cast device updates. Pressing
 * the card logs an event and presents a device picker that joins playable devices with network
 * reachability. YoutubeInitListener then cues and plays the video, attaches a playback listener
 * and stores a weak player reference. handleBackPress uses that reference to report seconds played
 * when the screen closes.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.cast.CastService
import app.content.MediaTitle
import app.deeplink.BeginPlaybackAction
import app.deeplink.LinkDeviceFilter
import app.deeplink.MessageHelper
import app.deeplink.PlaybackDevicesMapper
import app.deeplink.RGRouter
import app.deeplink.ShowNotListedHelpAction
import app.event.UiEvent as MixpanelEvent
import app.functions.CombineDevicesFunction
import app.home.MediaPlayCardView
import app.layout.DismissConsumer
import app.layout.ViewContainer
import app.links.LinkUtils
import app.mappers.ConnectivityMapper
import app.mappers.DeviceListMapper
import app.model.ButtonStyle
import app.model.Screen
import app.network.body.ConnectivityMonitor
import app.player.PlayerEventListener
import app.popup.PopupFragment2
import app.status.DeviceStatusMapper
import app.tabs.DevicesFunction
import app.util2.AppUtils
import app.view.ViewUtils
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import realmaccess.RealmProvider
import com.jakewharton.rxbinding3.view.clicks
import java.lang.ref.WeakReference

class TrailerPlaybackFragment : BaseFragment(R.layout.fragment_trailer_playback) {

	companion object {
		const val REQUEST_CODE = 0
		const val INITIAL_STATE = 0
	}

	override fun getScreen() = Screen.details
	override fun isTransparentScreen() = true

	/**
	 * When this is null or has no trailer, onViewReady builds nothing and handleBackPress logs
	 * nothing.
	 */
	var trailerContent: MediaTitle? = null
	/**
	 * Written by YoutubeInitListener. A missing or cleared reference gives a null secondsPlayed on
	 * close.
	 */
	var playerRef: WeakReference<com.google.android.youtube.player.YouTubePlayer>? = null

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// A missing title is saved as an empty string, which onRestoreState treats as no title.
		outState.putString(
			"p_key",
			trailerContent?.primaryKey ?: ""
		)
	}

	override fun onRestoreState(state: Bundle, persistentState: Bundle?) {
		// The key's prefix before the first "-" must be a known content type. For example,
		// "abc-42" gives "abc", and a null from fromRawValue skips the Realm query. A key without
		// "-" is checked as a whole. findFirst yields null when no row matches.
		trailerContent = state.getString("p_key")?.let { pKey ->
			if (pKey.isEmpty()) return@let null
			if (RGMediaContentType.toMediaContentType(pKey.split("-").first()) == null) return@let null
			val realm = RealmProvider.instance.realm
			realm.where(MediaTitle::class.java).equalTo("_pKey", pKey).findFirst()
		}
	}

	override fun onViewReady(view: View, state: Bundle, persistentState: Bundle?) {
		super.onViewReady(view, state, persistentState)

		trailerContent?.let { trailer ->
			trailer.trailer?.let { video ->
				val sourceContentId = video.videoId
				// A new player fragment is created every time the view is ready, and replace swaps
				// out any earlier one in the container.
				val videoFragment = com.google.android.youtube.player.YouTubePlayerSupportFragmentX()

				// The player fragment goes through childFragmentManager into a container inside
				// this fragment's layout.
				val transaction =
					childFragmentManager.beginTransaction()
				transaction.replace(
					R.id.trailerPlaybackYoutubePlayerFragmentContainer,
					videoFragment,
					null
				)
				transaction.commit()

				requireView().findViewById<ViewGroup>(R.id.trailerPlaybackButtonsWrapperLinearLayout).let {
					// Emits device lists for the trailer link (DevicesFunction kind 3, then
					// DeviceListMapper). If no link can be built, it emits the single value 0, so
					// the type is left as a wildcard.
					val devices: io.reactivex.Observable<*> = trailerContent?.trailer
						?.let { LinkUtils.toLink(it) }
						?.let { videoLink ->
							CastService.devices()
								.map(DevicesFunction(videoLink, 3))
								.map(DeviceListMapper)
						} ?: io.reactivex.Observable.just(0)

					val isDiscovering = CastService.isDiscovering

					// Reads trailerContent again at press time rather than capturing the title
					// from onViewReady.
					val onPress: () -> Unit = {
						trailerContent?.also { mediaTitle ->
							mediaTitle.trailer?.also { trailer ->

								val contentType = mediaTitle.contentTypeEnum
								val rgId = mediaTitle.rgId
								val sourceContentId = trailer.videoId
								val sourceId = trailer.source
								val isTracked = mediaTitle.tracking
								// Flattens the available devices of every platform group; if
								// discovery has no value yet, the lists are empty.
								val connectedDevices =
									CastService.discovery.devicesByPlatform.value?.values
										?.flatMap { it.availableDevices() }
										?: emptyList()
								// A device without a name is reported as "n/a", so the three lists
								// stay the same length.
								val connectedDeviceNames =
									connectedDevices.map { it.friendlyName ?: "n/a" }
								val connectedDeviceUUIDs =
									connectedDevices.map { it.uuid }
								val connectedDeviceTypes =
									connectedDevices.map { it.target.value }
								AppUtils.trackMixpanelEvent(
									MixpanelEvent.OpenTrailerDeviceSelection(
										contentType = contentType.rawValue,
										rgId = rgId,
										sourceContentId = sourceContentId,
										sourceId = sourceId,
										isTracked = isTracked,
										connectedDeviceNames = connectedDeviceNames,
										connectedDeviceUUIDs = connectedDeviceUUIDs,
										connectedDeviceTypes = connectedDeviceTypes
									)
								)

								val mediaPrimaryKey: String = mediaTitle.primaryKey
								// Handed to PlaybackDevicesMapper below so that picking a device
								// can start playback for this title.
								val playbackAction = DeviceInstallHandler(this, mediaTitle)
								val pKey = mediaPrimaryKey
								// Reloads the title from Realm by primary key with the same prefix
								// check as onRestoreState. A null result or a trailer without a
								// link skips the picker, but the event has already been logged.
								val videoMediaContent =
									if (!pKey.isEmpty()) {
										val primaryKeyContents =
											pKey.split("-").first()

										val castedMediaContent =
											RGMediaContentType.toMediaContentType(primaryKeyContents)
										if (castedMediaContent == null) {
											null
										} else {
											val realm =
												RealmProvider.instance.realm
											val mediaContent =
												realm.where(MediaTitle::class.java)
													.equalTo("_pKey", pKey)
													.findFirst()
											mediaContent
										}
									} else {
										null
									}

								videoMediaContent?.trailer?.let {
									LinkUtils.toLink(it)
								}?.let { videoLink ->
									val contentType =
										videoMediaContent.contentTypeEnum

									// The picker is presented only for movie, episode and show;
									// for other types the press only logs the event.
									if (
										contentType == RGMediaContentType.movie
										|| contentType == RGMediaContentType.episode
										|| contentType == RGMediaContentType.show
									) {
										// combineLatest emits only after both sources have emitted
										// once. After that, each new device list or reachability
										// change pairs with the other's latest value before
										// DeviceStatusMapper runs.
										CastService.devices()
											.map(DevicesFunction(LinkDeviceFilter(videoLink), 2))
											.map(PlaybackDevicesMapper(playbackAction, 0))
											.let { rokuDevices ->
												// Combine the playable devices with the current network state
												io.reactivex.Observable.combineLatest(
													rokuDevices,
													ConnectivityMonitor.reachability.map(ConnectivityMapper),
													CombineDevicesFunction
												).map(DeviceStatusMapper)
											}
											.let { devicesEvents ->
												PopupFragment2.Config(
													PopupFragment2.Config.Header(
														"Select a TV to Play On",
														{ BeginPlaybackAction.INSTANCE.invoke() },
														CastService.isDiscovering
													),
													devicesEvents,
													PopupFragment2.Config.Footer(
														"TV Not Listed?",
														{ ShowNotListedHelpAction.INSTANCE.invoke() }
													)
												)
											}
											.let { devicesPickerAction ->
												RGRouter.present(RGRouter.instance,
													PopupFragment2(devicesPickerAction),
													false, false, false, 10
												)
											}
									}
								}
							}
						}
					}

					MediaPlayCardView(
						it.context,
						null, 0, true,
						devices,
						isDiscovering,
						onPress, 6
					).apply {
						ViewUtils.prepareChild(
							this,
							it,
							null
						)
						// prepareChild runs first, then the view is added through addChild for a
						// ViewContainer or through plain addView otherwise.
						if (it is ViewContainer) {
							it.addChild(this)
						} else {
							it.addView(this)
						}
					}
				}

				requireView().findViewById<ViewGroup>(R.id.trailerPlaybackButtonsWrapperLinearLayout).let {
					RGButton(it.context).apply {
						ViewUtils.prepareChild(
							this,
							it,
							null
						)
						if (it is ViewContainer) {
							it.addChild(this)
						} else {
							it.addView(this)
						}
						// The button is styled after it is attached; its clicks go to
						// DismissConsumer kind 4, and that subscription is kept in disposables.
						buttonType = ButtonStyle.textOnly
						setButtonResource(R.string.buttons_dismiss_underlined)
					}.let {
						disposables.add(
							it.clicks().subscribe(
								DismissConsumer(this, 4),
								io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
								io.reactivex.internal.functions.Functions.EMPTY_ACTION,
								io.reactivex.internal.functions.Functions.emptyConsumer()
							)
						)
					}
				}

				// Initialization comes after the views are built. The listener keeps this fragment
				// so it can fill in playerRef.
				YoutubeInitListener(
					sourceContentId,
					this
				).also {
					// Initializes the player fragment with the developer key and the listener
					videoFragment.initialize("YOUR_YOUTUBE_API_KEY", it)
				}
			}
		}
	}

	override fun handleBackPress(): Boolean {
		trailerContent?.also { mediaTitle ->
			mediaTitle.trailer?.also { trailer ->
				val contentType = mediaTitle.contentTypeEnum
				val rgId = mediaTitle.rgId
				val sourceContentId = trailer.videoId
				val sourceId = trailer.source
				val isTracked = mediaTitle.tracking
				// Milliseconds are divided by 1000 with integer division, so 65,400 ms gives 65.
				// The value is null when no player is held.
				val secondsPlayed = playerRef?.get()?.currentTimeMillis?.div(1000)
				AppUtils.trackMixpanelEvent(
					MixpanelEvent.CloseTrailerPlay(
						contentType = contentType.rawValue,
						rgId = rgId,
						sourceContentId = sourceContentId,
						sourceId = sourceId,
						isTracked = isTracked,
						secondsPlayed = secondsPlayed
					)
				)
			}
		}
		// The close event is logged first, then the default back handling decides the result.
		return super.handleBackPress()
	}

	override fun onResume() {
		super.onResume()
		// Discovery is restarted on every resume, not only on the first one.
		CastService.restartDiscovery()
	}

	override fun onDestroy() {
		super.onDestroy()
	}

}

/**
 * Receives the player once the fragment initializes. analyticsKey is the video id that gets cued.
 */
class YoutubeInitListener(
	val analyticsKey: String,
	val owner: TrailerPlaybackFragment
) : com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {
	override fun onInitializationSuccess(
		provider: com.google.android.youtube.player.YouTubePlayer.Provider?,
		player: com.google.android.youtube.player.YouTubePlayer?,
		wasRestored: Boolean
	) {
		// A restored player is not cued again, but play runs whenever a player exists.
		if (!wasRestored && player != null) {
			player.cueVideo(analyticsKey)
		}
		player?.let {
			it.play()
		}
		// The title is held weakly and passed with this fragment to PlayerEventListener kind 2.
		val contentRef = WeakReference(owner.trailerContent)
		player?.let {
			PlayerEventListener(contentRef, owner, 2).also { listener ->
				it.setPlaybackEventListener(listener)
			}
		}
		// A null player also clears any earlier reference.
		owner.playerRef = player?.let { WeakReference(it) }
	}

	override fun onInitializationFailure(
		provider: com.google.android.youtube.player.YouTubePlayer.Provider?,
		result: com.google.android.youtube.player.YouTubeInitializationResult?
	) {
		// On failure the only handling is a message shown through the router; the player is not
		// initialized again.
		val message = "Oops! Something went wrong. Go back and try again."
		MessageHelper.showMessage(RGRouter.instance, message)
	}
}

// The title's, devices' and content types' values under the names this screen reads them by.
private val MediaTitle.tracking: Boolean
	get() = isTracking

private fun cast.discovery.DeviceGroup.availableDevices(): List<cast.CastDevice> = getAvailableDevices()

private val cast.CastDevice.friendlyName: String?
	get() = name

private val cast.CastDevice.uuid: String
	get() = id

private val cast.CastDevice.target: cast.Platform
	get() = platform

/**
 * Returns null for unrecognized raw values, which the primary-key prefix checks rely on.
 */
private fun RGMediaContentType.Companion.toMediaContentType(rawValue: String): RGMediaContentType? =
	fromRawValue(rawValue)
