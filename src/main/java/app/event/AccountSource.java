package app.event;

/**
 * Where the account screen was opened from (OpenAccount).
 */
public enum AccountSource {
    account("account");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    AccountSource(String value) {
        this.value = value;
    }
}
