package app.details;

import kotlin.text.Regex;

/**
 * The match ignores case. Unescaped dots match any character, and the captured id can be any 12
 * characters.
 */
public final class SwipeUrlPattern {
    // matches a shared swipe link and captures its 12-character session id
    public static final Regex PATTERN = new Regex("(?i)showapp.example.*\\/swipe\\/(.{12})");

    /** The session-link checks of the join screen (SearchPartyFragment2's text field). */
    public static final class Companion {
        private Companion() {
        }

        /** The first shared swipe link in input from startIndex; group 1 is the session id. */
        public static kotlin.text.MatchResult findSessionLink(String input, int startIndex) {
            return PATTERN.find(input, startIndex);
        }

        /** Whether the text holds a shared swipe link. */
        public static Boolean isValidSessionLink(String text) {
            return PATTERN.containsMatchIn(text);
        }
    }
}
