package app.lists;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.ArrayList;

/**
 * List-relay helpers under the names the tracking and browse handlers call: each sets a changed
 * copy of the held list (a null value counts as empty), as app.util.AppUtils.appendToList does.
 */
public final class ListRelays {
    private ListRelays() {
    }

    public static <T> void append(BehaviorRelay<ArrayList<T>> relay, T value) {
        app.util.AppUtils.appendToList(relay, value);
    }

    /** index must lie between 0 and the current size, or add throws IndexOutOfBoundsException. */
    public static <T> void insert(BehaviorRelay<ArrayList<T>> relay, T value, int index) {
        ArrayList<T> current = relay.getValue();
        ArrayList<T> list = current == null ? new ArrayList<>() : new ArrayList<>(current);
        list.add(index, value);
        relay.accept(list);
    }

    /** A negative index is ignored; an index at or past the size throws IndexOutOfBoundsException. */
    public static <T> void removeAt(BehaviorRelay<ArrayList<T>> relay, int index) {
        if (index < 0) {
            return;
        }
        ArrayList<T> current = relay.getValue();
        ArrayList<T> list = current == null ? new ArrayList<>() : new ArrayList<>(current);
        list.remove(index);
        relay.accept(list);
    }
}
