/*
 * Reports whether onboarding has been completed; each implementer decides how it knows.
 */
package onboarding

interface OnboardingStatusProvider {
    fun didCompleteOnboarding(): Boolean
}
