package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

public final class RegionConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final RegionSelectionFragment owner;

    public RegionConsumer(RegionSelectionFragment regionSelectionFragment, int i) {
        this.kind = i;
        this.owner = regionSelectionFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                // A region was picked: refresh the list and show "done" once a region is set.
                RegionSelectionFragment owner = this.owner;
                // The adapter may not exist yet; in that case the redraw is skipped but the button
                // is still updated.
                RecyclerView.Adapter adapter = owner.regionAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                View view = owner.getView();
                RGButton doneButton = (RGButton) (view == null ? null : view.findViewById(R.id.regionSelectionDoneButton));
                String selectedRegion = owner.getViewModel().region.getValue();
                // The region is read from the view model at the moment of the event. For example,
                // null or "" hides the button, and any non-empty string shows it.
                doneButton.setVisibility(selectedRegion != null && selectedRegion.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                RGRouter2.showError(RGRouter.INSTANCE, "Something went wrong. Please try again");
                View view = this.owner.getView();
                ((RGButton) (view != null ? view.findViewById(R.id.regionSelectionDoneButton) : null)).setLoading(false);
                return;
            }
        }
    }
}
