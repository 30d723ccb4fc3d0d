package mediadetails.sourcead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.content.MediaTitle;

import com.brisavo.reelgood.R;
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

/**
 * A love, like or dislike button: its label, shown green while it is the user's rating of the
 * bound title.
 */
public final class RatingButton extends AppCompatTextView {
    public final RGMediaUserRatingType rating;
    public MediaTitle media;

    public RatingButton(Context context, AttributeSet attrs, int defStyleAttr, RGMediaUserRatingType rating) {
        super(context, attrs, defStyleAttr);
        this.rating = rating;
        setGravity(Gravity.CENTER);
        setTextSize(12.0F);
        setText(rating == RGMediaUserRatingType.love ? "Love" : rating == RGMediaUserRatingType.like ? "Like" : "Dislike");
        setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * The form the callers use, with Kotlin's defaults mask: bit 2 (attrs) and bit 4
     * (defStyleAttr) take their defaults, null and 0.
     */
    public RatingButton(Context context, AttributeSet attrs, int defStyleAttr, RGMediaUserRatingType rating, int defaults) {
        this(context, (defaults & 2) != 0 ? null : attrs, (defaults & 4) != 0 ? 0 : defStyleAttr, rating);
    }

    /** Shows whether this is the user's rating of the title. */
    public final void bind(MediaTitle media) {
        this.media = media;
        show(media);
        followMedia();
    }

    /** The rating action writes the new rating to the stored title; the button follows it while attached. */
    private void followMedia() {
        if (mediaSubscription != null) mediaSubscription.dispose();
        mediaSubscription = null;
        if (media == null || !isAttachedToWindow()) return;
        mediaSubscription = media.<MediaTitle>asFlowable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::show, Throwable::printStackTrace);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        followMedia();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mediaSubscription != null) {
            mediaSubscription.dispose();
            mediaSubscription = null;
        }
        super.onDetachedFromWindow();
    }

    private io.reactivex.disposables.Disposable mediaSubscription;

    private void show(MediaTitle media) {
        boolean on = media.getUserRatingType() == rating;
        setSelected(on);
        setTextColor(ContextCompat.getColor(getContext(), on ? R.color.reelgoodGreen : R.color.white));
    }

    public final void setMedia(MediaTitle media) {
        bind(media);
    }
}
