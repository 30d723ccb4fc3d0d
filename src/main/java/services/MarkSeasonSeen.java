/*
 * An error callback in Kotlin function form: when a season's seen request fails, it starts an
 * asynchronous realm transaction. That transaction runs ListingFlagUpdater with the show and
 * season ids, the flag, the list state and the episode map this object was given.
 */
package services;

import app.browse.ListingFlagUpdater;
import app.catalog.UserListKind;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;
import transactions.RealmTransactions;

import java.util.Map;

/**
 * On failure of a season's seen request, queues ListingFlagUpdater with the show's flag and the
 * episode states captured before the request was sent.
 */
public final class MarkSeasonSeen extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final String showId;
    public final String seasonId;
    public final boolean flagged;
    public final UserListKind state;
    public final Map<String, Boolean> episodeStates;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Throwable th2) {
        // The throwable is only checked for null; nothing in it changes what gets written.
        Intrinsics.checkNotNullParameter(th2, "it");
        RealmTransactions.transactAsync(RealmProvider.instance, null, new ListingFlagUpdater(this.showId, this.seasonId, this.flagged, this.state, this.episodeStates), 1);
        return Unit.INSTANCE;
    }

    public MarkSeasonSeen(String showId, String seasonId, boolean flagged, UserListKind state, Map<String, Boolean> episodeStates) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.showId = showId;
        this.seasonId = seasonId;
        this.flagged = flagged;
        this.state = state;
        this.episodeStates = episodeStates;
    }
}
