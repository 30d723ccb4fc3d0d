package app.details;

import kotlin.text.Regex;

/**
 * The match ignores case. Unescaped dots match any character, and the captured id can be any 12
 * characters.
 */
public final class SwipeUrlPattern {
    // matches a shared swipe link and captures its 12-character session id
    public static final Regex PATTERN = new Regex("(?i)showapp.example.*\\/swipe\\/(.{12})");
}
