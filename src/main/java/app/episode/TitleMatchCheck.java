/*
 * Checks whether the holder's current episode still has the given key. invoke reads owner.episode
 * at call time and compares its getPKey with targetId through Intrinsics.areEqual; with no episode
 * the left side is null, so the result is true only when targetId is null too.
 */
package app.episode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.content.Episode;

public final class TitleMatchCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final String targetId;

    public final EpisodeItemViewHolder owner;

    @Override
    public final Boolean invoke() {
        final Episode episode = this.owner.episode;
        return Intrinsics.areEqual(episode == null ? null : episode.getPKey(), this.targetId);
    }

    public TitleMatchCheck(final EpisodeItemViewHolder owner, final String targetId) {
        super(0);
        this.owner = owner;
        this.targetId = targetId;
    }
}
