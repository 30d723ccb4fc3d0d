package loading;

import java.util.Stack;

import app.binding.Optional;
import app.popup.PopupFragment2;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.Pair;

/** Maps a popup's config stack to its refreshing state. */
public final class LoadingMappers {
    /**
     * Whether the page on screen is refreshing, as its header reports it; always false for a page
     * whose header has no such stream, or for an empty stack.
     */
    public static final io.reactivex.functions.Function<Stack<PopupFragment2.Config>, ObservableSource<Boolean>> FirstConfigValue =
            stack -> {
                Observable<Boolean> refreshing = stack.isEmpty() ? null : stack.peek().header.isRefreshing;
                return refreshing != null ? refreshing : Observable.just(Boolean.FALSE);
            };

    /**
     * The refresh button shows for a header (Optional, first of the pair) that offers a refresh,
     * while it isn't refreshing (second of the pair).
     */
    public static final io.reactivex.functions.Function<Pair<Object, Object>, Boolean> RefreshVisible =
            pair -> {
                PopupFragment2.Config.Header header = ((Optional<PopupFragment2.Config.Header>) pair.getFirst()).value;
                return header != null && header.refresh != null && !Boolean.TRUE.equals(pair.getSecond());
            };

    private LoadingMappers() {
    }
}
