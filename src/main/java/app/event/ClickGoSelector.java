package app.event;

/**
 * A help page opened from a popup's row (events.EventDispatcher.dispatch): value is the name the
 * click event reports, url the page shown in the in-app web page.
 */
public enum ClickGoSelector {
    manualIpInfo("manual_ip_info", "https://watchfinder.example/faq/find-tv-ip-address");

    public final String value;
    public final String url;

    public final String getValue() {
        return this.value;
    }

    ClickGoSelector(String value, String url) {
        this.value = value;
        this.url = url;
    }
}
