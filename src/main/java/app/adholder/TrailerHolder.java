/*
 * Holds a trailer row from an inflated layout; its constructor finds the trailer button and gives
 * it a ClickDispatcher that refers back to this holder.
 */
package app.adholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.content.MediaTitle;
import app.media.cards.ClickDispatcher;

/**
 * Only wires the trailer button click. mediaTitle is set when the row is bound, and disposables starts empty.
 */
public final class TrailerHolder extends RecyclerView.ViewHolder {
    public MediaTitle mediaTitle;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public View view;
    public static final int DEFAULT_VIEW_TYPE = 0;
    
    public TrailerHolder(View view) {
        super(view);
        this.view = view;
        View findViewById = view.findViewById(R.id.mediaDetailsSummaryFragmentTrailerButton);
        // checkNotNullExpressionValue throws if the layout lacks the trailer button, so a wrong
        // layout fails when the holder is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.mediaDetailsSummaryFragmentTrailerButton)");
        ((RGButton) findViewById).setOnClickListener(new ClickDispatcher(this, 11));
    }
}
