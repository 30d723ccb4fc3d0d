package app.event;

/**
 * The screen that opened a title's details.
 */
public enum DetailSource {
    roulette("roulette");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    DetailSource(String value) {
        this.value = value;
    }
}
