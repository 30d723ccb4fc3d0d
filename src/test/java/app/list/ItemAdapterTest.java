/*
 * Checks that ItemAdapter.itemClicks does not replay a past click to a new subscriber, so a
 * selection that subscribes late does not act on an old tap.
 */
package app.list;

import android.app.Application;

import io.reactivex.observers.TestObserver;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemAdapterTest {

    @Test
    public void aClickIsNotHandedAgainToALaterSubscriber() {
        ItemAdapter adapter = new ItemAdapter();
        // The item is null, because only the position matters for the count.
        adapter.itemClicks.onNext(new Pair<Integer, ListItem>(0, null));
        // A selection subscribed after the click sees only the clicks that come after it.
        TestObserver<Pair<Integer, ListItem>> later = adapter.itemClicks.test();
        later.assertNoValues();
        adapter.itemClicks.onNext(new Pair<Integer, ListItem>(1, null));
        // Exactly one value, the click at position 1, shows that the earlier click was not kept.
        later.assertValueCount(1);
    }
}
