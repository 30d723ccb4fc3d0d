/*
 * Walks the onboarding's three Next pages and opens the login chooser from the existing-account
 * link. It logs in by e-mail and waits for the e-mail screen to close. The checks are the login
 * request and that the onboarding's last page, with its Let's go button, is back on screen with no
 * login screen over it.
 */
package launch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The login chooser opened from the onboarding closes itself, with the e-mail screen on it, once logged in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingLoginTest extends BackendTest {

    @Test
    public void theChooserClosesOnceLoggedIn() throws Exception {
        Activity activity = Launcher.launch(null);
        for (int i = 0; i < 30 && !Screen.texts(activity).contains("Next"); i++) Screen.settle();
        // Three clicks, page 1 to 3, reach the last page, where the existing-account link shows.
        for (int page = 1; page < 4; page++) StartTest.click(activity, "Next");
        StartTest.click(activity, "I already have an account");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList(
                "Continue with Facebook", "Continue with Google", "Continue with Apple", "Log in with email", "Sign up with email")));
        StartTest.click(activity, "Log in with email");
        StartTest.logInByEmail(activity);
        for (int i = 0; i < 10 && Screen.texts(activity).contains("Log in with email"); i++) Screen.settle();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/account/login?")));
        assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("Log in with email")
                && !Screen.texts(activity).contains("Forgot password?") && Screen.texts(activity).contains("Let's go"));
    }
}
