package refresh;

import io.reactivex.Observable;

/**
 * A record that reloads itself from the server; subscribing to the result sends the request.
 */
public interface Refreshable {
    Observable<Object> refresh();
}
