package app.rx;

import app.deeplink.AppEventKeys;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.ArrayList;

/** The relay factories of app.deeplink.AppEventKeys under the name the browse grid adapter uses. */
public final class Subjects {
    private Subjects() {
    }

    /** A relay that starts with an empty list. */
    public static <T> BehaviorRelay<ArrayList<T>> emptyEventList() {
        return AppEventKeys.emptyEventList();
    }
}
