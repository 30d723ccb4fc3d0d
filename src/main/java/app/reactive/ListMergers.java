package app.reactive;

import java.util.List;

import io.reactivex.functions.BiFunction;

import kotlin.collections.CollectionsKt;

/** Joins the latest lists of two option streams: the first list's items, then the second's. */
public final class ListMergers implements BiFunction<List<Object>, List<Object>, List<Object>> {
    public static final ListMergers MERGE = new ListMergers();

    private ListMergers() {
    }

    @Override
    public List<Object> apply(List<Object> first, List<Object> second) {
        return CollectionsKt.plus(first, second);
    }
}
