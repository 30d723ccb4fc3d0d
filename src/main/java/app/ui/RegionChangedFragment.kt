/*
 * Offers the choice between keeping the current region and switching to a newly detected one. The
 * region codes and the change source survive a save and restore, and onViewReady reads them. The
 * old and new codes must be set or restored before the view is ready. onViewReady wires the
 * buttons, resolves each code to a display name, loads both flags and lays out the labels by
 * change source. changeRegion and keepRegion first log an analytics event through showSwitchModal,
 * then send the chosen region through PreferencesApi. Their UI-side subscriptions live in
 * disposables until onDestroyView.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.RegionSyncConsumer
import app.base.BaseFragment
import app.binding.UiConsumer
import app.browse.PreferencesApi
import app.browse.SourceRepository
import app.media.cards.ClickDispatcher
import app.media.cards.DispatchingClickListener
import app.event.EpisodeNotificationOptions
import app.event.UiEvent as MixpanelEvent
import app.event.SwitchModal
import app.handlers.ActionDispatcher
import app.model.Locality
import app.dispatch.TabBarFragment
import app.util2.AppUtils
import com.brisavo.reelgood.R
import com.brisavo.reelgood.RGApplication
import com.brisavo.reelgood.extensions.loadFlag
import com.brisavo.reelgood.ui.subclasses.RGButton

class RegionChangedFragment : BaseFragment(R.layout.fragment_region_changed) {

	companion object {
		const val DEFAULT_VALUE = 0
		const val DEFAULT_STATE = 0
	}

	/**
	 * Holds the UI-side subscriptions made by changeRegion and keepRegion, so onDestroyView can
	 * dispose them together.
	 */
	val disposables = io.reactivex.disposables.CompositeDisposable()
	/**
	 * Region codes stay empty until a caller sets them or onRestoreState restores them; both are
	 * passed unchanged to resolveAlias and loadFlag.
	 */
	var oldRegion: String = ""
	var newRegion: String = ""
	/**
	 * Picks the layout in onViewReady and the analytics origin in showSwitchModal; a fresh
	 * instance assumes locally.
	 */
	var changeSource: Locality = Locality.locally

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// These keys must match the ones read back in onRestoreState.
		outState.putString("region_old", oldRegion)
		outState.putString("region_new", newRegion)
		// The enum is stored by its value string, and restoring searches Locality.values() for a
		// matching value.
		outState.putString("region_change_location", changeSource.value)
	}

	override fun onRestoreState(state: Bundle, persistentState: Bundle?) {
		super.onRestoreState(state, persistentState)

		// A missing key leaves the field at its current value instead of overwriting it with null.
		state.getString("region_old")?.let {
			oldRegion = it
		}

		state.getString("region_new")?.let {
			newRegion = it
		}

		state.getString("region_change_location")?.let {
			// An unknown stored value matches no constant, so changeSource keeps its default of
			// locally.
			Locality.values().find { locality -> locality.value == it }?.let { locality ->
				changeSource = locality
			}
		}
	}

	override fun onViewReady(view: View, state: Bundle, persistentState: Bundle?) {
		super.onViewReady(view, state, persistentState)

		// Both buttons get listeners built with this fragment and kind 3. The when block below
		// swaps their labels by changeSource, but the listeners stay the same.
		requireView().findViewById<RGButton>(R.id.regionChangedTopButton)
			.setOnClickListener(ClickDispatcher(this, 3))
		requireView().findViewById<RGButton>(R.id.regionChangedBottomButton)
			.setOnClickListener(DispatchingClickListener(this, 3))
		requireView().findViewById<RGButton>(R.id.regionChangedAllCountriesButton)
			.setOnClickListener(MenuClickListener.SWITCH_LOCATION)

		val sourceRepository = SourceRepository.instance

		// Titles and button labels use the resolved names, while the flags below are loaded from
		// the raw codes.
		val oldSource = sourceRepository.resolveAlias(oldRegion)
		val newSource = sourceRepository.resolveAlias(newRegion)

		requireView().findViewById<ImageView>(R.id.regionChangedArrowImageView).visibility =
			if (changeSource == Locality.externally) View.GONE else View.VISIBLE

		requireView().findViewById<ImageView>(R.id.regionChangedOldRegionImageView).loadFlag(oldRegion)
		requireView().findViewById<ImageView>(R.id.regionChangedNewRegionImageView).loadFlag(newRegion)

		// If external, the new-region wrapper is hidden, the title reads "Your country is set to"
		// plus the old name, and the top button says "Remain in". If local, both flags and the
		// arrow show, the title names the new region, and the top button says "Change to".
		when (changeSource) {
			Locality.externally -> {
				requireView().findViewById<ImageView>(R.id.regionChangedArrowImageView).visibility = View.GONE
				requireView().findViewById<ConstraintLayout>(R.id.regionChangedNewRegionWrapperConstraintLayout).visibility = View.GONE
				requireView().findViewById<RGButton>(R.id.regionChangedTopButton).buttonTitle = "Remain in $oldSource"
				requireView().findViewById<RGButton>(R.id.regionChangedBottomButton).buttonTitle = "Change to $newSource"
				requireView().findViewById<TextView>(R.id.regionChangedTitleTextView).text = "Your country is set to\n$oldSource"
			}
			Locality.locally -> {
				requireView().findViewById<ImageView>(R.id.regionChangedArrowImageView).visibility = View.VISIBLE
				requireView().findViewById<ConstraintLayout>(R.id.regionChangedNewRegionWrapperConstraintLayout).visibility = View.VISIBLE
				requireView().findViewById<RGButton>(R.id.regionChangedTopButton).buttonTitle = "Change to $newSource"
				requireView().findViewById<RGButton>(R.id.regionChangedBottomButton).buttonTitle = "Remain in $oldSource"
				requireView().findViewById<TextView>(R.id.regionChangedTitleTextView).text = "Looks like you're in\n$newSource"
			}
		}
	}

	/**
	 * Logs the event with keepCurrent false, then sends newRegion to the preferences API.
	 */
	fun changeRegion() {
		showSwitchModal(false)

		// Copies the region into a local value so that both subscriptions send the same code.
		val region = newRegion

		// If RGApplication.instance is null, nothing is sent. Otherwise apply returns the same
		// Observable, which the second let subscribes to again with UiConsumer kind 4. Only that
		// second Disposable goes into disposables.
		RGApplication.instance?.let { app ->
			PreferencesApi.instance.changeRegion(region, emptyList())
				.apply {
					// subscribe(onNext) with the default error, completion and subscription handlers
					subscribe(
						RegionSyncConsumer(false, region, app),
						io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
						io.reactivex.internal.functions.Functions.EMPTY_ACTION,
						io.reactivex.internal.functions.Functions.emptyConsumer()
					)
				}
		}?.let { changeAPIObs ->
			disposables.add(
				changeAPIObs.subscribe(
					UiConsumer(this, 4),
					io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
					io.reactivex.internal.functions.Functions.EMPTY_ACTION,
					io.reactivex.internal.functions.Functions.emptyConsumer()
				)
			)
		}
	}

	/**
	 * Only records analytics. The election is keep when keepCurrent is true, otherwise change. The
	 * origin is switchCountryModal for external changes and switchLocationModal for local ones,
	 * and both events carry oldRegion and newRegion.
	 */
	fun showSwitchModal(keepCurrent: Boolean) {
		val mixpanelEvent: MixpanelEvent
		val keep = EpisodeNotificationOptions.keep
		val change = EpisodeNotificationOptions.change

		when (changeSource) {
			Locality.externally -> {
				mixpanelEvent = MixpanelEvent.ClickRegionChangedModal(
					keepRegionId = oldRegion,
					changeRegionId = newRegion,
					userElection = if (keepCurrent) {
						keep
					} else {
						change
					},
					origin = SwitchModal.switchCountryModal
				)
			}
			Locality.locally -> {
				mixpanelEvent = MixpanelEvent.ClickRegionChangedModal(
					keepRegionId = oldRegion,
					changeRegionId = newRegion,
					userElection = if (keepCurrent) {
						keep
					} else {
						change
					},
					origin = SwitchModal.switchLocationModal
				)
			}
		}
		AppUtils.trackMixpanelEvent(mixpanelEvent)
	}

	/**
	 * Works like changeRegion but logs keep, sends oldRegion, and gives the second subscription to
	 * ActionDispatcher kind 4 instead of UiConsumer.
	 */
	fun keepRegion() {
		showSwitchModal(true)

		val region = oldRegion

		RGApplication.instance?.let { app ->
			PreferencesApi.instance.changeRegion(region, emptyList())
				.apply {
					subscribe(
						RegionSyncConsumer(false, region, app),
						io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
						io.reactivex.internal.functions.Functions.EMPTY_ACTION,
						io.reactivex.internal.functions.Functions.emptyConsumer()
					)
				}
		}?.let { changeAPIObs ->
			disposables.add(
				changeAPIObs.subscribe(
					ActionDispatcher(this, 4),
					io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
					io.reactivex.internal.functions.Functions.EMPTY_ACTION,
					io.reactivex.internal.functions.Functions.emptyConsumer()
				)
			)
		}
	}


	override fun onDestroyView() {
		// Disposes the tracked subscriptions before the view is torn down, so their consumers stop
		// receiving results after that point.
		disposables.clear()
		super.onDestroyView()
	}

	/**
	 * Whether keeping the region can simply close this screen (ActionDispatcher kind 4 reads it by
	 * this name): true when the screen was presented modally, as UiConsumer case 4 checks.
	 */
	fun hasAccount(): Boolean = isPresentedModally

	/** Closes this screen after keeping the region (ActionDispatcher kind 4): dismiss under that name. */
	fun proceed(callback: (() -> Unit)?) = dismiss(callback)
}
