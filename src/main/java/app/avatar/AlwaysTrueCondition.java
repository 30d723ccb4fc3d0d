/*
 * Kotlin zero-argument function object whose invoke returns Boolean.TRUE on every call, shared
 * through the INSTANCE singleton.
 */
package app.avatar;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueCondition extends Lambda implements Function0 {

    public static final AlwaysTrueCondition INSTANCE = new AlwaysTrueCondition();

    public AlwaysTrueCondition() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Boolean.TRUE;
    }
}
