/*
 * Four login providers, each labelled by its own lowercase name and read through getValue().
 */
package app.event;

public enum LoginProvider {
    facebook("facebook"), google("google"), apple("apple"), email("email");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    LoginProvider(String value) {
        this.value = value;
    }
}
