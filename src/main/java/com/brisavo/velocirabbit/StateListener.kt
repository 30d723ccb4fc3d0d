/*
 * Relays the lifecycle events of whatever owner it observes into an RxJava emitter as
 * LifecycleState values. Each of the six annotated handlers logs the title with the event name,
 * then emits the matching state. Nothing is filtered, so every callback produces one emission.
 */
package com.brisavo.velocirabbit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import impression.LifecycleState
import io.reactivex.ObservableEmitter
import logging.ErrorReporter

internal class StateListener(
    private val title: String,
    private val emitter: ObservableEmitter<LifecycleState>
): LifecycleObserver {

    /**
     * onCreate and every other handler log before emitting, so the log line appears even if a
     * subscriber throws.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        ErrorReporter.log("$title - On Create")
        emitter.onNext(LifecycleState.created)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ErrorReporter.log("$title - On Destroy")
        // Destroy emits destroyed but never calls onComplete, so the stream stays open after the
        // owner ends.
        emitter.onNext(LifecycleState.destroyed)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {

        ErrorReporter.log("$title - On Pause")
        emitter.onNext(LifecycleState.paused)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

        ErrorReporter.log("$title - On Resume")
        emitter.onNext(LifecycleState.resumed)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

        ErrorReporter.log("$title - On Start")
        emitter.onNext(LifecycleState.started)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {

        ErrorReporter.log("$title - On Stop")
        emitter.onNext(LifecycleState.stopped)
    }

}
