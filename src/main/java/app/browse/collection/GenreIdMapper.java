/*
 * Maps a non-null string to SourceRepository's display name for it, as a one-argument Kotlin
 * function; it holds no state, so the shared INSTANCE serves every caller.
 */
package app.browse.collection;

import app.browse.SourceRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class GenreIdMapper extends Lambda implements Function1 {
    public static final GenreIdMapper INSTANCE = new GenreIdMapper();

    public GenreIdMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        SourceRepository sourceRepository;
        String it = (String) object;
        Intrinsics.checkNotNullParameter(it, "it");

        sourceRepository = SourceRepository.instance;

        return sourceRepository.displayName(it);
    }
}
