package app.event;

/**
 * The TV help topics that the device pickers and the remote overlay open (NavigationHelper.navigate):
 * how to connect a TV, and a TV that is not listed; value is the topic as analytics name it.
 */
public enum ClickGoRegionSelector {
    howToConnect("how_to_connect"), notListed("not_listed");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickGoRegionSelector(String value) {
        this.value = value;
    }
}
