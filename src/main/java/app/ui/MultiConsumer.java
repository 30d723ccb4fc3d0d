package app.ui;

import app.browse.SaveMediaAndFetch;
import app.casting.ActivateDeviceTransaction;
import app.content.Show;
import app.core.RGKit;
import app.filter.ItemSource;
import app.browse2.ToggleOptionsView;
import transactions.RealmTransactions;
import realmaccess.RealmProvider;
import java.lang.ref.WeakReference;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MultiConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order differs from field order: obj becomes first, obj2 becomes second, and i
     * becomes kind.
     */
    public MultiConsumer(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                LaunchFragment fragment = (LaunchFragment) this.first;
                Function0 retry = (Function0) this.second;
                CoroutineScope scope = RGKit.scope;
                if (scope != null) {
                    // The retry block runs on the main dispatcher because it works with the
                    // fragment.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ErrorRetryBlock(fragment, retry, null));
                }
                return;
            }
            case 1: {
                Show show = (Show) this.first;
                ShowTrackingEpisodeSelectorFragment fragment = (ShowTrackingEpisodeSelectorFragment) this.second;
                // The key is derived synchronously from the show before the refresh coroutine is
                // launched, which uses an empty coroutine context.
                String showKey = ItemSource.ItemFields.getItemSummary(show);
                CoroutineScope scope = RGKit.scope;
                if (scope != null) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowRefreshBlock(fragment, showKey, null));
                }
                return;
            }
            case 2: {
                WeakReference weakThis = (WeakReference) this.first;
                Function0 changes = (Function0) this.second;
                ToggleOptionsView.Config config = null;
                // The view is held weakly. If it has been collected or has no config, nothing is
                // committed and the changes supplier is never invoked.
                ToggleOptionsView filterView = (ToggleOptionsView) weakThis.get();
                if (filterView != null) {
                    config = filterView.getConfig();
                }
                if (config != null) {
                    ((Function1) config.commit).invoke(changes.invoke());
                }
                return;
            }
            case 3: {
                io.reactivex.ObservableEmitter emitter = (io.reactivex.ObservableEmitter) this.first;
                String key = (String) this.second;
                // The device activation transaction runs before the emitter is fed, so downstream
                // receives the value only after execute returns. onComplete then ends the stream
                // after that single item.
                RealmTransactions.execute(RealmProvider.INSTANCE, null, new ActivateDeviceTransaction(key));
                emitter.onNext(obj);
                emitter.onComplete();
                return;
            }
            default: {
                // Any kind other than 0 to 3 lands here and saves the media data under the given
                // id.
                String rgId = (String) this.first;
                Map mediaData = (Map) this.second;
                RealmTransactions.execute(RealmProvider.INSTANCE, null, new SaveMediaAndFetch(rgId, mediaData));
                return;
            }
        }
    }
}
