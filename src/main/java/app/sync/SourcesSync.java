package app.sync;

import app.browse.PreferencesApi;
import app.catalog.ProviderPackages;
import app.catalog.SingleVariant;
import app.data.UserSourcesStore;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestDataType;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.Collections;
import kotlin.Unit;

/**
 * Keeps the account's streaming services in step with the app's: a change to a UserSourcesStore
 * is sent to "user/sources".
 */
public final class SourcesSync {
    private SourcesSync() {
    }

    public static final class Scheduler {
        /** The upload running at the moment; a newer change replaces it. */
        public static Disposable pending;

        public static final CompositeDisposable disposables = new CompositeDisposable();

        private Scheduler() {
        }

        /**
         * Sends the store's sources to the account. Only a signed-in user keeps them on the
         * server, so for anyone else nothing is sent. An upload still running for an older change
         * is disposed first, so the last change wins.
         */
        public static void schedule(UserSourcesStore store) {
            if (!ProviderPackages.isLoggedIn()) {
                return;
            }
            PreferencesApi api = PreferencesApi.instance;
            String url = api.buildUrl("user/sources", Collections.emptyMap(), Collections.emptyList(),
                    Collections.emptyList(), SingleVariant.v3);
            Disposable previous = pending;
            if (previous != null) {
                disposables.remove(previous);
            }
            Disposable upload = api.requestWithBody(url, new RequestBody.JsonBody(store.getSources()),
                    Collections.emptyList(), ContentType.json, RequestDataType.TextPayload.INSTANCE, null, 5,
                    result -> Unit.INSTANCE,
                    error -> {
                        timber.log.Timber.Forest.e(error, "Syncing the user's sources failed");
                        return Unit.INSTANCE;
                    }, null).subscribe(result -> { }, error -> { });
            pending = upload;
            disposables.add(upload);
        }
    }
}
