package app.data;

import app.browse.AccountManager;
import com.jakewharton.rxrelay2.BehaviorRelay;
import java.util.Map;

/**
 * The user's streaming services as the account stores them: "free" (the free bundle on or off)
 * and "selected" (source_name and source_id of each other service), the shape of
 * AccountManager.getSourcesPayload. Each change is synced to the account (ActionDispatcher kind 16
 * hands the store to SourcesSync.Scheduler).
 */
public final class UserSourcesStore {
    public final BehaviorRelay<Map<String, Object>> sources;

    public UserSourcesStore() {
        this.sources = BehaviorRelay.createDefault(AccountManager.INSTANCE.getSourcesPayload());
    }

    /** The sources payload at the moment. */
    public final Map<String, Object> getSources() {
        Map<String, Object> current = this.sources.getValue();
        return current != null ? current : AccountManager.INSTANCE.getSourcesPayload();
    }
}
