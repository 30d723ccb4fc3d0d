package app.actions;

/** The show screens' presenter markers: stateless receivers of the show dialogs. */
public final class ShowScreen {
    private ShowScreen() {
    }

    /** The screen that hosts the unavailable-episode dialog (showUnavailableEpisodeDialog). */
    public static class Host {
        Host() {
        }
    }
}
