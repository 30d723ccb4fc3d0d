/*
 * Checks the status label that FilterTransform.StreamingStatusLabel gives a title that has only a
 * release date set. A date long past yields Not Streaming and one far ahead yields Coming Soon.
 */
package app.details;

import static org.junit.Assert.assertEquals;

import app.content.MediaTitle;

import org.junit.Test;

public class StreamingStatusLabelTest {

    /**
     * Takes the release date as an ISO-8601 timestamp with a zone offset, the form both tests
     * pass.
     */
    private static Object label(String releasedOn) throws Exception {
        // No sources and no rent, buy or subscription option: only the release date decides.
        MediaTitle media = new MediaTitle();
        media.setReleasedOn(releasedOn);
        return FilterTransform.StreamingStatusLabel.apply(media);
    }

    @Test
    public void longReleasedTitleWithNoSourcesIsNotStreaming() throws Exception {
        assertEquals("Not Streaming", label("2015-06-01T00:00:00+0000"));
    }

    @Test
    public void farFutureReleaseIsComingSoon() throws Exception {
        assertEquals("Coming Soon", label("2099-06-01T00:00:00+0000"));
    }
}
