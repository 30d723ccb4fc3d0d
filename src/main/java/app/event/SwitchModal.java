package app.event;

/**
 * getValue returns the snake_case string, not the constant name.
 */
public enum SwitchModal {
    switchLocationModal("switch_location_modal"), switchCountryModal("switch_country_modal");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    SwitchModal(String value) {
        this.value = value;
    }
}
