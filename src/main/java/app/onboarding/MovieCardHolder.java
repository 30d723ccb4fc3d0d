/*
 * Builds a swipeable movie card entirely in code and fills its views from reactive subjects. The
 * constructor creates each child view, attaches it to its parent, sets its constraints and style,
 * and for each data-driven view subscribes a consumer to one of the replay subjects, adding every
 * subscription to instanceCompositeDisposable. A value pushed into a subject, directly or through
 * the alias fields that point at the same objects, reaches its view without further wiring. Layout
 * changes of the root also drive the title and overview labels. The disposable getters and the two
 * lifecycle callbacks hand the subscriptions to the binder interfaces' default implementations.
 */
package app.onboarding;

import app.adholder.MediaMappers;
import app.binding.AppUtils;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.UiConsumer;
import app.compat.GridViewUtils;
import io.reactivex.disposables.CompositeDisposable;
import app.drawable.Orientation;
import app.drawable.DagoFont;
import app.dsl.ViewDsl;
import app.format.GenresFormatter;
import io.reactivex.internal.functions.Functions;
import app.handlers.ActionDispatcher;
import app.mapping.YearFilter;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import scheduling.MainThreadSchedulers;
import io.reactivex.subjects.ReplaySubject;
import app.typography.Fonts;
import app.ui.actions.ChildHost;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.UiActionConsumer;
import app.ui.actions.VerticalAnchor;
import app.view.ViewUtils;
import app.view2.TextSizer;
import app.widget.LabelFactory;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The view tree is built once in the constructor and reused for every item the holder shows, so
 * changes per item reach it only through the public subjects, whose subscriptions last as long as
 * the holder.
 */
public final class MovieCardHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder, DisposableBinder {
    public static final int VIEW_TYPE = 0;
    public static final int INITIAL_VALUE = 0;
    public final ConstraintLayout layout;
    /**
     * Assigned in the constructor rather than declared final. The constructor attaches no click
     * listener to either button, so tap handling has to be added by whoever holds the card.
     */
    public Button dislikeButton;
    public Button likeButton;
    /**
     * Kept separate from instanceCompositeDisposable and never created by the constructor, so
     * getBindCompositeDisposable returns whatever has been assigned here, or null if nothing has.
     */
    public CompositeDisposable bindDisposables;
    /**
     * Holds every subscription the constructor makes. These subscriptions are not tied to any
     * single item, so they stay in place while the holder is rebound with new values.
     */
    public final CompositeDisposable instanceCompositeDisposable;
    /**
     * Inputs for the card's views. imdbRating and rgRating each drive two views: the rating
     * label's text, and whether the matching scale suffix is visible.
     */
    public final ReplaySubject<List<String>> imageUrls;
    public final ReplaySubject<String> title;
    public final ReplaySubject<String> imdbRating;
    public final ReplaySubject<String> rgRating;
    public final ReplaySubject<String> contentRating;
    public final ReplaySubject<List<String>> genres;
    public final ReplaySubject<String> year;
    public final ReplaySubject<String> overview;
    /** imageUrls, under the name the swipe deck's adapter binds the card's images by. */
    public final ReplaySubject<List<String>> swipeSubject;
    public final ReplaySubject<String> titleSubject;
    public final ReplaySubject<String> imdbRatingSubject;
    public final ReplaySubject<String> rgRatingSubject;
    public final ReplaySubject<String> contentRatingSubject;
    public final ReplaySubject<List<String>> genresSubject;
    public final ReplaySubject<String> yearSubject;
    public final ReplaySubject<String> overviewSubject;
    /** The card itself (layout); tapping it opens the title's details. */
    public final ConstraintLayout cardLayout;

    public MovieCardHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.layout = constraintLayout;
        this.instanceCompositeDisposable = new CompositeDisposable();
        // In RxJava 2, ReplaySubject.create's argument is only an initial buffer capacity hint,
        // not a size limit. Every subject here gets its subscriber before the constructor returns,
        // so later values go straight to the views.
        this.imageUrls = ReplaySubject.create(1);
        this.title = ReplaySubject.create(1);
        this.imdbRating = ReplaySubject.create(1);
        this.rgRating = ReplaySubject.create(1);
        this.contentRating = ReplaySubject.create(1);
        this.genres = ReplaySubject.create(1);
        this.year = ReplaySubject.create(1);
        this.overview = ReplaySubject.create(1);
        // The card's subjects and root under the names the swipe deck's adapter binds them by.
        this.swipeSubject = this.imageUrls;
        this.titleSubject = this.title;
        this.imdbRatingSubject = this.imdbRating;
        this.rgRatingSubject = this.rgRating;
        this.contentRatingSubject = this.contentRating;
        this.genresSubject = this.genres;
        this.yearSubject = this.year;
        this.overviewSubject = this.overview;
        // The same object as layout and itemView, exposed under a third name.
        this.cardLayout = constraintLayout;
        // The card background goes on first so that the next line has an outline to clip against.
        constraintLayout.setBackground(ViewUtils.getDrawableCompat(constraintLayout.getContext(), R.drawable.rg_swipe_card_background));
        // Android clips the children to the view's outline, which by default follows the
        // background drawable, so the poster, gradient and overlays are cut to the card
        // background's shape.
        constraintLayout.setClipToOutline(true);
        // Every view below is attached the same way. prepareChild first receives the child and its
        // intended parent, then the child goes in through ChildHost.addChild if the parent
        // implements ChildHost, otherwise through plain addView. This lets a parent control how
        // children join it.
        ImageView backgroundImageView = new ImageView(constraintLayout.getContext());
        ViewDsl.prepareChild(backgroundImageView, constraintLayout, null);
        if (constraintLayout instanceof ChildHost) {
            ((ChildHost) constraintLayout).addChild(backgroundImageView);
        } else {
            constraintLayout.addView(backgroundImageView);
        }
        // The poster is pinned to the root's top, start and end. Its bottom is constrained further
        // down to the year label's top, which can only happen once yearLabel exists.
        ConstraintExtensionsKt.constrainTopTo$default(ConstraintExtensionsKt.wrapView(backgroundImageView), constraintLayout, null, 0, false, 14);
        ConstraintExtensionsKt.constrainStartTo$default(ConstraintExtensionsKt.wrapView(backgroundImageView), constraintLayout, null, 0, false, 14);
        ConstraintExtensionsKt.constrainEndTo$default(ConstraintExtensionsKt.wrapView(backgroundImageView), constraintLayout, null, 0, null, false, 30);
        // CENTER_CROP fills the pinned area without distortion and crops whichever dimension
        // overflows.
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // At half opacity the card background shows through the poster, keeping the white labels
        // readable.
        backgroundImageView.setAlpha(0.5f);
        // imageUrls passes through AppUtils.timeout with a 100 ms window on the main-thread
        // scheduler before UiConsumer applies it to the poster view. Errors go to
        // Functions.ERROR_CONSUMER, which forwards them to RxJava's global RxJavaPlugins error
        // handler instead of ending in a local handler.
        this.instanceCompositeDisposable.add(AppUtils.timeout(this.imageUrls, 100L, TimeUnit.MILLISECONDS, MainThreadSchedulers.getMainThread()).subscribe(new UiConsumer(backgroundImageView, 18), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        ImageView gradientImageView = new ImageView(constraintLayout.getContext());
        ViewDsl.prepareChild(gradientImageView, constraintLayout, null);
        if (constraintLayout instanceof ChildHost) {
            ((ChildHost) constraintLayout).addChild(gradientImageView);
        } else {
            constraintLayout.addView(gradientImageView);
        }
        // The gradient is added after the poster, so it draws over it.
        gradientImageView.setImageDrawable(ViewUtils.getDrawableCompat(gradientImageView.getContext(), R.drawable.rg_fade_gradient_bottom_swipe));
        // Constraining both the top and the bottom to the poster, with full width, makes the
        // gradient span the poster's whole height.
        ConstraintExtensionsKt.constrainTopTo$default(ConstraintExtensionsKt.wrapView(gradientImageView), backgroundImageView, null, 0, false, 14);
        ConstraintExtensionsKt.constrainBottomTo$default(ConstraintExtensionsKt.wrapView(gradientImageView), backgroundImageView, null, 0, false, 14);
        ConstraintExtensionsKt.setMatchParentWidth(ConstraintExtensionsKt.wrapView(gradientImageView));
        FrameLayout frameLayout = new FrameLayout(constraintLayout.getContext());
        ViewDsl.prepareChild(frameLayout, constraintLayout, null);
        if (constraintLayout instanceof ChildHost) {
            ((ChildHost) constraintLayout).addChild(frameLayout);
        } else {
            constraintLayout.addView(frameLayout);
        }
        // The bottom bar that holds the dislike and like buttons gets a fixed height of 40, full
        // width and margins. Everything in the text stack is positioned relative to this bar.
        ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapView(frameLayout), 40, null, false, 6);
        ConstraintExtensionsKt.setMatchParentWidth(ConstraintExtensionsKt.wrapView(frameLayout));
        ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapView(frameLayout), null, 16, 16, 16, 1);
        ConstraintExtensionsKt.wrapHeight$default(ConstraintExtensionsKt.wrapView(frameLayout), false, 1);
        LinearLayout buttonRow = new LinearLayout(frameLayout.getContext());
        ViewDsl.prepareChild(buttonRow, frameLayout, null);
        if (frameLayout instanceof ChildHost) {
            ((ChildHost) frameLayout).addChild(buttonRow);
        } else {
            frameLayout.addView(buttonRow);
        }
        // The buttons sit side by side with a spacing of 8 between them.
        ViewUtils.setOrientationAndDividers(buttonRow, Orientation.horizontal);
        ViewUtils.applyDividers(buttonRow, 8);
        ConstraintExtensionsKt.setMatchParentSize(ConstraintExtensionsKt.wrapView(buttonRow));
        // Added first, so in this horizontal row the dislike button sits on the start side and the
        // like button on the end side.
        Button dislikeButton = new Button(buttonRow.getContext());
        ViewDsl.prepareChild(dislikeButton, buttonRow, null);
        if (buttonRow instanceof ChildHost) {
            ((ChildHost) buttonRow).addChild(dislikeButton);
        } else {
            buttonRow.addView(dislikeButton);
        }
        dislikeButton.setText("👎");
        dislikeButton.setTextColor(ViewUtils.getColorCompat(dislikeButton.getContext(), R.color.white));
        dislikeButton.setBackground(ViewUtils.getDrawableCompat(dislikeButton.getContext(), R.drawable.rg_button_grey));
        // The local view is stored in the field so code outside the constructor can reach it.
        this.dislikeButton = dislikeButton;
        Button likeButton = new Button(buttonRow.getContext());
        ViewDsl.prepareChild(likeButton, buttonRow, null);
        if (buttonRow instanceof ChildHost) {
            ((ChildHost) buttonRow).addChild(likeButton);
        } else {
            buttonRow.addView(likeButton);
        }
        likeButton.setText("👍");
        likeButton.setTextColor(ViewUtils.getColorCompat(likeButton.getContext(), R.color.white));
        likeButton.setBackground(ViewUtils.getDrawableCompat(likeButton.getContext(), R.drawable.rg_button_grey));
        this.likeButton = likeButton;
        // Called only after both buttons are children of the row, so both are included when the
        // sizes are equalized.
        AppUtils.equalizeChildSizes(buttonRow);
        // The text block is stacked upward from the button bar. The overview's bottom sits 8 above
        // the bar, the year's bottom 8 above the overview, and the info stack's bottom 8 above the
        // year. Changing one of these constraints shifts every view above it.
        TextView overviewLabel = new TextView(constraintLayout.getContext());
        ViewDsl.prepareChild(overviewLabel, constraintLayout, null);
        if (constraintLayout instanceof ChildHost) {
            ((ChildHost) constraintLayout).addChild(overviewLabel);
        } else {
            constraintLayout.addView(overviewLabel);
        }
        overviewLabel.setTextColor(ViewUtils.getColorCompat(overviewLabel.getContext(), R.color.whiteAlpha72));
        TextSizer.setFont(overviewLabel, Fonts.regular(overviewLabel.getContext(), 16.0f));
        ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapView(overviewLabel), null, null, 16, 16, 3);
        ConstraintExtensionsKt.wrapHeight$default(ConstraintExtensionsKt.wrapView(overviewLabel), false, 1);
        overviewLabel.setEllipsize(TextUtils.TruncateAt.END);
        // mapForOverview turns the root's layout changes into actions that UiActionConsumer
        // applies to overviewLabel, so the label is adjusted again each time the card is laid out.
        this.instanceCompositeDisposable.add(ViewUtils.mapForOverview(GridViewUtils.layoutChanges(constraintLayout)).subscribe(new UiActionConsumer(overviewLabel, 15), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // The overview is capped at five lines, and END ellipsizing cuts the last visible line
        // with an ellipsis.
        overviewLabel.setMaxLines(5);
        ConstraintExtensionsKt.constrainBottomTo$default(ConstraintExtensionsKt.wrapView(overviewLabel), frameLayout, VerticalAnchor.top, 8, false, 8);
        // The overview subject's values become the label's text, through a reference held by
        // GridViewUtils.viewRef.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(this.overview, GridViewUtils.textConsumer(GridViewUtils.viewRef(overviewLabel))));
        TextView yearLabel = new TextView(constraintLayout.getContext());
        ViewDsl.prepareChild(yearLabel, constraintLayout, null);
        if (constraintLayout instanceof ChildHost) {
            ((ChildHost) constraintLayout).addChild(yearLabel);
        } else {
            constraintLayout.addView(yearLabel);
        }
        yearLabel.setTextColor(ViewUtils.getColorCompat(yearLabel.getContext(), R.color.whiteAlpha72));
        TextSizer.setFont(yearLabel, Fonts.regular(yearLabel.getContext(), 16.0f));
        // The poster's bottom ends at the year label's top. The info stack above the year
        // therefore overlaps the lower part of the poster and gradient, while the year, overview
        // and buttons sit below the poster.
        ConstraintExtensionsKt.constrainBottomTo$default(ConstraintExtensionsKt.wrapView(backgroundImageView), yearLabel, VerticalAnchor.top, 0, false, 12);
        ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapView(yearLabel), null, null, 16, 16, 3);
        ConstraintExtensionsKt.constrainBottomTo$default(ConstraintExtensionsKt.wrapView(yearLabel), overviewLabel, VerticalAnchor.top, 8, false, 8);
        ConstraintExtensionsKt.wrapHeight$default(ConstraintExtensionsKt.wrapView(yearLabel), false, 1);
        // Only year values that YearFilter accepts reach the label. When it rejects a value,
        // textConsumer is not called, and the label keeps whatever text it last received.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(new ObservableFilter<>(this.year, YearFilter.INSTANCE), GridViewUtils.textConsumer(GridViewUtils.viewRef(yearLabel))));
        LinearLayout infoStack = new LinearLayout(constraintLayout.getContext());
        ViewDsl.prepareChild(infoStack, constraintLayout, null);
        if (constraintLayout instanceof ChildHost) {
            ((ChildHost) constraintLayout).addChild(infoStack);
        } else {
            constraintLayout.addView(infoStack);
        }
        ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapView(infoStack), null, null, 16, 16, 3);
        ConstraintExtensionsKt.wrapHeight$default(ConstraintExtensionsKt.wrapView(infoStack), false, 1);
        ConstraintExtensionsKt.constrainBottomTo$default(ConstraintExtensionsKt.wrapView(infoStack), yearLabel, VerticalAnchor.top, 8, false, 8);
        ViewUtils.setOrientationAndDividers(infoStack, Orientation.vertical);
        // 16 is Gravity.CENTER_VERTICAL.
        infoStack.setGravity(16);
        // This spacing of 8 separates the title from the details stack.
        ViewUtils.applyDividers(infoStack, 8);
        // LabelFactory.create receives the parent, as prepareChild does, but attaching the label
        // is still done by the branch below.
        TextView titleLabel = LabelFactory.create(infoStack.getContext(), infoStack, null);
        if (infoStack instanceof ChildHost) {
            ((ChildHost) infoStack).addChild(titleLabel);
        } else {
            infoStack.addView(titleLabel);
        }
        TextSizer.setFont(titleLabel, Fonts.bold(titleLabel.getContext(), 24.0f));
        // mapForTitle turns the root's layout changes into actions that ActionDispatcher applies
        // to titleLabel, so the title is adjusted on each layout of the card. No line limit is set
        // on the title here; only the END ellipsis is.
        this.instanceCompositeDisposable.add(ViewUtils.mapForTitle(GridViewUtils.layoutChanges(constraintLayout)).subscribe(new ActionDispatcher(titleLabel, 11), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        titleLabel.setTextColor(ViewUtils.getColorCompat(titleLabel.getContext(), R.color.white));
        ConstraintExtensionsKt.setMatchParentWidth(ConstraintExtensionsKt.wrapView(titleLabel));
        titleLabel.setEllipsize(TextUtils.TruncateAt.END);
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(this.title, GridViewUtils.textConsumer(GridViewUtils.viewRef(titleLabel))));
        LinearLayout detailsStack = new LinearLayout(infoStack.getContext());
        ViewDsl.prepareChild(detailsStack, infoStack, null);
        if (infoStack instanceof ChildHost) {
            ((ChildHost) infoStack).addChild(detailsStack);
        } else {
            infoStack.addView(detailsStack);
        }
        ViewUtils.setOrientationAndDividers(detailsStack, Orientation.vertical);
        ViewUtils.applyDividers(detailsStack, 8);
        // 3 is Gravity.LEFT, so the ratings row and the tags row line up on the left edge.
        detailsStack.setGravity(3);
        LinearLayout ratingsRow = new LinearLayout(detailsStack.getContext());
        ViewDsl.prepareChild(ratingsRow, detailsStack, null);
        if (detailsStack instanceof ChildHost) {
            ((ChildHost) detailsStack).addChild(ratingsRow);
        } else {
            detailsStack.addView(ratingsRow);
        }
        ViewUtils.setOrientationAndDividers(ratingsRow, Orientation.horizontal);
        // The IMDb group and the RG group are spaced 16 apart, which is wider than the 8 inside
        // each group.
        ViewUtils.applyDividers(ratingsRow, 16);
        LinearLayout imdbStackView = new LinearLayout(ratingsRow.getContext());
        ViewDsl.prepareChild(imdbStackView, ratingsRow, null);
        if (ratingsRow instanceof ChildHost) {
            ((ChildHost) ratingsRow).addChild(imdbStackView);
        } else {
            ratingsRow.addView(imdbStackView);
        }
        ViewUtils.setOrientationAndDividers(imdbStackView, Orientation.horizontal);
        ViewUtils.applyDividers(imdbStackView, 8);
        // 17 is Gravity.CENTER, which centers the icon and the rating row on both axes inside the
        // group.
        imdbStackView.setGravity(17);
        AppCompatImageView imdbIcon = new AppCompatImageView(imdbStackView.getContext(), null);
        ViewDsl.prepareChild(imdbIcon, imdbStackView, null);
        if (imdbStackView instanceof ChildHost) {
            ((ChildHost) imdbStackView).addChild(imdbIcon);
        } else {
            imdbStackView.addView(imdbIcon);
        }
        imdbIcon.setImageResource(R.drawable.rg_symbols_imdb_icon);
        LinearLayout imdbRatingRow = new LinearLayout(imdbStackView.getContext());
        ViewDsl.prepareChild(imdbRatingRow, imdbStackView, null);
        if (imdbStackView instanceof ChildHost) {
            ((ChildHost) imdbStackView).addChild(imdbRatingRow);
        } else {
            imdbStackView.addView(imdbRatingRow);
        }
        ViewUtils.setOrientationAndDividers(imdbRatingRow, Orientation.horizontal);
        // A spacing of 0 makes the rating number and its "/10" suffix touch, so they read as one
        // value.
        ViewUtils.applyDividers(imdbRatingRow, 0);
        // Center-vertical gravity lines up the 16-sized bold number with the 12-sized suffix.
        imdbRatingRow.setGravity(16);
        TextView imdbRatingLabel = LabelFactory.create(imdbRatingRow.getContext(), imdbRatingRow, null);
        if (imdbRatingRow instanceof ChildHost) {
            ((ChildHost) imdbRatingRow).addChild(imdbRatingLabel);
        } else {
            imdbRatingRow.addView(imdbRatingLabel);
        }
        TextSizer.setFont(imdbRatingLabel, Fonts.bold(imdbRatingLabel.getContext(), 16.0f));
        imdbRatingLabel.setTextColor(ViewUtils.getColorCompat(imdbRatingLabel.getContext(), R.color.whiteAlpha80));
        // The raw imdbRating string becomes the label text unchanged.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(this.imdbRating, GridViewUtils.textConsumer(GridViewUtils.viewRef(imdbRatingLabel))));
        TextView imdbScaleLabel = LabelFactory.create(imdbRatingRow.getContext(), imdbRatingRow, null);
        if (imdbRatingRow instanceof ChildHost) {
            ((ChildHost) imdbRatingRow).addChild(imdbScaleLabel);
        } else {
            imdbRatingRow.addView(imdbScaleLabel);
        }
        TextSizer.setFont(imdbScaleLabel, Fonts.regular(imdbScaleLabel.getContext(), 12.0f));
        // The suffix text is fixed. Only its visibility depends on the data.
        imdbScaleLabel.setText("/10");
        imdbScaleLabel.setGravity(16);
        imdbScaleLabel.setTextColor(ViewUtils.getColorCompat(imdbScaleLabel.getContext(), R.color.whiteAlpha80));
        // imdbRating is mapped through MediaMappers into a visibility value, so the "/10" suffix
        // is shown or hidden based on the same string that fills the number label.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(new ObservableMap<>(this.imdbRating, MediaMappers.INSTANCE), GridViewUtils.visibilityConsumer(GridViewUtils.viewRef(imdbScaleLabel))));
        LinearLayout rgStackView = new LinearLayout(ratingsRow.getContext());
        ViewDsl.prepareChild(rgStackView, ratingsRow, null);
        if (ratingsRow instanceof ChildHost) {
            ((ChildHost) ratingsRow).addChild(rgStackView);
        } else {
            ratingsRow.addView(rgStackView);
        }
        ViewUtils.setOrientationAndDividers(rgStackView, Orientation.horizontal);
        ViewUtils.applyDividers(rgStackView, 8);
        rgStackView.setGravity(17);
        // Created once and used only for rgRatingLabel, matching the bold 16 font of the IMDb
        // number.
        DagoFont rgFont = Fonts.bold(rgStackView.getContext(), 16.0f);
        ImageView rgIcon = new ImageView(rgStackView.getContext());
        ViewDsl.prepareChild(rgIcon, rgStackView, null);
        if (rgStackView instanceof ChildHost) {
            ((ChildHost) rgStackView).addChild(rgIcon);
        } else {
            rgStackView.addView(rgIcon);
        }
        // Unlike the IMDb icon, which keeps its drawable's own size, the RG icon is forced to 16
        // wide and 15 high.
        ConstraintExtensionsKt.constrainWidth$default(ConstraintExtensionsKt.wrapView(rgIcon), 16, null, false, 6);
        ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapView(rgIcon), 15, null, false, 6);
        rgIcon.setImageResource(R.drawable.rg_symbols_rg_score_icon);
        LinearLayout rgRatingRow = new LinearLayout(rgStackView.getContext());
        ViewDsl.prepareChild(rgRatingRow, rgStackView, null);
        if (rgStackView instanceof ChildHost) {
            ((ChildHost) rgStackView).addChild(rgRatingRow);
        } else {
            rgStackView.addView(rgRatingRow);
        }
        ViewUtils.setOrientationAndDividers(rgRatingRow, Orientation.horizontal);
        ViewUtils.applyDividers(rgRatingRow, 0);
        rgRatingRow.setGravity(16);
        TextView rgRatingLabel = LabelFactory.create(rgRatingRow.getContext(), rgRatingRow, null);
        if (rgRatingRow instanceof ChildHost) {
            ((ChildHost) rgRatingRow).addChild(rgRatingLabel);
        } else {
            rgRatingRow.addView(rgRatingLabel);
        }
        TextSizer.setFont(rgRatingLabel, rgFont);
        rgRatingLabel.setTextColor(ViewUtils.getColorCompat(rgRatingLabel.getContext(), R.color.whiteAlpha80));
        // rgRating fills this label's text, mirroring how imdbRating fills the IMDb label.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(this.rgRating, GridViewUtils.textConsumer(GridViewUtils.viewRef(rgRatingLabel))));
        TextView rgScaleLabel = LabelFactory.create(rgRatingRow.getContext(), rgRatingRow, null);
        if (rgRatingRow instanceof ChildHost) {
            ((ChildHost) rgRatingRow).addChild(rgScaleLabel);
        } else {
            rgRatingRow.addView(rgScaleLabel);
        }
        TextSizer.setFont(rgScaleLabel, Fonts.regular(rgScaleLabel.getContext(), 12.0f));
        rgScaleLabel.setText("/100");
        rgScaleLabel.setGravity(16);
        rgScaleLabel.setTextColor(ViewUtils.getColorCompat(rgScaleLabel.getContext(), R.color.whiteAlpha80));
        // The "/100" suffix's visibility is derived from rgRating through RatingSuffixVisibility,
        // a different mapper from the one used for the IMDb "/10". The two rules can therefore
        // differ.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(new ObservableMap<>(this.rgRating, RatingSuffixVisibility.INSTANCE), GridViewUtils.visibilityConsumer(GridViewUtils.viewRef(rgScaleLabel))));
        LinearLayout tagsRow = new LinearLayout(detailsStack.getContext());
        ViewDsl.prepareChild(tagsRow, detailsStack, null);
        if (detailsStack instanceof ChildHost) {
            ((ChildHost) detailsStack).addChild(tagsRow);
        } else {
            detailsStack.addView(tagsRow);
        }
        ViewUtils.setOrientationAndDividers(tagsRow, Orientation.horizontal);
        ViewUtils.applyDividers(tagsRow, 16);
        // Center-vertical gravity keeps the padded rating badge and the genres text on a shared
        // center line.
        tagsRow.setGravity(16);
        TextView contentRatingLabel = LabelFactory.create(tagsRow.getContext(), tagsRow, null);
        if (tagsRow instanceof ChildHost) {
            ((ChildHost) tagsRow).addChild(contentRatingLabel);
        } else {
            tagsRow.addView(contentRatingLabel);
        }
        // setPadding takes left, top, right, bottom, so the badge gets dp(8) on each side and
        // dp(2) above and below inside its border drawable.
        contentRatingLabel.setPadding(AppUtils.dp(8), AppUtils.dp(2), AppUtils.dp(8), AppUtils.dp(2));
        TextSizer.setFont(contentRatingLabel, Fonts.regular(contentRatingLabel.getContext(), 14.0f));
        contentRatingLabel.setTextColor(ViewUtils.getColorCompat(contentRatingLabel.getContext(), R.color.whiteAlpha72));
        contentRatingLabel.setBackground(ViewUtils.getDrawableCompat(contentRatingLabel.getContext(), R.drawable.rg_classification_border_background));
        // 4 is View.TEXT_ALIGNMENT_CENTER, which centers the rating text inside the padded badge.
        contentRatingLabel.setTextAlignment(4);
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(this.contentRating, GridViewUtils.textConsumer(GridViewUtils.viewRef(contentRatingLabel))));
        TextView genresLabel = LabelFactory.create(tagsRow.getContext(), tagsRow, null);
        if (tagsRow instanceof ChildHost) {
            ((ChildHost) tagsRow).addChild(genresLabel);
        } else {
            tagsRow.addView(genresLabel);
        }
        // Genres stay on a single line. No ellipsize is set here, so the truncation style is
        // whatever the TextView default gives.
        genresLabel.setMaxLines(1);
        TextSizer.setFont(genresLabel, Fonts.regular(genresLabel.getContext(), 16.0f));
        genresLabel.setTextColor(ViewUtils.getColorCompat(genresLabel.getContext(), R.color.whiteAlpha72));
        // The genres list is turned into one display string by GenresFormatter before textConsumer
        // sets it.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(new ObservableMap<>(this.genres, GenresFormatter.INSTANCE), GridViewUtils.textConsumer(GridViewUtils.viewRef(genresLabel))));
        // Full-size swipe feedback overlays
        FrameLayout leftOverlay = new FrameLayout(constraintLayout.getContext());
        ViewDsl.prepareChild(leftOverlay, constraintLayout, null);
        if (constraintLayout instanceof ChildHost) {
            ((ChildHost) constraintLayout).addChild(leftOverlay);
        } else {
            constraintLayout.addView(leftOverlay);
        }
        ConstraintExtensionsKt.setMatchParentSize(ConstraintExtensionsKt.wrapView(leftOverlay));
        // Nothing in this class changes the overlays' visibility or alpha. The ids are how other
        // code finds them in the card.
        leftOverlay.setId(R.id.left_overlay);
        ImageView leftOverlayImage = new ImageView(leftOverlay.getContext());
        ViewDsl.prepareChild(leftOverlayImage, leftOverlay, null);
        if (leftOverlay instanceof ChildHost) {
            ((ChildHost) leftOverlay).addChild(leftOverlayImage);
        } else {
            leftOverlay.addView(leftOverlayImage);
        }
        ConstraintExtensionsKt.setMatchParentSize(ConstraintExtensionsKt.wrapView(leftOverlayImage));
        // The left overlay carries the red drawable, and the right overlay below carries the green
        // one.
        leftOverlayImage.setImageResource(R.drawable.rg_swipe_overlay_red);
        FrameLayout rightOverlay = new FrameLayout(constraintLayout.getContext());
        ViewDsl.prepareChild(rightOverlay, constraintLayout, null);
        if (constraintLayout instanceof ChildHost) {
            ((ChildHost) constraintLayout).addChild(rightOverlay);
        } else {
            constraintLayout.addView(rightOverlay);
        }
        // Same full-size setup as the left overlay, with its own id.
        ConstraintExtensionsKt.setMatchParentSize(ConstraintExtensionsKt.wrapView(rightOverlay));
        rightOverlay.setId(R.id.right_overlay);
        ImageView rightOverlayImage = new ImageView(rightOverlay.getContext());
        ViewDsl.prepareChild(rightOverlayImage, rightOverlay, null);
        if (rightOverlay instanceof ChildHost) {
            ((ChildHost) rightOverlay).addChild(rightOverlayImage);
        } else {
            rightOverlay.addView(rightOverlayImage);
        }
        ConstraintExtensionsKt.setMatchParentSize(ConstraintExtensionsKt.wrapView(rightOverlayImage));
        rightOverlayImage.setImageResource(R.drawable.rg_swipe_overlay_green);
    }

    @Override
    public void onCleared() {
        // Delegates to DisposableBinder's default implementation with this holder. The class adds
        // no clearing logic of its own.
        DisposableBinder.DefaultImpls.onCleared(this);
    }

    @Override
    public CompositeDisposable getBindCompositeDisposable() {
        // Returns the field as it stands, with no lazy creation, so the result is null until
        // bindDisposables is assigned.
        return bindDisposables;
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        // The set filled by the constructor's subscriptions. It is final, so this never returns
        // null.
        return instanceCompositeDisposable;
    }

    @Override
    public void onDestroy() {
        // Delegates to InstanceDisposableBinder's default implementation with this holder, which
        // gives that implementation the constructor's subscriptions through
        // getInstanceCompositeDisposable.
        InstanceDisposableBinder.DefaultImpls.onDestroy(this);
    }
}
