package mediadetails.sourcead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.binding.Optional;
import app.content.MediaTitle;
import app.details.MediaItemViewModel;
import app.model.TrackingAction;

import com.brisavo.reelgood.R;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

import io.reactivex.disposables.Disposable;

/**
 * One button of the details header's tracking row (to see, track, seen it, seen all, rating,
 * trailer): its label, shown green while the action is on for the bound title. Movie-only
 * actions (to see, seen it) and show-only ones (track, seen all) are hidden for the other kind.
 * A button made with followsSelection (the rating button) is on while the view model's selected
 * action is its own, which is what opens the ratings row.
 */
public final class TrackingButton extends AppCompatTextView {
    public final TrackingAction action;
    public final MediaItemViewModel listener;
    public final boolean followsSelection;
    public MediaTitle media;
    private Disposable selectionSubscription;
    private Disposable mediaSubscription;

    public TrackingButton(Context context, AttributeSet attrs, int defStyleAttr, TrackingAction action,
                          MediaItemViewModel listener, boolean followsSelection) {
        super(context, attrs, defStyleAttr);
        this.action = action;
        this.listener = listener;
        this.followsSelection = followsSelection;
        setGravity(Gravity.CENTER);
        setTextSize(12.0F);
        setText(labelFor(action));
        setTextColor(ContextCompat.getColor(context, R.color.white));
        // The rating button opens and closes the ratings row through the view model's selection.
        if (followsSelection && listener != null) setOnClickListener(v -> listener.toggleSelection(action));
    }

    /**
     * The form the callers use, with Kotlin's defaults mask: bit 2 (attrs), bit 4 (defStyleAttr)
     * and bit 32 (followsSelection) take their defaults, null, 0 and false.
     */
    public TrackingButton(Context context, AttributeSet attrs, int defStyleAttr, TrackingAction action,
                          MediaItemViewModel listener, boolean followsSelection, int defaults) {
        this(context, (defaults & 2) != 0 ? null : attrs, (defaults & 4) != 0 ? 0 : defStyleAttr, action,
                listener, (defaults & 32) != 0 ? false : followsSelection);
    }

    private static String labelFor(TrackingAction action) {
        switch (action) {
            case toSee:
                return "To See";
            case trackShow:
                return "Track";
            case seenIt:
                return "Seen It";
            case seenAll:
                return "Seen All";
            case trailer:
                return "Trailer";
            default:
                return "Rating";
        }
    }

    /** Shows the state of this button's action for the title. */
    public final void bind(MediaTitle media) {
        this.media = media;
        boolean isShow = media.getContentTypeEnum() == RGMediaContentType.show;
        boolean shown;
        switch (action) {
            case toSee:
            case seenIt:
                shown = !isShow;
                break;
            case trackShow:
            case seenAll:
                shown = isShow;
                break;
            default:
                shown = true;
        }
        setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!followsSelection) {
            setOn(isOn(media));
            followMedia();
        }
    }

    /** The actions write the new state to the stored title; the button follows it while attached. */
    private void followMedia() {
        if (mediaSubscription != null) mediaSubscription.dispose();
        mediaSubscription = null;
        if (media == null || followsSelection || !isAttachedToWindow()) return;
        mediaSubscription = media.<MediaTitle>asFlowable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(changed -> setOn(isOn(changed)), Throwable::printStackTrace);
    }

    private boolean isOn(MediaTitle media) {
        switch (action) {
            case toSee:
                return media.isWatchlisted();
            case trackShow:
                return media.isTracking();
            case seenIt:
            case seenAll:
                return media.isWatched();
            case rating:
                return media.getUserRatingType() != RGMediaUserRatingType.none;
            default:
                return false;
        }
    }

    private void setOn(boolean on) {
        setSelected(on);
        setTextColor(ContextCompat.getColor(getContext(), on ? R.color.reelgoodGreen : R.color.white));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        followMedia();
        if (followsSelection && listener != null && selectionSubscription == null) {
            selectionSubscription = listener.selectedAction.subscribe(
                    (Optional<TrackingAction> selected) -> setOn(selected.value == action));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mediaSubscription != null) {
            mediaSubscription.dispose();
            mediaSubscription = null;
        }
        if (selectionSubscription != null) {
            selectionSubscription.dispose();
            selectionSubscription = null;
        }
        super.onDetachedFromWindow();
    }
}
