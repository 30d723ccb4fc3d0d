/*
 * Pairs five action-source constants with the snake_case labels that value and getValue() expose,
 * such as ratingPrompt to "rating_prompt".
 */
package app.event;

public enum ActionSource {
    settings("settings"),
    movie("movie"),
    show("show"),
    ratingPrompt("rating_prompt"),
    remoteControl("remote_control");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ActionSource(String value) {
        this.value = value;
    }
}
