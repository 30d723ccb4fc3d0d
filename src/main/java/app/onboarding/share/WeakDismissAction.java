/*
 * Zero-argument callback that finishes onboarding on a share step held through a WeakReference. It
 * does nothing once the step has been collected.
 */
package app.onboarding.share;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeakDismissAction extends Lambda implements Function0 {
    public final WeakReference<OnboardingShareStep> targetRef;

    public WeakDismissAction(WeakReference<OnboardingShareStep> targetRef) {
        super(0);
        this.targetRef = targetRef;
    }

    @Override
    public Object invoke() {
        // get() is read once, so the null check and the call act on the same step.
        OnboardingShareStep shareStep = this.targetRef.get();
        if (shareStep != null) {
            shareStep.finishOnboarding();
        }
        return Unit.INSTANCE;
    }
}
