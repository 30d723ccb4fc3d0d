/*
 * Lists app screens with the analytics name each reports; all reuse their constant name except
 * watchNext, which reports watch_next.
 */
package app.model;

public enum Screen {
    undefined("undefined"),
    onboarding("onboarding"),
    account("account"),
    search("search"),
    settings("settings"),
    watchNext("watch_next"),
    roulette("roulette"),
    home("home"),
    browse("browse"),
    details("details"),
    remote("remote"),
    feedback("feedback"),
    swipeWith("swipeWith");

    public final String analyticsName;

    private Screen(String str) {
        this.analyticsName = str;
    }
}
