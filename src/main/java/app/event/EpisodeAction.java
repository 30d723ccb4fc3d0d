/*
 * Two episode actions, each carrying the snake_case label that getValue() returns, such as
 * "play_rec_episode".
 */
package app.event;

public enum EpisodeAction {
    playRecEpisode("play_rec_episode"), viewSelectedEpisode("view_selected_episode");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    EpisodeAction(String value) {
        this.value = value;
    }
}
