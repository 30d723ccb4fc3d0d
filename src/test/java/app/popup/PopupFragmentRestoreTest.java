/*
 * Checks that PopupFragment and PopupFragment2 can be built by a default FragmentFactory, which
 * creates a fragment from its class name through its public no-argument constructor.
 */
package app.popup;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupFragmentRestoreTest {

    // The fragment manager recreates a fragment by its class name alone, as after a rotation.
    @Test
    public void bothPopupsCanBeRecreatedByTheFragmentManager() {
        FragmentFactory factory = new FragmentFactory();
        ClassLoader loader = getClass().getClassLoader();
        // instantiate throws if the class lacks such a constructor, so a missing constructor fails
        // here and does not reach the instanceof check.
        assertTrue(factory.instantiate(loader, PopupFragment2.class.getName()) instanceof PopupFragment2);
        assertTrue(factory.instantiate(loader, PopupFragment.class.getName()) instanceof PopupFragment);
    }
}
