/*
 * Wires the five buttons of the settings tab's last row, each getting its click listener once when
 * the holder is built, so binding the row needs no further setup.
 */
package ui.settingstab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import app.media.cards.ClickDispatcher;
import app.ui.ActionClickListener;
import app.ui.MenuClickListener;

/**
 * The settings tab's last row: app settings, announcements, feedback, the service status page and
 * syncing with Trakt.
 */
public final class SettingsTabMoreViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final View containerView;

    public SettingsTabMoreViewHolder(View view) {
        super(view);
        this.containerView = view;
        // Settings and feedback share ActionClickListener constants, and announcements and status
        // share MenuClickListener constants; being static, none of these refer to this holder.
        view.findViewById(R.id.settingsTabMoreSettingsButton).setOnClickListener(ActionClickListener.SETTINGS);
        view.findViewById(R.id.settingsTabMoreAnnouncementsButton).setOnClickListener(MenuClickListener.ANNOUNCEMENTS);
        view.findViewById(R.id.settingsTabMoreFeedbackButton).setOnClickListener(ActionClickListener.FEEDBACK);
        view.findViewById(R.id.settingsTabMoreStatusButton).setOnClickListener(MenuClickListener.STATUS);
        // Only the Trakt button gets a listener of its own: a ClickDispatcher made with this
        // holder and 14.
        view.findViewById(R.id.settingsTabMoreTraktButton).setOnClickListener(new ClickDispatcher(this, 14));
    }
}
