package ui.settingstab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.actions.ActionResultHandler;
import app.binding.DispatchConsumer;
import app.browse.collection.SourceSettings;
import app.media.cards.ClickDispatcher;
import app.ui.ActionClickListener2;
import app.ui.DiscoverClickListener;
import app.ui.HomeMenuClickListener;
import app.ui.MenuClickListener;
import app.ui.WatchNextMenuClickListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import scheduling.MainThreadSchedulers;

/**
 * The settings tab's account row while logged out: the ways to log in or sign up, and the selected
 * country. Every binding goes into disposables; nothing here disposes them, so the owner of the
 * holder has to.
 */
public final class SettingsTabAuthViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public static final int CLASS_INIT = 0;
    public static final int DEFAULT_VALUE = 0;
    public final View containerView;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SettingsTabAuthViewHolder(View view) {
        super(view);
        this.containerView = view;
        getFacebookButton().setOnClickListener(new ActionClickListener2(this, 10));
        getButton().setOnClickListener(new DiscoverClickListener(this, 10));
        getAppleLoginButton().setOnClickListener(new ClickDispatcher(this, 13));
        view.findViewById(R.id.settingsTabLoginEmailButton).setOnClickListener(HomeMenuClickListener.addAction);
        view.findViewById(R.id.settingsTabSignUpEmailButton).setOnClickListener(WatchNextMenuClickListener.playlistAction);
        view.findViewById(R.id.settingsTabSelectedRegionLoggedOutWrapperLinearLayout).setOnClickListener(MenuClickListener.SWITCH_LOCATION);
        // The flag follows the selected region; the current one shows at once.
        this.disposables.add(SourceSettings.instance.region.observeOn(MainThreadSchedulers.getMainThread()).subscribe(new DispatchConsumer(this, 14), ActionResultHandler.ratingErrorLogger, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /** The Google button. Looked up on every call, not cached. */
    public final RGButton getButton() {
        return (RGButton) this.containerView.findViewById(R.id.settingsTabLoginGoogleButton);
    }

    public final RGButton getFacebookButton() {
        return (RGButton) this.containerView.findViewById(R.id.settingsTabLoginFacebookButton);
    }

    public final RGButton getAppleLoginButton() {
        return (RGButton) this.containerView.findViewById(R.id.settingsTabLoginAppleButton);
    }
}
