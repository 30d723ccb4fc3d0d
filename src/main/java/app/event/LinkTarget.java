package app.event;

/**
 * A link opened outside the app, as analytics name it (OpenLink, ClickInfoDto): the status page and the Instagram page.
 */
public enum LinkTarget {
    status("status"), instagram("instagram");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    LinkTarget(String value) {
        this.value = value;
    }
}
