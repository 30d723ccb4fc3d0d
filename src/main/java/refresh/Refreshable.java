package refresh;

import io.reactivex.Observable;

/**
 * A record that reloads itself from the server; subscribing to the result sends the request.
 */
public interface Refreshable {
    Observable<Object> refresh();

    /** What the roulette spins over: by default what a refresh loads. */
    default Observable<Object> fetchRouletteSource() {
        return refresh();
    }
}
