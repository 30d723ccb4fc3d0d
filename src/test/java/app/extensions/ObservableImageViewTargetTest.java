/*
 * Shows that ObservableImageViewTarget, when told a load succeeded, puts that drawable into the
 * ImageView it wraps. Robolectric supplies a working ImageView and application context.
 */
package app.extensions;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.brisavo.reelgood.extensions.ObservableImageViewTarget;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObservableImageViewTargetTest {

    @Test
    public void aLoadedImageIsShownWithoutAnError() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.application);
        // The constructor is protected, so it is reached by reflection.
        Constructor<ObservableImageViewTarget> constructor = ObservableImageViewTarget.class.getDeclaredConstructor(ImageView.class);
        constructor.setAccessible(true);
        ObservableImageViewTarget target = constructor.newInstance(view);
        // An opaque black ColorDrawable is enough, since the check is on identity and not on
        // appearance.
        ColorDrawable drawable = new ColorDrawable(0xFF000000);
        target.onSuccess(drawable);
        // assertSame needs the very instance passed to onSuccess, so a wrapped or copied drawable
        // would fail here.
        assertSame(drawable, view.getDrawable());
    }
}
