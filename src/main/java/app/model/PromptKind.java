/*
 * Three prompt kinds: rating, feedback and review, each declared with a string.
 */
package app.model;

public enum  PromptKind {
    rating ("rating_prompt"),
    feedback ("feedback_prompt"),
    review ("review_prompt");

    PromptKind(String value) {

    }
}
