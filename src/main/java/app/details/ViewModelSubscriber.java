/*
 * An Rx consumer that pushes each value it receives into one of MediaDetailsViewModel's subjects,
 * chosen by mode. Mode 0 treats the value as a MediaTitle for mediaSubject. Any other mode treats
 * it as a MovieItem and wraps it in an Optional for movieSubject. A value of the wrong type for
 * its mode throws ClassCastException.
 */
package app.details;

import app.binding.Optional;
import app.content.MediaTitle;
import app.content.MovieItem;

public final class ViewModelSubscriber implements io.reactivex.functions.Consumer {
    public final int mode;
    public final MediaDetailsViewModel viewModel;

    public ViewModelSubscriber(MediaDetailsViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0: {
                MediaTitle media = (MediaTitle) object;
                viewModel.mediaSubject.onNext(media);
                return;
            }
            default: {
                MovieItem item = (MovieItem) object;
                // The wrapper lets movieSubject carry an absent item as an empty Optional instead
                // of null.
                viewModel.movieSubject.onNext(new Optional<>(item));
                return;
            }
        }
    }
}
