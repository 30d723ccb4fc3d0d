/*
 * The screens a media cell can appear on, each carrying its snake_case string in value.
 */
package adplacement;

public enum ScreenType {
    browseRow("browse_row"),
    browsePage("browse_page"),
    detailsPage("details_page"),
    roulette("roulette"),
    matches("matches");

    public final String value;

    ScreenType(String value) {
        this.value = value;
    }
}
