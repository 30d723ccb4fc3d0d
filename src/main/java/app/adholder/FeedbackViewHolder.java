/*
 * Holds the media-details feedback row, and at creation wires its send-feedback button to a shared
 * click listener; it keeps no other state.
 */
package app.adholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.ui.WatchNextMenuClickListener;

public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public View view;

    public FeedbackViewHolder(View view) {
        super(view);
        this.view = view;
        ((RGButton) view.findViewById(R.id.mediaDetailsFeedbackSendFeedbackButton))
                .setOnClickListener(WatchNextMenuClickListener.scheduleAction);
    }
}
