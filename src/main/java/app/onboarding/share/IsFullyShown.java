/*
 * Predicate, shared through INSTANCE, that is true only for a non-null Float exactly equal to 1.0;
 * OnboardingLayout passes it to timeoutWithComparer for the content alpha stream.
 */
package app.onboarding.share;

import kotlin.jvm.functions.Function1;

public final class IsFullyShown extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final IsFullyShown INSTANCE;

    public IsFullyShown() {
        super(1);
    }

    static {
        INSTANCE = new IsFullyShown();
    }

    @Override
    public Object invoke(Object value) {
        Float alpha = (Float) value;
        return alpha != null && alpha.floatValue() == 1.0F;
    }
}
