package app.event;

/**
 * getValue returns the snake_case string, for example "details_page" for detailsPage.
 */
public enum PromoSurface {
    poster("poster"),
    actionSheet("action_sheet"),
    notifications("notifications"),
    title("title"),
    detailsPage("details_page"),
    web("web"),
    spotlight("spotlight");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    PromoSurface(String value) {
        this.value = value;
    }
}
