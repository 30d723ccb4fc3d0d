/*
 * Builds a ratings block in code: a white, single-line title ending in an ellipsis, and under it a
 * horizontal stack of two rows, each an icon beside a white label, one for the imdb rating and one
 * for the score. The constructor only lays out views and creates no subscriptions; setting the
 * view model merely stores it, so callers fill the public labels themselves. The rows and score
 * label are also exposed under the names the poster view uses, copied once at the end of
 * construction. It carries an instance set and a bind set of subscriptions, handed to the binder
 * helpers on destroy and clear.
 */
package app.media.cards;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.VerticalAnchor;
import app.ui.actions.ViewCallback;
import adplacement.MediaCellView;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.drawable.Orientation;
import setup.ViewSetup;
import ui.stack.StackView;
import styling.ResourceUtils;
import app.view2.TextSizer;
import util.TextStyles;

public final class MediaRatingsView extends ConstraintLayout implements InstanceDisposableBinder, DisposableBinder {

    /**
     * Stored by setViewModel only; nothing in the layout reads it.
     */
    public MediaCellView viewModel;

    /**
     * Assigned once, in the constructor.
     */
    public final TextView titleLabel;
    /**
     * Reassigning these fields after construction leaves the alias fields below on the original
     * views.
     */
    public StackView imdbRow;
    public TextView imdbRatingLabel;
    public StackView rgScoreRow;
    public TextView rgScoreLabel;
    /** The rows and the score label under the names the poster view uses. */
    public final StackView imdbRatingStackView;
    public final StackView rgRatingStackView;
    public final TextView rgRatingLabel;

    public final io.reactivex.disposables.CompositeDisposable instanceCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Null until a caller stores a set; setBindCompositeDisposable does not dispose the previous
     * one.
     */
    public io.reactivex.disposables.CompositeDisposable bindCompositeDisposable;

    static {
        // DEFAULT_VALUE, 0, serves as the title's and the stack's margins.
        DEFAULT_VALUE = 0;
    }

    public MediaRatingsView(Context context, AttributeSet attributeSet, int i, int i2) {
        // Same style rule as the media cell: bit 4 of i2 selects style 0, otherwise i is used; the
        // attribute set is not forwarded.
        super(context, null, (i2 & 4) != 0 ? 0 : i);
        TextView textView = new AppCompatTextView(getContext(), null);
        ViewSetup.prepare(textView, this, null);
        // The cast lets a final class be checked against the parent's add hook
        boolean isCallback = (Object) this instanceof ViewCallback;
        if (isCallback) {
            ((ViewCallback) (Object) this).onView(textView);
        } else {
            addView(textView);
        }
        // White text on a transparent background.
        textView.setTextColor(ResourceUtils.resolveColor(this, com.brisavo.reelgood.R.color.white));
        textView.setBackgroundColor(0);
        // Medium style at 13, shared by the title and both rating labels.
        TextSizer.setTextSize(textView, TextStyles.createMediumTextStyleForView(MediaRatingsView.this, 13.0f));
        // One line, cut with an ellipsis at the end, so a long title never pushes the rating rows
        // down.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        ConstraintExtensionsKt.fixWidth(ConstraintExtensionsKt.wrapView(textView), false, 1);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(textView), false, 1);
        // Margins use DEFAULT_VALUE, so 0.
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(textView), DEFAULT_VALUE, null, DEFAULT_VALUE, null, 10);
        this.titleLabel = textView;
        // Outer horizontal stack holding the two rating rows 8 apart, bottom-aligned.
        StackView firstStackView = new StackView(getContext(), null, 0);
        ViewSetup.prepare(firstStackView, this, null);
        if (isCallback) {
            ((ViewCallback) (Object) this).onView(firstStackView);
        } else {
            addView(firstStackView);
        }
        Orientation horizontal = Orientation.horizontal;
        firstStackView.setAxis(horizontal);
        firstStackView.setSpacing(8.0d);
        firstStackView.setAlignment(StackView.Alignment.bottom);
        firstStackView.setDistribution(StackView.Distribution.fill);
        ConstraintExtensionsKt.fixWidth(ConstraintExtensionsKt.wrapLayout(firstStackView), false, 1);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(firstStackView), false, 1);
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapLayout(firstStackView), null, DEFAULT_VALUE, DEFAULT_VALUE, null, 9);
        // Its top is anchored to the title's bottom edge, which is why the title must exist first.
        ConstraintExtensionsKt.constrainTopTo(ConstraintExtensionsKt.wrapLayout(firstStackView), titleLabel, VerticalAnchor.bottom, 3, false, 8);
        StackView otherStackView = new StackView(firstStackView.getContext(), null, 0);
        ViewSetup.prepare(otherStackView, firstStackView, null);
        // Added as an arranged subview so the outer stack positions it; the same holds for each
        // icon and label below.
        firstStackView.addArrangedSubview(otherStackView);
        otherStackView.setAxis(horizontal);
        // 4 between icon and label, both centred across the row.
        otherStackView.setSpacing(4.0d);
        StackView.Alignment center = StackView.Alignment.center;
        otherStackView.setAlignment(center);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(otherStackView), false, 1);
        ConstraintExtensionsKt.fixWidth(ConstraintExtensionsKt.wrapLayout(otherStackView), false, 1);
        ImageView btnContainer = new ImageView(otherStackView.getContext());
        ViewSetup.prepare(btnContainer, otherStackView, null);
        otherStackView.addArrangedSubview(btnContainer);
        btnContainer.setImageDrawable(ResourceUtils.resolveDrawable(MediaRatingsView.this, com.brisavo.reelgood.R.drawable.rg_symbols_imdb_icon));
        // The imdb icon box is 10 by 20; the score icon below is 12 by 12.
        ConstraintExtensionsKt.constrainWidth(ConstraintExtensionsKt.wrapView(btnContainer), 10, null, false, 6);
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(btnContainer), 20, null, false, 6);
        TextView textStyle = new TextView(otherStackView.getContext());
        ViewSetup.prepare(textStyle, otherStackView, null);
        otherStackView.addArrangedSubview(textStyle);
        TextSizer.setTextSize(textStyle, TextStyles.createMediumTextStyleForView(MediaRatingsView.this, 13.0f));
        // Font padding removed so the number lines up with the centred icon.
        textStyle.setIncludeFontPadding(false);
        textStyle.setTextColor(ResourceUtils.resolveColor(MediaRatingsView.this, com.brisavo.reelgood.R.color.white));
        this.imdbRatingLabel = textStyle;
        this.imdbRow = otherStackView;
        // Score row, built the same way as the imdb row.
        StackView tvColorContainer = new StackView(firstStackView.getContext(), null, 0);
        ViewSetup.prepare(tvColorContainer, firstStackView, null);
        firstStackView.addArrangedSubview(tvColorContainer);
        tvColorContainer.setAxis(horizontal);
        tvColorContainer.setSpacing(4.0d);
        tvColorContainer.setAlignment(center);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(tvColorContainer), false, 1);
        ConstraintExtensionsKt.fixWidth(ConstraintExtensionsKt.wrapLayout(tvColorContainer), false, 1);
        ImageView tvColorImage = new ImageView(tvColorContainer.getContext());
        ViewSetup.prepare(tvColorImage, tvColorContainer, null);
        tvColorContainer.addArrangedSubview(tvColorImage);
        tvColorImage.setImageDrawable(ResourceUtils.resolveDrawable(MediaRatingsView.this, com.brisavo.reelgood.R.drawable.rg_symbols_rg_score_icon));
        ConstraintExtensionsKt.constrainWidth(ConstraintExtensionsKt.wrapView(tvColorImage), 12, null, false, 6);
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(tvColorImage), 12, null, false, 6);
        TextView textStyleTextView = new TextView(tvColorContainer.getContext());
        ViewSetup.prepare(textStyleTextView, tvColorContainer, null);
        tvColorContainer.addArrangedSubview(textStyleTextView);
        // This style and colour are resolved against the label itself rather than this view.
        TextSizer.setTextSize(textStyleTextView, TextStyles.createMediumTextStyleForView(textStyleTextView, 13.0f));
        textStyleTextView.setIncludeFontPadding(false);
        textStyleTextView.setTextColor(ResourceUtils.resolveColor(textStyleTextView, com.brisavo.reelgood.R.color.white));
        this.rgScoreLabel = textStyleTextView;
        this.rgScoreRow = tvColorContainer;
        // Final aliases take the current objects, so they are the same views as the rows and score
        // label at this point.
        this.imdbRatingStackView = this.imdbRow;
        this.rgRatingStackView = this.rgScoreRow;
        this.rgRatingLabel = this.rgScoreLabel;
    }

    @Override
    public void onDestroy() {
        DisposableBinder.DisposeHelper.dispose(this);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        return bindCompositeDisposable;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return instanceCompositeDisposable;
    }

    public final MediaCellView getViewModel() {
        return viewModel;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    public void setBindCompositeDisposable(io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        bindCompositeDisposable = compositeDisposable;
    }

    /**
     * Only stores; no subscription is made and no label changes.
     */
    public final void setViewModel(MediaCellView mediaCellView) {
        viewModel = mediaCellView;
    }

    public static final int DEFAULT_VALUE;

}
