/*
 * Three browse modes, each declared with a string matching its name.
 */
package app.catalog;

public enum BrowseMode {
    discover("discover"),
    browse("browse"),
    all("all");

    BrowseMode(String value) {}
}
