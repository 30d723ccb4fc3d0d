/*
 * Source that delivers its result to a SingleObserver passed to subscribe.
 */
package reactive;

public interface SingleSource<T> {
    void subscribe(SingleObserver<T> observer);
}
