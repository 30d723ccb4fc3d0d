/*
 * Takes no arguments and clears one episode's loading mark by storing false under its id in
 * ContentRepository.loadingKeys.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetSeenFlag extends Lambda<Unit> implements Function0<Unit> {
    public final String val$episodeId;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        ContentRepository.loadingKeys.put(this.val$episodeId, Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ResetSeenFlag(String str) {
        super(0);
        this.val$episodeId = str;
    }
}
