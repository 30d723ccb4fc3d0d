/*
 * Like or dislike vote; the constructor keeps no field for its string.
 */
package app.catalog;

public enum VoteKind {
    like("like"),
    dislike("dislike");

    VoteKind(String value) {}
}
