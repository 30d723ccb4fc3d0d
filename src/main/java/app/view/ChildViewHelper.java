package app.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Readies a child view built in code for its parent (prepareView), under the name the banner
 * views call it by.
 */
public final class ChildViewHelper {
    /**
     * Pairs the two latest values of a two-source combineLatest, first source first (RxKotlin's
     * pair combiner), under the name the segmented tab bar combines its selections by.
     */
    public static final io.reactivex.functions.BiFunction<Object, Object, kotlin.Pair<Object, Object>> INSTANCE = kotlin.Pair::new;

    private ChildViewHelper() {
    }

    public static void prepareChild(View view, ViewGroup parent, ViewGroup.LayoutParams params) {
        PrepareViewKt.prepareView(view, parent, params);
    }
}
