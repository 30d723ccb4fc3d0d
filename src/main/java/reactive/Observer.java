/*
 * Callback for stream items plus completion and error signals.
 */
package reactive;

public interface Observer<T> {

    void onComplete();

    void onError(Throwable cause);

    void onNext(T data);
}
