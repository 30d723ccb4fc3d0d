/*
 * Signs up by e-mail from the onboarding's login chooser, then goes on through Let's go, the
 * services screen with Streamly chosen, and Done. It then visits the Discover, Settings and Watch
 * Next tabs. Each step waits on a text its next screen shows, and the last checks read the Watch
 * Next tabs' title colours.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brisavo.reelgood.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-up from the onboarding's login chooser, then the services screen and the tabs show their texts in their colours. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSignUpTest extends BackendTest {

    @Test
    public void laterScreensShowAfterSignUp() throws Exception {
        Activity activity = Launcher.launch(null);
        for (int i = 0; i < 30 && !Screen.texts(activity).contains("Next"); i++) Screen.settle();
        for (int page = 1; page < 4; page++) StartTest.click(activity, "Next");
        StartTest.click(activity, "I already have an account");
        StartTest.click(activity, "Sign up with email");
        ((TextView) activity.findViewById(R.id.signupEmailNameEditText)).setText("Robin Reader");
        // Each field is set on its view and the looper is let run, so the app's reaction to one
        // field has run before the next is set.
        Screen.settle();
        ((TextView) activity.findViewById(R.id.signUpEmailEmailEditText)).setText("robin@example.com");
        Screen.settle();
        ((TextView) activity.findViewById(R.id.signUpEmailPasswordEditText)).setText("secret12");
        Screen.settle();
        ((TextView) activity.findViewById(R.id.signUpEmailConfirmPasswordEditText)).setText("secret12");
        Screen.settle();
        StartTest.click(activity, "Sign up");
        // The existing-account link leaving the screen is taken as the sign-up having finished; up
        // to ten settles are allowed for it.
        for (int i = 0; i < 10 && Screen.texts(activity).contains("I already have an account"); i++) Screen.settle();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/account/register?")));
        StartTest.click(activity, "Let's go");
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Streamly"); i++) Screen.settle();
        StartTest.click(activity, "Streamly");
        StartTest.click(activity, "Done");
        // Popular Right Now is a Discover row, so it showing means Done has opened the main tabs.
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Popular Right Now"); i++) Screen.settle();
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Popular Right Now"));
        StartTest.click(activity, "Settings");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Edit services"));
        StartTest.click(activity, "Watch Next");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Up Next"));
        // The tabs' titles are coloured: the selected tab white, the other whiteAlpha64.
        assertEquals(0xFFFFFFFF, ((TextView) StartTest.find(activity.getWindow().getDecorView(), "TV")).getCurrentTextColor());
        // An alpha of 0xA3 is 163 of 255, about 64 percent opacity, which matches whiteAlpha64.
        assertEquals(0xA3FFFFFF, ((TextView) StartTest.find(activity.getWindow().getDecorView(), "Movies")).getCurrentTextColor());
    }
}
