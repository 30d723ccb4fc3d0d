// Stand-in: firebase-crashlytics' ImmutableList (com.google.firebase.crashlytics.internal.model), for the merged library code in app/binding/Dispatcher.
package com.google.firebase.crashlytics.internal.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A list of a crash report's values that can't be changed once built: a copy of the elements it
 * was made from.
 */
public final class ImmutableList<E> extends AbstractList<E> implements RandomAccess {
    private final List<E> immutableList;

    private ImmutableList(List<E> list) {
        this.immutableList = Collections.unmodifiableList(new ArrayList<>(list));
    }

    public static <E> ImmutableList<E> from(List<E> list) {
        return new ImmutableList<>(list);
    }

    @Override
    public E get(int index) {
        return immutableList.get(index);
    }

    @Override
    public int size() {
        return immutableList.size();
    }
}
