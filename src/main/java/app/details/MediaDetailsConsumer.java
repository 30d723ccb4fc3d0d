package app.details;

import io.reactivex.functions.Consumer;

/**
 * Feeds a details card's view model from its stored records (ViewModelSubscriber): mode 0 takes
 * the media title, any other mode the movie record.
 */
public final class MediaDetailsConsumer implements Consumer<Object> {
    private final ViewModelSubscriber subscriber;

    public MediaDetailsConsumer(MediaDetailsViewModel viewModel, int mode) {
        this.subscriber = new ViewModelSubscriber(viewModel, mode);
    }

    @Override
    public void accept(Object value) {
        subscriber.accept(value);
    }
}
