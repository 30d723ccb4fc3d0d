/*
 * Finishes the first start, hands the running activity a movie link, and taps To See as a
 * logged-out user, which opens the login chooser. It logs in through the chooser's e-mail form and
 * waits until that form is gone. Then it asserts the login request and that the movie's details,
 * with their To See button, are back with no login screen over them.
 */
package launch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The login chooser that a logged-out user's To See opens closes itself, with the e-mail screen on it, once logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPromptTest extends BackendTest {

    @Test
    public void theChooserClosesOnceLoggedIn() throws Exception {
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity);
        // Instrumentation calls onNewIntent directly, so the link reaches the activity already
        // running rather than starting a new one.
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://movie/m12")));
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("To See"); i++) Screen.settle();
        StartTest.click(activity, "To See");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList(
                "Continue with Facebook", "Continue with Google", "Continue with Apple", "Log in with email", "Sign up with email")));
        StartTest.click(activity, "Log in with email");
        StartTest.logInByEmail(activity);
        // Up to ten settles of about three seconds each, stopping as soon as the chooser's e-mail
        // option has left the screen.
        for (int i = 0; i < 10 && Screen.texts(activity).contains("Log in with email"); i++) Screen.settle();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/account/login?")));
        assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("Log in with email")
                && !Screen.texts(activity).contains("Forgot password?") && Screen.texts(activity).containsAll(java.util.Arrays.asList("Double Espresso", "To See")));
    }
}
