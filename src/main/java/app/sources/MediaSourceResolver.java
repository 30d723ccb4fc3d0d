package app.sources;

import app.content.MediaTitle;

/** Which service a title is shown with by default. */
public final class MediaSourceResolver {
    private MediaSourceResolver() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** The title's primary service (MediaTitle.getPrimarySourceId), or null when it has none. */
        public static String defaultSource(MediaTitle media) {
            String source = media.getPrimarySourceId();
            return source.isEmpty() ? null : source;
        }
    }
}
