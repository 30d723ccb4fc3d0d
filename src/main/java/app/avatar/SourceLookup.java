/*
 * Function that looks up a source's settings by key in SourceRepository's shared sourcesByKey map.
 * It returns null when the key is absent, and a null key throws at the non-null check.
 */
package app.avatar;

import app.browse.SourceRepository;
import app.catalog.SourceSettings;

import java.util.LinkedHashMap;

public final class SourceLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final SourceLookup INSTANCE = new SourceLookup();

    public SourceLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
        SourceRepository sourceRepository = SourceRepository.INSTANCE;
        return (SourceSettings) ((LinkedHashMap) SourceRepository.sourcesByKey).get(str);
    }
}
