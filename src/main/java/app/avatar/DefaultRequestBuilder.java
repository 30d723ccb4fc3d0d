package app.avatar;

import ce.Function1;

import de.Lambda;

import pe.Intrinsics;

import rd.Unit;

import u1.LoadRequestBuilder;

/**
 * Leaves the load request builder untouched; it only checks the argument and returns Unit.
 */
public final class DefaultRequestBuilder extends Lambda implements Function1 {

    public static final DefaultRequestBuilder INSTANCE = new DefaultRequestBuilder();

    public DefaultRequestBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.h((LoadRequestBuilder) o, "$this$null");
        return Unit.a;
    }
}
