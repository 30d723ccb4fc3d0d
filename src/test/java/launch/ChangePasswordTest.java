/*
 * Logs in by email through Settings, opens the change-password form and submits it first with a
 * wrong current password and then with the right one. It checks the toast each time and that
 * exactly one more account-update request reaches the server after the refusal.
 */
package launch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brisavo.reelgood.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The change-password form takes another try after a refused one (a wrong current password), as the login form does. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends BackendTest {

    @Test
    public void aRefusedPasswordChangeTakesAnotherTry() throws Exception {
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity);
        StartTest.click(activity, "Settings");
        StartTest.scrollSettingsTo(activity, "Log in with email");
        StartTest.click(activity, "Log in with email");
        StartTest.logInByEmail(activity);
        // After login the Settings list changes, so the scroll is tried again for up to ten
        // settles until the Change password row appears.
        for (int i = 0; i < 10 && !StartTest.scrollSettingsTo(activity, "Change password").contains("Change password"); i++) Screen.settle();
        StartTest.click(activity, "Change password");
        StartTest.type(activity, R.id.changePasswordCurrentPasswordEditText, "wrongpass");
        StartTest.type(activity, R.id.changePasswordNewPasswordEditText, "newpass12");
        StartTest.type(activity, R.id.changePasswordNewPasswordConfirmEditText, "newpass12");
        activity.findViewById(R.id.changePasswordChangeButton).performClick();
        for (int i = 0; i < 10 && !"We don't have an account with that email!".equals(ShadowToast.getTextOfLatestToast()); i++) Screen.settle();
        // A refused change shows the same toast text that the forgot-password flow shows for an
        // unknown email.
        assertEquals("We don't have an account with that email!", ShadowToast.getTextOfLatestToast());
        // Counting update requests now, after the refusal, lets the final assert require exactly
        // one more for the second submit, so a retry that sent nothing or sent twice fails.
        long updates = server.requests().stream().filter(r -> r.startsWith("POST /v3.0/account/update")).count();
        // Only the current password is typed again, and the new-password fields keep their earlier
        // text for the second try.
        StartTest.type(activity, R.id.changePasswordCurrentPasswordEditText, "password123");
        activity.findViewById(R.id.changePasswordChangeButton).performClick();
        for (int i = 0; i < 10 && !"Your password has been changed!".equals(ShadowToast.getTextOfLatestToast()); i++) Screen.settle();
        assertEquals("Your password has been changed!", ShadowToast.getTextOfLatestToast());
        assertEquals(updates + 1, server.requests().stream().filter(r -> r.startsWith("POST /v3.0/account/update")).count());
    }
}
