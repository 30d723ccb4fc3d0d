/*
 * Runs the app against the test backend server through the shared launch helpers. The first test
 * walks from Settings to the forgot-password form, submits an email the server refuses and then
 * another, and checks both toasts and that the reset request went out. The second test asks the
 * package manager which activities accept two browsable web links.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brisavo.reelgood.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The forgot-password form takes another try after a refused one, as the login form does; the manifest
 * declares only the web links that the app opens (a search party's shared link is not one).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFormsAndSwipeTest extends BackendTest {

    @Test
    public void aRefusedResetTakesAnotherTry() throws Exception {
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity);
        StartTest.click(activity, "Settings");
        StartTest.scrollSettingsTo(activity, "Log in with email");
        StartTest.click(activity, "Log in with email");
        StartTest.click(activity, "Forgot password?");
        StartTest.type(activity, R.id.forgotPasswordEmailEditText, "nobody@example.com");
        StartTest.click(activity, "Reset password");
        // The test settles up to ten times and stops once the refusal toast shows, so the wait is
        // bounded and a missing toast fails at the assert below rather than hanging.
        for (int i = 0; i < 10 && !"We don't have an account with that email!".equals(ShadowToast.getTextOfLatestToast()); i++) Screen.settle();
        assertEquals("We don't have an account with that email!", ShadowToast.getTextOfLatestToast());
        // The same form is used again, and typing into it after the refusal is the second try this
        // test is about.
        StartTest.type(activity, R.id.forgotPasswordEmailEditText, "viewer@example.com");
        StartTest.click(activity, "Reset password");
        for (int i = 0; i < 10 && !"Check your email to reset!".equals(ShadowToast.getTextOfLatestToast()); i++) Screen.settle();
        // The '@' in the address is percent-encoded as %40 in the request path, and matching only
        // the start of the line leaves the query after '?' free. The message lists every request
        // if the check fails.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/account/forgotpassword/viewer%40example.com?")));
        assertEquals("Check your email to reset!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSharedSwipeLinkIsNotDeclared() {
        android.content.pm.PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent title = new Intent(Intent.ACTION_VIEW, Uri.parse("https://watchfinder.example/movie/neon-drift-2021")).addCategory(Intent.CATEGORY_BROWSABLE);
        Intent swipe = new Intent(Intent.ACTION_VIEW, Uri.parse("https://showapp.example/swipe/abcdefghijkl")).addCategory(Intent.CATEGORY_BROWSABLE);
        // The title link must match exactly one activity and the swipe link none, as read from the
        // intent filters the package manager knows.
        assertEquals(1, packages.queryIntentActivities(title, 0).size());
        assertEquals(0, packages.queryIntentActivities(swipe, 0).size());
    }
}
