package discover

import app.content.MediaTitle
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler

// The stream steps the discover rows are written with.

/** Passes a value on only when it differs from the one before. */
fun <T> Observable<T>.distinctValues(): Observable<T> = distinctUntilChanged()

fun <T> Flowable<T>.distinctValues(): Flowable<T> = distinctUntilChanged()

/** Delivers the values on the given scheduler. */
fun <T> Observable<T>.deliverOn(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

fun <T> Flowable<T>.deliverOn(scheduler: Scheduler): Flowable<T> = observeOn(scheduler)

/** The title and its later changes, for a row that lists a title's own media. */
fun MediaTitle.mediaFlow(): Flowable<MediaTitle> = observeChanges()
