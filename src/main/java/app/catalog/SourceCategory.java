/*
 * Source categories, service or people, each with a matching string value.
 */
package app.catalog;

public enum SourceCategory {
    service("service"),
    people("people");

    public final String value;

    SourceCategory(String str) {
        this.value = str;
    }
}
