package app.callbacks;

import app.details.FilterViewModel;

/**
 * One consumer type whose case is picked by index, holding its target. Case 18 passes the combined
 * coming-soon switch (all four upcoming kinds on) to the Watch Next view model's isComingSoon.
 */
public final class IndexedConsumer implements io.reactivex.functions.Consumer<Object> {
    public final Object target;
    public final int index;

    public IndexedConsumer(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void accept(Object value) {
        switch (this.index) {
            case 18: {
                FilterViewModel viewModel = (FilterViewModel) this.target;
                viewModel.isComingSoon.accept((Boolean) value);
                return;
            }
            default:
                throw new IllegalStateException("IndexedConsumer has no case " + this.index);
        }
    }
}
