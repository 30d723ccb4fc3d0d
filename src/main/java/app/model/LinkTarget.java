/*
 * Names link targets; the constructor ignores its string, so no key is kept.
 */
package app.model;

public enum LinkTarget {
    notification("notification"),
    web("web"),
    spotlight("spotlight");

    private LinkTarget(String str) {
    }
}
