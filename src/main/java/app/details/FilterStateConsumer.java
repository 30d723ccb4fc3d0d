/*
 * An Rx consumer that forwards each Boolean it receives into one of FilterViewModel's enabled
 * relays, chosen by mode. Mode 0 feeds isMoviesEnabled and any other value feeds isTvEnabled.
 * FilterViewModel subscribes one instance per mode to its settings streams.
 */
package app.details;

public final class FilterStateConsumer implements io.reactivex.functions.Consumer {
    public final int mode;
    public final FilterViewModel viewModel;

    public FilterStateConsumer(FilterViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0: {
                Boolean enabled = (Boolean) object;
                viewModel.isMoviesEnabled.accept(enabled);
                return;
            }
            default: {
                Boolean enabled = (Boolean) object;
                viewModel.isTvEnabled.accept(enabled);
                return;
            }
        }
    }
}
