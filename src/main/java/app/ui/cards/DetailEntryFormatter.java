/*
 * Shared Kotlin Function1 used as the transform in DetailsCopyHolder's joinToString; super(1)
 * gives the lambda an arity of 1.
 */
package app.ui.cards;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Formats a key/value pair as "key - value".
 */
public final class DetailEntryFormatter extends Lambda implements Function1 {
    public static final DetailEntryFormatter instance = new DetailEntryFormatter();

    public DetailEntryFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        Pair entry = (Pair) value;
        Intrinsics.checkNotNullParameter(entry, "it");
        // The first element must be a String or the cast throws; the second element is turned into
        // a string by concatenation, e.g. ("id", 7) gives "id - 7".
        return ((String) entry.getFirst()) + " - " + entry.getSecond();
    }
}
