package app.ui;

import android.view.View;
import android.widget.RatingBar;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingPopupFragment fragment;

    public RatingChangeListener(RatingPopupFragment ratingPopupFragment) {
        this.fragment = ratingPopupFragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The submit and cancel buttons are only shown once a rating is given.
        int visibility = rating > 0.0F ? View.VISIBLE : View.GONE;
        // The view is looked up on every change. Before the view exists, or after it is destroyed,
        // both lookups yield null and nothing changes.
        View view = this.fragment.getView();
        RGButton submitButton = view == null ? null : (RGButton) view.findViewById(R.id.ratingPopupSubmitButton);
        if (submitButton != null) {
            submitButton.setVisibility(visibility);
        }
        View view2 = this.fragment.getView();
        RGButton cancelButton = view2 == null ? null : (RGButton) view2.findViewById(R.id.ratingPopupCancelButton);
        if (cancelButton != null) {
            cancelButton.setVisibility(visibility);
        }
    }
}
