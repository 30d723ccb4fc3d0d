package settings;

import java.util.List;

/**
 * The account's settings as the source rows read them: the keys of the services the user
 * subscribes to (app.browse.collection.SourceSettings.Subscribed).
 */
public final class AccountSettings {
    public static final Companion Companion = new Companion();

    private AccountSettings() {
    }

    /** The companion the Kotlin callers reach the settings through. */
    public static final class Companion {
        private Companion() {
        }
    }

    /** The subscribed services. */
    public static final class Subscriptions {
        private Subscriptions() {
        }

        /** The keys of the services the user subscribes to. */
        public static List<String> sourceKeys() {
            return app.browse.collection.SourceSettings.Subscribed.getSourceIds();
        }
    }
}
