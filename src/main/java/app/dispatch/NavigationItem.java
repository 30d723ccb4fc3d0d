/*
 * Holds one navigation entry's title, view and child targets, and signals changes through a replay
 * subject that keeps only its latest Unit. A late subscriber therefore receives one emission at
 * once. The constructor and both clear methods emit; the setters and direct field writes do not,
 * so code that assigns through them must emit on visibilitySubject itself if observers should
 * react. The alias accessors all share the view field, the activeChild field and the one subject.
 */
package app.dispatch;

import android.view.View;

import kotlin.Unit;

import reactive.subject.ReplaySubject;

public final class NavigationItem {
    public NavigationTarget activeChild;
    /**
     * Size 1 means new subscribers receive only the most recent signal.
     */
    public final ReplaySubject<Unit> visibilitySubject = ReplaySubject.createWithSize(1);
    public String title;
    public NavigationTarget firstChild;
    public NavigationTarget secondChild;
    public View view;

    public NavigationItem() {
        // Emitting in the constructor gives the first subscriber an immediate signal.
        this.visibilitySubject.onNext(Unit.INSTANCE);
    }

    public final void clearActiveChild(NavigationTarget target) {
        this.activeChild = null;
        this.visibilitySubject.onNext(Unit.INSTANCE);
    }

    public final void clearView(View view) {
        this.view = null;
        this.visibilitySubject.onNext(Unit.INSTANCE);
    }
    // The names screens use for these fields: the header is the bar's custom title view, the anchor
    // and right bar items are the right-hand item; both signal names are the visibility signal.
    public View getHeaderView() {
        return this.view;
    }

    public void setHeaderView(View view) {
        this.view = view;
    }

    public NavigationTarget getAnchorView() {
        return this.activeChild;
    }

    public void setAnchorView(NavigationTarget target) {
        this.activeChild = target;
    }

    public NavigationTarget getRightBarItems() {
        return this.activeChild;
    }

    public void setRightBarItems(NavigationTarget target) {
        this.activeChild = target;
    }

    public ReplaySubject<Unit> getTitleUpdated() {
        return this.visibilitySubject;
    }

    public ReplaySubject<Unit> getConnectToToolbar() {
        return this.visibilitySubject;
    }
    public View getTitleView() {
        return this.view;
    }

    public void setTitleView(View view) {
        this.view = view;
    }

    public ReplaySubject<Unit> getUpdates() {
        return this.visibilitySubject;
    }

    public ReplaySubject<Unit> getTitleChanges() {
        return this.visibilitySubject;
    }
}
