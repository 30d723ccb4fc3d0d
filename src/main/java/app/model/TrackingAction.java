/*
 * Lists tracking actions; the constructor discards the snake_case string each passes.
 */
package app.model;

public enum TrackingAction {
    toSee("to_see"),
    trackShow("track_show"),
    seenIt("seen_it"),
    seenAll("seen_all"),
    trailer("trailer"),
    rating("rating");

    private TrackingAction(String str) {
    }
}
