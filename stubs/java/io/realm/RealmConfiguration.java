// Stand-in for Realm Java's io.realm.RealmConfiguration: holds the settings the app makes. The in-memory
// Realm has one process-wide store whatever the configuration.
package io.realm;

import realmrx.DefaultRealmRxFactory;
import realmrx.RealmRxFactory;

public class RealmConfiguration {
    private final long maxNumberOfActiveVersions;
    private final boolean allowQueriesOnUiThread;
    private final RealmMigration migration;
    /**
     * Always Realm's default factory: this stub's builder has no rxFactory setter, unlike Realm's,
     * which lets a configuration supply its own.
     */
    private final RealmRxFactory rxFactory = new DefaultRealmRxFactory();

    private RealmConfiguration(Builder builder) {
        this.maxNumberOfActiveVersions = builder.maxNumberOfActiveVersions;
        this.allowQueriesOnUiThread = builder.allowQueriesOnUiThread;
        this.migration = builder.migration;
    }

    public long getMaxNumberOfActiveVersions() {
        return maxNumberOfActiveVersions;
    }

    public boolean isAllowQueriesOnUiThread() {
        return allowQueriesOnUiThread;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    /** The factory of this configuration's flowables (Realm's default, on the caller's looper). */
    public RealmRxFactory getRxFactory() {
        return rxFactory;
    }

    public static class Builder {
        private long maxNumberOfActiveVersions = Long.MAX_VALUE;
        private boolean allowQueriesOnUiThread = true;
        private RealmMigration migration;

        public Builder() {
        }

        public Builder maxNumberOfActiveVersions(long number) {
            if (number < 1) {
                throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + number);
            }
            this.maxNumberOfActiveVersions = number;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            this.allowQueriesOnUiThread = allowQueriesOnUiThread;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
