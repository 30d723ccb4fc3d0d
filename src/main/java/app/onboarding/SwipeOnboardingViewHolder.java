/*
 * Builds the static card shown in the swipe onboarding row, entirely in code: a card background, a
 * stretched full-size image, a vertical stack of two labels and a button-styled text view. Each
 * child is first set up against its parent and then attached through Appender.append when the
 * parent implements Appender, or through addView otherwise. The bottom of the label stack is
 * constrained to the top of the fake button, which keeps the labels above it. The holder
 * subscribes to nothing, but it still exposes a CompositeDisposable so it can be cleared like the
 * other holders.
 */
package app.onboarding;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import app.binding.InstanceDisposableBinder;
import app.extensions.ViewExtensions;
import app.layout.Appender;
import app.ui.actions.ConstraintExtensions;
import app.ui.actions.VerticalAnchor;
import app.drawable.Orientation;
import app.textview.TextViews;
import app.view2.TextSizer;
import app.util.AppUtils;
import app.view.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

public final class SwipeOnboardingViewHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder {
    public final ConstraintLayout root;
    public final CompositeDisposable disposables;

    public SwipeOnboardingViewHolder(ConstraintLayout view) {
        super(view);
        root = view;
        disposables = new CompositeDisposable();
        Context context = view.getContext();
        view.setBackground(ViewExtensions.getDrawableCompat(context, R.drawable.rg_swipe_card_background));
        // Clips children to the outline of the background, so the full-size image takes the card's
        // shape.
        view.setClipToOutline(true);

        // background image
        AppCompatImageView image = new AppCompatImageView(view.getContext(), null);
        ViewUtils.setUp(image, view, null);
        // Checked once and reused for the image and the fake button, the two children added
        // directly to the card.
        boolean viewIsAppender = view instanceof Appender;
        if (viewIsAppender) {
            ((Appender) view).append(image);
        } else {
            view.addView(image);
        }
        image.setImageResource(R.drawable.rg_start_swiping_background);
        // The match-parent size together with FIT_XY stretches the image across the whole card and
        // ignores its aspect ratio.
        ConstraintExtensions.matchParentSize(ConstraintExtensions.wrapView(image));
        image.setScaleType(ImageView.ScaleType.FIT_XY);

        // label container
        LinearLayout labelContainer = new LinearLayout(view.getContext());
        ViewUtils.setUp(labelContainer, view, null);
        if (viewIsAppender) {
            ((Appender) view).append(labelContainer);
        } else {
            view.addView(labelContainer);
        }
        ViewExtensions.setOrientationAndDividers(labelContainer, Orientation.vertical);
        ViewExtensions.applyDividers(labelContainer, 20);
        ConstraintExtensions.setMargins(ConstraintExtensions.wrapView(labelContainer), 32, null, 20, 20, 2);

        // top label
        TextView topLabel = TextViews.create(labelContainer.getContext(), labelContainer, null);
        // Both labels go into the vertical container rather than the card, so they stack with the
        // dividers set above.
        boolean containerIsAppender = labelContainer instanceof Appender;
        if (containerIsAppender) {
            ((Appender) labelContainer).append(topLabel);
        } else {
            labelContainer.addView(topLabel);
        }
        TextSizer.setTextStyle(topLabel, AppUtils.mediumTextStyle(topLabel.getContext(), 20.0F));
        topLabel.setText(ViewExtensions.getString(R.string.swipe_onboarding_top_label));

        // bottom label
        TextView bottomLabel = TextViews.create(labelContainer.getContext(), labelContainer, null);
        if (containerIsAppender) {
            ((Appender) labelContainer).append(bottomLabel);
        } else {
            labelContainer.addView(bottomLabel);
        }
        TextSizer.setTextStyle(bottomLabel, AppUtils.boldTextStyle(bottomLabel.getContext(), 20.0F));
        bottomLabel.setText(ViewExtensions.getString(R.string.swipe_onboarding_bottom_label));

        // fake button
        TextView fakeButton = new TextView(view.getContext());
        ViewUtils.setUp(fakeButton, view, null);
        if (viewIsAppender) {
            ((Appender) view).append(fakeButton);
        } else {
            view.addView(fakeButton);
        }
        // Comes after fakeButton is created because the button is the constraint's target: the
        // bottom of the label stack is anchored to the top of the button.
        ConstraintExtensions.constrainBottomTo(ConstraintExtensions.wrapView(labelContainer), fakeButton,
                VerticalAnchor.top, 20, false, 8);
        ConstraintExtensions.setMargins(ConstraintExtensions.wrapView(fakeButton), null, 12, 20, 20, 1);
        fakeButton.setBackground(ViewExtensions.getDrawableCompat(fakeButton.getContext(),
                R.drawable.rg_swipe_onboarding_button_background));
        ConstraintExtensions.constrainHeight(ConstraintExtensions.wrapView(fakeButton), 48, null, false, 6);
        // Gravity centers the text inside the fixed-height box, and the text alignment set below
        // also centers it.
        fakeButton.setGravity(Gravity.CENTER);
        TextSizer.setTextStyle(fakeButton, AppUtils.boldTextStyle(fakeButton.getContext(), 18.0F));
        fakeButton.setText(ViewExtensions.getString(R.string.swipe_onboarding_button_label));
        fakeButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    /**
     * Returns a set that stays empty, because this holder adds no subscriptions.
     */
    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return disposables;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }
}
