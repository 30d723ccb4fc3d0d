/*
 * Ignores its argument and launches MarkAllEpisodesWatched for the stored media key and service in
 * the global RGKit.scope.
 */
package app.browse;

import app.core.RGKit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshLaunchAction extends Lambda implements Function1 {
    public final String mediaKey;
    public final RGTrackingService service;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        CoroutineScope scope = RGKit.scope;
        // When no scope has been set, the call does nothing and launches no job.
        if (scope != null) {
            new MarkAllEpisodesWatched(this.mediaKey, this.service).launchIn(scope);
        }
        return Unit.INSTANCE;
    }

    public RefreshLaunchAction(String str, RGTrackingService episodeRepository) {
        super(1);
        this.mediaKey = str;
        this.service = episodeRepository;
    }
}
