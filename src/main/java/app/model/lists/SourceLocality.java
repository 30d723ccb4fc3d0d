/*
 * Two constants, locally and externally, with no fields or behavior.
 */
package app.model.lists;

public enum SourceLocality {
    locally,
    externally
}
