package app.event;

/**
 * Where the service selector was opened; value is the string analytics send and a saved selector
 * state stores.
 */
public enum ServicesSection {
    onboarding("onboarding"), settings("settings");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ServicesSection(String value) {
        this.value = value;
    }
}
