/*
 * Function0 that reports invalid XML twice: once to the optional onError callback, then as a next
 * value on the given observer, each time with its own XmlError. RequestObservable uses it for a
 * FormPayload nested in DataHeaders.
 */
package app.network.body;

import app.model.lists.ServiceError;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import reactive.DisposableObserver;

public final class InvalidXmlErrorNotifier extends Lambda implements Function0 {
    public final Function1<Throwable, Unit> onError;
    public final DisposableObserver<Object> emitter;

    public InvalidXmlErrorNotifier(Function1<? super Throwable, Unit> onError, DisposableObserver<Object> emitter) {
        super(0);
        this.onError = (Function1<Throwable, Unit>) onError;
        this.emitter = emitter;
    }

    @Override
    public Object invoke() {
        Function1<Throwable, Unit> onError = this.onError;
        // onError may be null; the observer is notified either way.
        if (onError != null) {
            onError.invoke(new ServiceError.XmlError("Invalid XML"));
        }
        emitter.onNext(new ServiceError.XmlError("Invalid XML"));
        return Unit.INSTANCE;
    }
}
