/*
 * An immutable pair of a popup view and the Observable of Rect2 values it is anchored to, with
 * value equality over both fields.
 */
package app.filters;

import android.view.View;

import app.drawable.Rect2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

/**
 * Holds the view for the filters popup and its anchor.
 */
public final class FiltersPopupViewConfig {

    public final View view;
    public final Observable<Rect2> anchor;

    public FiltersPopupViewConfig(View view, Observable<Rect2> anchor) {
        this.view = view;
        this.anchor = anchor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FiltersPopupViewConfig)) {
            return false;
        }
        FiltersPopupViewConfig filtersPopupViewConfig = (FiltersPopupViewConfig) obj;
        // areEqual is null-safe, so two configs whose views are both null compare equal on that
        // field.
        if (!Intrinsics.areEqual(this.view, filtersPopupViewConfig.view)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.anchor, filtersPopupViewConfig.anchor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 31 * view hash + anchor hash; for a view hash of 2 and an anchor hash of 5,
        // this gives 67.
        return anchor.hashCode() + (view.hashCode() * 31);
    }

    @Override
    public String toString() {
        // Produces FiltersPopupViewConfig(view=…, anchor=…) from each field's toString.
        StringBuilder builder = new StringBuilder("FiltersPopupViewConfig(view=");
        builder.append(this.view);
        builder.append(", anchor=");
        builder.append(this.anchor);
        builder.append(')');
        return builder.toString();
    }
}
