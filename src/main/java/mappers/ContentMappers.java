package mappers;

import android.view.View;

import java.util.Stack;

import app.binding.Optional;
import app.popup.PopupFragment2;

/** Maps a popup's config stack to what its item list, footer and loading indicator show. */
public final class ContentMappers {
    /** The loading indicator shows while the page refreshes, and leaves the header otherwise. */
    public static final io.reactivex.functions.Function<Boolean, Integer> LoadingShowMapper =
            loading -> loading ? View.VISIBLE : View.GONE;

    /** The page on screen (the top of the stack) for the item list; empty when the stack is. */
    public static final io.reactivex.functions.Function<Stack<PopupFragment2.Config>, Optional<PopupFragment2.Config>> ButtonsMapper =
            ContentMappers::top;

    /** The page on screen (the top of the stack) for the footer; empty when the stack is. */
    public static final io.reactivex.functions.Function<Stack<PopupFragment2.Config>, Optional<PopupFragment2.Config>> FooterMapper =
            ContentMappers::top;

    private static Optional<PopupFragment2.Config> top(Stack<PopupFragment2.Config> stack) {
        return new Optional<>(stack.isEmpty() ? null : stack.peek());
    }

    private ContentMappers() {
    }
}
