package app.mediadetails.sourcead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSourceAdPlacement;

/**
 * A page showing one promoted source ad (its title and deal copy). ActionDispatcher kind 12 binds
 * each new ad with the one shown before it.
 */
public final class SourceAdFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /** One ad as this page shows it: the placement it comes from. */
    public static final class AdItem {
        public final RGSourceAdPlacement placement;

        public AdItem(RGSourceAdPlacement placement) {
            this.placement = placement;
        }
    }

    /** The ad shown at the moment; null until the first bind. */
    public AdItem shownItem;

    public TextView titleView;
    public TextView dealView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        dealView = new TextView(inflater.getContext());
        layout.addView(titleView);
        layout.addView(dealView);
        if (shownItem != null) {
            show(shownItem);
        }
        return layout;
    }

    /**
     * Shows current in place of previous. When animated (there was an ad before) and the ad
     * changed, the new copy fades in.
     */
    public final void bind(AdItem current, AdItem previous, boolean animated) {
        shownItem = current;
        if (titleView == null) {
            return;
        }
        show(current);
        View root = getView();
        if (animated && previous != current && root != null) {
            root.setAlpha(0.0F);
            root.animate().alpha(1.0F).setDuration(250L).start();
        }
    }

    private void show(AdItem item) {
        titleView.setText(item.placement.titleCopy);
        dealView.setText(item.placement.shortDealCopy);
    }
}
