/*
 * Lists content sections; the constructor drops each index, so only declaration order remains.
 */
package app.model;

public enum ContentSection {
    details(0),
    watchnext(1),
    detailsTracking(2),
    showTracking(3),
    comingSoon(4);

    private ContentSection(int index) {
    }
}
