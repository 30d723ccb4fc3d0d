/*
 * Two localities, each carrying its lowercase string form in value.
 */
package app.model;

public enum Locality {
    locally ("locally"),
    externally ("externally");

    public final String value;

    Locality(String value) {
        this.value = value;
    }
}
