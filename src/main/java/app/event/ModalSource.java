package app.event;

/**
 * Multi-word constants map to snake_case strings returned by getValue.
 */
public enum ModalSource {
    account("account"), switchCountryModal("switch_country_modal"), switchLocationModal("switch_location_modal"), discover("discover"), onboarding("onboarding");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ModalSource(String value) {
        this.value = value;
    }
}
