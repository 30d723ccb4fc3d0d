/*
 * Collapsible row for a show, whose buttons and title depend on the ContentSection it is shown in.
 * The constructor shows the details button everywhere except watchnext, shows the previous-unseen
 * and mark-seen buttons only in watchnext, and hides the title in detailsTracking. isCollapsible
 * and isDefaultExpanded are consulted by CollapsibleViewHolder, and setContentExpanded changes the
 * card border and close icon only for rows that can collapse.
 */
package app.episode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.content.Show;
import app.details.SelectedIndexViewModel;
import app.media.cards.DispatchingClickListener;
import app.model.ContentSection;
import app.ui.ActionClickListener2;
import app.view2.ViewUtils;
import ui.collapsible.CollapsibleViewHolder;

public final class ShowItemViewHolder extends CollapsibleViewHolder {
    public static final int UNSET;

    public Show show;
    public final ContentSection displayContext;
    /**
     * Created with the holder, so it is non-null from construction on.
     */
    public io.reactivex.disposables.CompositeDisposable subscriptions;
    /**
     * Root view that every findViewById call in this class searches.
     */
    public View itemView2;

    public ShowItemViewHolder(final View view, final ContentSection displayContext, final SelectedIndexViewModel selectedIndexViewModel) {
        super(view, selectedIndexViewModel);
        this.displayContext = displayContext;
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
        this.itemView2 = view;
        final RGButton rgButton = (RGButton)this.itemView2.findViewById(R.id.showItemContentShowDetailsButton);
        if (rgButton != null) {
            int visibility;
            if (displayContext == ContentSection.watchnext) {
                // 8 is View.GONE and 0 is View.VISIBLE, so a hidden button takes no layout space.
                visibility = 8;
            }
            else {
                visibility = 0;
            }
            rgButton.setVisibility(visibility);
            // The listener is attached whether or not the button is visible.
            rgButton.setOnClickListener((View.OnClickListener)new DispatchingClickListener((Object)this, 8));
        }
        final RGButton rgButton2 = (RGButton)this.itemView2.findViewById(R.id.showItemContentPrevUnseenButton);
        if (rgButton2 != null) {
            int visibility2;
            if (displayContext == ContentSection.watchnext) {
                visibility2 = 0;
            }
            else {
                visibility2 = 8;
            }
            rgButton2.setVisibility(visibility2);
            // The listener is attached even when the button is hidden outside watchnext.
            rgButton2.setOnClickListener((View.OnClickListener)new ActionClickListener2((Object)this, 4));
        }
        final RGButton rgButton3 = (RGButton)this.itemView2.findViewById(R.id.showItemContentMarkSeenButton);
        if (rgButton3 != null) {
            int visibility3;
            if (displayContext == ContentSection.watchnext) {
                visibility3 = 0;
            }
            else {
                visibility3 = 8;
            }
            rgButton3.setVisibility(visibility3);
            // The mark-seen button starts disabled and gets no click listener in this class.
            rgButton3.setEnabled(false);
        }
        // Unlike the buttons, the title view is not null-checked, so a layout without
        // showItemTitleTextview throws NullPointerException at setVisibility.
        final TextView textView = (TextView)this.itemView2.findViewById(R.id.showItemTitleTextview);
        int visibility4;
        if (displayContext != ContentSection.detailsTracking) {
            visibility4 = 0;
        }
        else {
            visibility4 = 8;
        }
        textView.setVisibility(visibility4);
    }

    @Override
    public final boolean isDefaultExpanded() {
        // Only detailsTracking rows start collapsed; watchnext and showTracking rows, for example,
        // start expanded.
        return this.displayContext != ContentSection.detailsTracking;
    }

    @Override
    public final boolean isCollapsible() {
        final ContentSection displayContext = this.displayContext;
        // showTracking and detailsTracking rows cannot collapse, so a detailsTracking row stays
        // collapsed and also keeps its card unchanged.
        return displayContext != ContentSection.showTracking && displayContext != ContentSection.detailsTracking;
    }

    @Override
    public final void setContentExpanded(final boolean selected) {
        // Rows that cannot collapse keep the look from construction, and their card and close icon
        // are never changed.
        if (!this.isCollapsible()) {
            return;
        }
        final CardView cardView = (CardView)this.itemView2.findViewById(R.id.collapsibleItemWrapperCardView);
        if (cardView != null) {
            // An expanded row gets the episode border background, and a collapsed row gets the 8dp
            // rounded background.
            cardView.setBackground(ViewUtils.resolveDrawable((View)cardView,
                    selected ? R.drawable.rg_episode_border_background : R.drawable.rg_round_8dp));
        }
        final ImageView imageView = (ImageView)this.itemView2.findViewById(R.id.showItemCloseImageView);
        if (imageView != null) {
            int visibility;
            if (selected) {
                visibility = 0;
            }
            else {
                visibility = 8;
            }
            // The close icon is visible only while the row is expanded.
            imageView.setVisibility(visibility);
        }
    }

    static {
        UNSET = 0;
    }
}
