package accounts;

/** The account's logged-in state under the name the settings menu reads it by. */
public final class AccountStatus {
    private AccountStatus() {
    }

    /** True while the account manager holds a logged-in state. */
    public static boolean isLoggedIn() {
        return app.view.ErrorLogger.isLoggedIn();
    }
}
