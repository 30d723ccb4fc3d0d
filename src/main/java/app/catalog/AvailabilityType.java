/*
 * Ways a channel can be watched, each paired with a fixed integer code.
 */
package app.catalog;

public enum AvailabilityType {
    free(0),
    tvEverywhere(1),
    subscription(2),
    purchase(3);

    public final int value;

    AvailabilityType(int i) {
        this.value = i;
    }
}
