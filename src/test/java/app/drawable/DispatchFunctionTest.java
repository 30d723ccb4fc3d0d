/*
 * Checks that DispatchFunction.titleOf and titleWithYear label an episode by its
 * season-and-episode code and not by its media title alone.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.content.Episode;
import app.content.MediaTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs with a plain Application, so the app's own Application class is not started for
 * this check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchFunctionTest {

    @Test
    public void episodeLabelsLeadWithTheEpisodeCode() throws Exception {
        MediaTitle media = new MediaTitle();
        media.setTitle("Pilot");
        Episode episode = new Episode();
        episode.setMedia(media);
        // Sequence number 1 gives the S01 part and number 5 the E05 part, each written with two
        // digits.
        episode.setSequenceNumber(1);
        episode.setNumber(5);
        // The row's top line is the code and its bottom line the title, not the title twice.
        assertEquals("S01E05", DispatchFunction.titleOf.apply(episode));
        // titleWithYear puts the code before the media title with one space between them, and no
        // year appears in the expected text.
        assertEquals("S01E05 Pilot", DispatchFunction.titleWithYear.apply(episode));
    }
}
