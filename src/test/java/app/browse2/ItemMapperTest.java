/*
 * Checks that ItemMapper.yearOf and ItemMapper.YEAR_OF both turn a title's release year into its
 * decimal string.
 */
package app.browse2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.content.MediaTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemMapperTest {

    @Test
    public void yearOfGivesTheReleaseYear() throws Exception {
        MediaTitle media = new MediaTitle();
        media.setReleaseYear(2010);
        assertEquals("2010", ItemMapper.yearOf.apply(media));
        // YEAR_OF is checked as well, so the two fields must keep giving the same result.
        assertEquals("2010", ItemMapper.YEAR_OF.apply(media));
    }
}
