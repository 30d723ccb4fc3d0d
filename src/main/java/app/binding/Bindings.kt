package app.binding

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject

/** Stream-to-sink bindings for the Java views: every value goes to the sink, errors to ErrorConsumer. */
object Bindings {
    @JvmStatic
    fun <T> bind(source: Observable<T>, sink: Consumer<in T>): Disposable = AppUtils.subscribeAll(source, sink)

    @JvmStatic
    fun <T> bind(source: Flowable<T>, sink: Consumer<in T>): Disposable = source.subscribe(sink, ErrorConsumer)

    /** Pushes every value of source into relay (a BehaviorRelay keeps the latest). */
    @JvmStatic
    fun <T> subscribeIntoRelay(source: Observable<T>, relay: Consumer<in T>): Disposable = bind(source, relay)

    /** Pushes every value of source into subject. */
    @JvmStatic
    fun <T : Any> subscribeIntoSubject(source: Observable<T>, subject: Subject<T>): Disposable =
        bind(source, Consumer { subject.onNext(it) })
}
