package app.event;

/**
 * settingPage maps to "settings_page", so value is not the constant name.
 */
public enum OnboardingEvent {
    loginClickOnboarding("login_click_onboarding"),
    onboardingFlow("onboarding_flow"),
    detailsPage("details_page"),
    settingPage("settings_page"),
    actionSheet("action_sheet");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    OnboardingEvent(String value) {
        this.value = value;
    }
}
