package mappers;

import java.util.Stack;

import app.binding.Optional;
import app.popup.PopupFragment2;

/**
 * Maps a popup's config stack to what its header shows. The top of the stack (its last entry) is
 * the page on screen.
 */
public final class HeaderMappers {
    /** The back button shows while there is a page below the one on screen. */
    public static final io.reactivex.functions.Function<Stack<PopupFragment2.Config>, Boolean> LoadingBackMapper =
            stack -> stack.size() > 1;

    /** The header of the page on screen; empty when the stack is. */
    public static final io.reactivex.functions.Function<Stack<PopupFragment2.Config>, Optional<PopupFragment2.Config.Header>> FirstConfigTitle =
            stack -> new Optional<>(stack.isEmpty() ? null : stack.peek().header);

    /** The title of the page on screen; empty text when the stack is empty. */
    public static final io.reactivex.functions.Function<Stack<PopupFragment2.Config>, CharSequence> FirstConfigText =
            stack -> stack.isEmpty() ? "" : stack.peek().header.title;

    private HeaderMappers() {
    }
}
