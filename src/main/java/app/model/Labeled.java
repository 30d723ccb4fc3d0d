/*
 * Contract for any type that can supply a text label.
 */
package app.model;

public interface Labeled {
    String label();

}
