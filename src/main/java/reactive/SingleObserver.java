/*
 * Observer marker type for single-value sources; adds no methods.
 */
package reactive;

public interface SingleObserver<T> extends Observer<T> {
}
