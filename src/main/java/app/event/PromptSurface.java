package app.event;

/**
 * getValue returns the snake_case string, not the constant name.
 */
public enum PromptSurface {
    actionSheet("action_sheet"), detailsPage("details_page");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    PromptSurface(String value) {
        this.value = value;
    }
}
