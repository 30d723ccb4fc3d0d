/*
 * No-op request configurator: invoke only casts and null-checks its LoadRequestBuilder argument
 * and returns Unit, leaving the request as built so far.
 */
package app.avatar;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import coil.request.LoadRequestBuilder;

public final class DefaultRequestBuilder extends Lambda implements Function1 {

    public static final DefaultRequestBuilder INSTANCE = new DefaultRequestBuilder();

    public DefaultRequestBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((LoadRequestBuilder) o, "$this$null");
        return Unit.INSTANCE;
    }
}
