package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * "Add all installed services": in Germany the stand-in offers Giggle Box under an id that the app maps to an
 * Android package; with that app installed, the first start's button chooses the service.
 */
@RunWith(RobolectricTestRunner.class)
public class InstalledServicesTest extends BackendTest {

    @BeforeClass
    public static void inGermany() {
        server.setIpCountry("DE"); // before the app starts its checkip call
    }

    @Test
    public void addAllInstalledChoosesTheInstalledServicesApp() throws Exception {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.vmn.android.comedycentral";
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity, "Add all installed services");
        assertEquals("Added 1 service!", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"comedy\"]", activity.getSharedPreferences("com.brisavo.reelgood", 0).getString("RG_SET_SOURCES", null));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/")
                && r.contains("&region=de&") && r.contains("&sources=comedy&")));
    }
}
