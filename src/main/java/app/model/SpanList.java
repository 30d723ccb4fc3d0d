/*
 * Iterable holder of arbitrary span objects, backed by a public ArrayList that callers fill
 * directly.
 */
package app.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class SpanList implements Iterable<Object>, markers.MarkerInterface {
    public final ArrayList<Object> spans = new ArrayList<>();

    public SpanList(Context context) {
    }

    @Override
    public Iterator<Object> iterator() {
        Iterator<Object> it = spans.iterator();
        // The iterator is live over spans, so modifying the list mid-iteration fails fast with
        // ConcurrentModificationException.
        Intrinsics.checkNotNullExpressionValue(it, "spans.iterator()");
        return it;
    }
}
