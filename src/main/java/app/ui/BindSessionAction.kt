/*
 * Binds a newly emitted session to the fragment: sessionSubject receives it, its refresh ticks are
 * subscribed on the main thread, and the previous session's subscriptions are disposed and
 * replaced by the new set.
 */
package app.ui

import app.details.SwipeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

object BindSessionAction : Function2<SearchPartyFragment, SwipeViewModel, Unit> {

    override fun invoke(fragment: SearchPartyFragment, session: SwipeViewModel) {

        val dis = CompositeDisposable()

        fragment.sessionSubject.onNext(session)

        dis.add(
            session.refreshTicks
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        )

        // Replace the bindings of the previous session
        fragment.bindCompositeDisposable?.dispose()
        fragment.bindCompositeDisposable = dis
    }
}
