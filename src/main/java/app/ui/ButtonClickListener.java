package app.ui;

import android.view.View;

import app.browse.collection.CollectionsCache;
import com.brisavo.reelgood.ui.subclasses.RGButton;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

/**
 * The roulette's spin button: asks the server for a new random title with the current filters.
 * The answer is stored as the roulette's title, which the screen shows; the button shows its
 * spinner until the request has ended.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final RGButton button;
    public final RouletteFragment fragment;

    public ButtonClickListener(RGButton button, RouletteFragment fragment) {
        this.button = button;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A spin already under way is not started again.
        if (button.getLoading()) {
            return;
        }
        button.setLoading(true);
        fragment.compositeDisposable.add(CollectionsCache.INSTANCE.fetchRouletteSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), error -> {
                    button.setLoading(false);
                    timber.log.Timber.e(error);
                }, () -> button.setLoading(false)));
    }
}
