/*
 * Source that pushes items to a Subscriber accepting any supertype.
 */
package reactive;

public interface ObservableSource<T> {

    void subscribe(Subscriber<? super T> observer);
}
