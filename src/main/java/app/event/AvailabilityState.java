/*
 * Gives each of five availability states a snake_case label, read through value or getValue();
 * rentBuy, for example, maps to "rent_buy".
 */
package app.event;

public enum AvailabilityState {
    onServices("on_services"),
    comingSoon("coming_soon"),
    rentBuy("rent_buy"),
    notAvailable("not_available"),
    notOnServices("not_on_services");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    AvailabilityState(String value) {
        this.value = value;
    }
}
