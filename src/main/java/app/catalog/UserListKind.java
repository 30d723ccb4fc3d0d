/*
 * User list kinds, each carrying a string value equal to its name.
 */
package app.catalog;

public enum UserListKind {
    tracking("tracking"),
    watchlist("watchlist"),
    seen("seen");

    public final String value;

    UserListKind(String str) {
        this.value = str;
    }
}
