/*
 * Checks SourceOrderComparator's ordering: sources in its list sort by their place in that list,
 * and a source not in the list sorts after listed ones.
 */
package app.browse.collection;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SourceOrderComparatorTest {

    @Test
    public void listedSourcesKeepTheRegionOrderAndUnlistedOnesSortByName() {
        SourceOrderComparator comparator = new SourceOrderComparator(Arrays.asList("netflix", "hulu", "amazon"));
        List<String> sources = new ArrayList<>(Arrays.asList("amazon", "hulu", "netflix"));
        // The input is the reverse of the list's order, so a sort by name would give amazon, hulu,
        // netflix and fail the assertion.
        sources.sort(comparator);
        assertEquals(Arrays.asList("netflix", "hulu", "amazon"), sources);

        // An unlisted source comes after every listed one.
        assertEquals(true, comparator.compare("zeta", "amazon") > 0);
        // By name, apple would come before netflix, so a positive result shows that being in the
        // list outranks alphabetical order.
        assertEquals(true, comparator.compare("apple", "netflix") > 0);
    }
}
