package app.casting;

import cast.IncomingMessage;

/**
 * Lets through the replies to one request: those whose id is the request's (CommandMatcherTask's
 * test).
 */
public final class ObservableTimeout implements io.reactivex.functions.Predicate<IncomingMessage> {
    public final CommandMatcherTask matcher;

    public ObservableTimeout(String id) {
        this.matcher = new CommandMatcherTask(id);
    }

    @Override
    public boolean test(IncomingMessage message) {
        return this.matcher.test(message);
    }
}
