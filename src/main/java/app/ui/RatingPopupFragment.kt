/*
 * A rating popup built on BaseRatingFragment. viewDidLoad wires the close, cancel and submit
 * buttons and the rating bar to listeners, and subscribes a UI consumer to ratingRelay. It holds
 * that subscription in compositeDisposable, which onDestroyView clears before the superclass tears
 * the view down. ratingRelay starts at PromptKind.rating, and sendRatingEvent turns the relay's
 * current ordinal into one of three analytics events.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RatingBar
import app.binding.LoggingConsumer
import app.binding.UiConsumer
import app.event.PromptAction
import app.event.UiEvent
import app.media.cards.ClickDispatcher
import app.media.cards.DispatchingClickListener
import app.model.PromptKind
import app.popup.BaseRatingFragment
import app.tracking.EventDispatcher
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton

class RatingPopupFragment : BaseRatingFragment(R.layout.fragment_rating_popup) {
    override fun viewDidLoad(view: View, state: Bundle, savedInstanceState: Bundle?) {
        super.viewDidLoad(view, state, savedInstanceState)
        val actionButton = this.view?.findViewById<View>(R.id.ratingPopupCloseModalButton) as ImageButton
        // The close and cancel buttons both pass code 2, through different listener classes. The
        // submit button passes code 0.
        actionButton.setOnClickListener(ClickDispatcher(this, 2))
        (this.view?.findViewById<View>(R.id.ratingPopupCancelButton) as RGButton).setOnClickListener(DispatchingClickListener(this, 2))
        (this.view?.findViewById<View>(R.id.ratingPopupSubmitButton) as RGButton).setOnClickListener(ActionClickListener2(this, 0))
        val r = this.view?.findViewById<View>(R.id.ratingPopupRatingBar) as RatingBar
        val ratingChangeListener = RatingChangeListener(this)
        r.setOnRatingBarChangeListener(ratingChangeListener)
        // Errors go to the shared error logger, completion does nothing, and the subscription
        // itself is accepted without action.
        val disposable = this.ratingRelay.subscribe(UiConsumer(this, 3), LoggingConsumer.errorLogger, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        this.compositeDisposable.add(disposable)
    }

    override fun onDestroyView() {
        // clear() disposes the subscriptions but leaves the container usable, so a recreated view
        // can add new ones in viewDidLoad.
        this.compositeDisposable.clear()
        super.onDestroyView()
    }
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * A BehaviorRelay replays its latest value to new subscribers, so the UI consumer gets the
     * current prompt kind as soon as it subscribes.
     */
    var ratingRelay: com.jakewharton.rxrelay2.BehaviorRelay<PromptKind> = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(PromptKind.rating)

    /** The prompt state under the name the submit action reads it by. */
    val promptState: com.jakewharton.rxrelay2.BehaviorRelay<PromptKind>
        get() = ratingRelay
    companion object {
        const val initialValue: Int = 0

        /** initialValue under the name the submit action reads. */
        const val CLASS_INIT: Int = initialValue

        @JvmStatic
        fun sendRatingEvent(i0: RatingPopupFragment, x: PromptAction) {
            // Ordinals 0, 1 and 2 each dispatch their own event. A relay without a value maps to
            // -1, and that, like any higher ordinal, dispatches nothing.
            when (i0.ratingRelay.value?.ordinal ?: -1) {
                0 -> EventDispatcher.dispatch(UiEvent.RatePopupSent(x))
                1 -> EventDispatcher.dispatch(UiEvent.FeedbackSent(x))
                2 -> EventDispatcher.dispatch(UiEvent.InAppReviewSent(x))
            }
        }
    }
}
