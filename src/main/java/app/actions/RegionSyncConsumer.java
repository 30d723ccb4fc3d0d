/*
 * Decides, after a region metadata emission, whether to reload that region's sources. It reads a
 * Boolean stored under "changed" in the emitted map and does nothing when that entry is missing or
 * not a Boolean. When the value is false, or forceRefresh is set, it reloads sources on the main
 * thread. The subscription is kept in the application's CompositeDisposable.
 */
package app.actions;

import app.browse.SourceRepository;

import app.binding.LoggingConsumer;
import app.binding.ResultConsumers;
import app.binding.DispatchTask;

import com.brisavo.reelgood.RGApplication;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RegionSyncConsumer implements io.reactivex.functions.Consumer {

    public final boolean forceRefresh;

    public final String region;

    public final RGApplication app;

    public RegionSyncConsumer(
        final boolean forceRefresh,
        final String region,
        final RGApplication app
    ) {
        this.forceRefresh = forceRefresh;
        this.region = region;
        this.app = app;
    }

    @Override
    public final void accept(final Object it) {
        final boolean forceRefresh = this.forceRefresh;
        final String region = this.region;
        final RGApplication app = this.app;

        Intrinsics.checkNotNullParameter(region, "$region");
        Intrinsics.checkNotNullParameter(app, "$app");

        // A non-map emission, or a map without a Boolean "changed" entry, leaves changesOnly null
        // and skips the reload even when forceRefresh is true.
        final Map<?, ?> meta = it instanceof Map<?, ?> ? (Map<?, ?>) it : null;
        final Object changed = meta != null ? meta.get("changed") : null;
        final Boolean changesOnly = changed instanceof Boolean ? (Boolean) changed : null;

        if (changesOnly != null) {
            // With changed=true and forceRefresh=false there is no reload. With changed=false, or
            // with changed=true and forceRefresh=true, the sources reload.
            if (!changesOnly || forceRefresh) {
                // The four consumers handle onNext, onError, onComplete and onSubscribe in that
                // order, and results are delivered on the Android main thread.
                final io.reactivex.disposables.Disposable sub = SourceRepository.instance
                    .loadSources(region)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        LoggingConsumer.CASE_1,
                        ResultConsumers.resetAccountState,
                        DispatchTask.CLEAR_NOT_SEEN,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    );
                final io.reactivex.disposables.CompositeDisposable compositeDisposable = app.disposables;
                Intrinsics.checkNotNullExpressionValue(compositeDisposable, "compositeDisposable");
                // Storing the subscription in app.disposables lets disposing that container cancel
                // an in-flight reload.
                compositeDisposable.add(sub);
            }
        }
    }

}
