/*
 * Builds a rounded media poster card in code and binds a cell view model to it. The card holds a
 * poster image, a banner, a title and subtitle column with a slot for a play-on source card, and a
 * Promoted label below it. The constructor creates the views once and subscribes them to three
 * replay subjects, so each bindViewModel call only pipes the new model's streams into those
 * subjects. View subscriptions and the impression session live in instanceCompositeDisposable,
 * while per-model subscriptions live in bindCompositeDisposable, which each bind replaces.
 * getOwnContextProperties builds impression context from the bound model and its collection.
 */
package app.media.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisavo.reelgood.impressions.MediaPosterImpression;

import adplacement.MediaCellInfo;
import adplacement.MediaCollectionItem;

import app.binding.AppUtils;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.compat.GridViewUtils;
import app.drawable.ItemMapper;
import app.drawable.Orientation;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.Constrained;
import app.ui.actions.ToggleState;
import app.ui.actions.VerticalAnchor;
import app.ui.actions.ViewCallback;
import app.view.ViewUtils;
import app.view2.TextSizer;
import app.view2.ViewResources;
import app.avatar.StateMapper2;
import app.dispatch.FilterSummaryMapper;
import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.ImpressionTracker;
import impression.ImpressionTracker2;
import impression.ImpressionTrackerManager;
import impression.ImpressionTrackerSessionOptions;
import impression.ImpressionTrackingSession;
import impression.JsonSerializable;
import text.TextStyles;
import viewdsl.ViewAttacher;
import widgets.ViewFactory;

import io.reactivex.internal.operators.observable.ObservableMap;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public final class MediaPosterView2 extends ConstraintLayout implements InstanceDisposableBinder, DisposableBinder, ImpressionContextProvider {
   public static final int DEFAULT_OFFSET;
   /**
    * Holds only the current model's subscriptions; it stays null until the first bindViewModel,
    * which disposes any previous set and stores a new one.
    */
   public io.reactivex.disposables.CompositeDisposable bindCompositeDisposable;
   /**
    * Weak, so this view never keeps its parent provider reachable; null until
    * setParentImpressionContextProvider is called.
    */
   public WeakReference<ImpressionContextProvider> parentImpressionContextProvider;
   /**
    * The source card currently in sourcePlacementView, kept so PlayOnSourceBinder can detach it
    * before adding a replacement; null until the first primary source arrives.
    */
   public View playOnView;
   /**
    * Set by bindViewModel or the setters and read by getOwnContextProperties and
    * PlayOnSourceBinder; both are null before the first bind.
    */
   public MediaCellInfo viewModel;
   public MediaCollectionItem collection;
   /**
    * Lives as long as the view and is never replaced by binding. It collects the constructor's
    * view subscriptions and the impression tracking session.
    */
   public final io.reactivex.disposables.CompositeDisposable instanceCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
   /**
    * Each subject replays only its latest value, so views subscribed once in the constructor
    * always show the most recently bound model's title, subtitle and image URLs.
    */
   public final io.reactivex.subjects.ReplaySubject<List<String>> tagsSubject = io.reactivex.subjects.ReplaySubject.createWithSize(1);
   public final io.reactivex.subjects.ReplaySubject<String> titleSubject = io.reactivex.subjects.ReplaySubject.createWithSize(1);
   public final io.reactivex.subjects.ReplaySubject<String> subtitleSubject = io.reactivex.subjects.ReplaySubject.createWithSize(1);
   /**
    * All three are assigned in the constructor. bindViewModel and PlayOnSourceBinder use them
    * without null checks, so they must not be cleared.
    */
   public ImageView posterImageView;
   public MediaItemView cellBanner;
   public ConstraintLayout sourcePlacementView;

   static {
      DEFAULT_OFFSET = 0;
   }

   public MediaPosterView2(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
      // attrs is replaced by null, and bit 4 of defaultsMask forces the style attribute to 0; for
      // example, a mask of 6 with any style yields 0.
      super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
      try {
         Context cardContext = getContext();
         CardView cardView = new CardView(cardContext, null);
         // Every child below is added the same way: ViewAttacher.addToParent, then the parent's
         // ViewCallback.onView if the parent implements it, else a plain addView, and only then
         // constraints and styling.
         ViewAttacher.addToParent(cardView, this, null);
         boolean selfIsViewCallback = (Object) this instanceof ViewCallback;
         if (selfIsViewCallback) {
            ((ViewCallback) (Object) this).onView(cardView);
         } else {
            addView(cardView);
         }
         // The card radius of 8 matches the corner value 8 given to the poster image's background
         // below.
         cardView.setRadius(AppUtils.dpToPixels(8));
         ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapView(cardView), 0, null, 0, 0, 2);

         Context innerContext = cardView.getContext();
         ConstraintLayout cardInner = new ConstraintLayout(innerContext);
         ViewAttacher.addToParent(cardInner, cardView, null);
         if (cardView instanceof ViewCallback) {
            ((ViewCallback) cardView).onView(cardInner);
         } else {
            cardView.addView(cardInner);
         }
         // The inner layout fills the card, so the image, banner, placement background and text
         // column all share the card's bounds.
         ConstraintExtensionsKt.matchParentSize(ConstraintExtensionsKt.wrapLayout(cardInner));

         Context posterContext = cardInner.getContext();
         ImageView cardImage = new ImageView(posterContext);
         ViewAttacher.addToParent(cardImage, cardInner, null);
         boolean innerIsViewCallback = cardInner instanceof ViewCallback;
         if (innerIsViewCallback) {
            ((ViewCallback) cardInner).onView(cardImage);
         } else {
            cardInner.addView(cardImage);
         }
         // Zero margins stretch the poster across the inner layout, and CENTER_CROP fills that
         // area without distortion. The black background shows whenever no drawable is set, as
         // after bindViewModel clears it.
         ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(cardImage), 0, 0, 0, 0);
         cardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
         ViewUtils.setBackgroundCornerRadius(cardImage, 8.0F);
         cardImage.setBackgroundColor(ViewResources.resolveColor(this, com.brisavo.reelgood.R.color.reelgoodBlack));
         // Kept because bindViewModel clears its drawable and the text column's bottom is
         // constrained to it.
         this.posterImageView = cardImage;

         Context bannerContext = cardInner.getContext();
         MediaItemView banner = new MediaItemView(bannerContext, null, 0, 6);
         ViewAttacher.addToParent(banner, cardInner, null);
         if (innerIsViewCallback) {
            ((ViewCallback) cardInner).onView(banner);
         } else {
            cardInner.addView(banner);
         }
         ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapLayout(banner), 0, null, 0, 0, 2);
         // Height fixed at 24. The banner gets its data through cellBanner.bindViewModel on each
         // bind.
         ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapLayout(banner), 24, null, false, 6);
         this.cellBanner = banner;

         Context backgroundContext = cardInner.getContext();
         ImageView placementBackground = new ImageView(backgroundContext);
         ViewAttacher.addToParent(placementBackground, cardInner, null);
         if (innerIsViewCallback) {
            ((ViewCallback) cardInner).onView(placementBackground);
         } else {
            cardInner.addView(placementBackground);
         }
         // Added after the poster and banner, so it is drawn over them. FIT_XY stretches the
         // placement background drawable across the whole inner layout with zero margins.
         ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(placementBackground), 0, 0, 0, 0);
         placementBackground.setScaleType(ImageView.ScaleType.FIT_XY);
         placementBackground.setImageDrawable(ViewResources.resolveDrawable(this, com.brisavo.reelgood.R.drawable.rg_quad_placement_bg));

         Context columnContext = cardInner.getContext();
         LinearLayout textColumn = new LinearLayout(columnContext);
         ViewAttacher.addToParent(textColumn, cardInner, null);
         if (innerIsViewCallback) {
            ((ViewCallback) cardInner).onView(textColumn);
         } else {
            cardInner.addView(textColumn);
         }
         // Kotlin default mask 3 leaves the first two margin arguments at their defaults and sets
         // the last two to 14. The column's bottom is then tied to the poster's bottom with 14.
         ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapView(textColumn), null, null, 14, 14, 3);
         Constrained<View> columnConstraint = ConstraintExtensionsKt.wrapView(textColumn);
         ConstraintExtensionsKt.constrainBottomTo$default(columnConstraint, this.posterImageView, null, 14, false, 10);
         ConstraintExtensionsKt.wrapHeight$default(ConstraintExtensionsKt.wrapView(textColumn), false, 1);
         // The vertical column stacks title, subtitle and source slot with dividers of 8 between
         // them.
         ViewUtils.setOrientationAndDividers(textColumn, Orientation.vertical);
         ViewUtils.applyDividers(textColumn, 8);

         Context titleContext = textColumn.getContext();
         TextView titleView = ViewFactory.createTextView(titleContext, textColumn, null);
         boolean columnIsViewCallback = textColumn instanceof ViewCallback;
         if (columnIsViewCallback) {
            ((ViewCallback) textColumn).onView(titleView);
         } else {
            textColumn.addView(titleView);
         }
         ConstraintExtensionsKt.wrapHeight$default(ConstraintExtensionsKt.wrapView(titleView), false, 1);
         titleView.setTextColor(ViewResources.resolveColor(this, com.brisavo.reelgood.R.color.white));
         TextSizer.setTextSize(titleView, TextStyles.createBoldTextStyleForView(this, 24.0F));
         titleView.setMaxLines(2);
         // Subscribed once for the view's lifetime: every title the bound model pushes into
         // titleSubject is written into titleView, so rebinding needs no new view subscription.
         io.reactivex.disposables.Disposable titleSubscription = AppUtils.subscribeOn(this.titleSubject, GridViewUtils.toTextSetter(GridViewUtils.getTextSource(titleView)));
         io.reactivex.disposables.CompositeDisposable compositeDisposable = this.getInstanceCompositeDisposable();
         compositeDisposable.add(titleSubscription);

         Context subtitleContext = textColumn.getContext();
         TextView subtitleView = ViewFactory.createTextView(subtitleContext, textColumn, null);
         if (columnIsViewCallback) {
            ((ViewCallback) textColumn).onView(subtitleView);
         } else {
            textColumn.addView(subtitleView);
         }
         subtitleView.setTextColor(ViewResources.resolveColor(this, com.brisavo.reelgood.R.color.whiteAlpha64));
         TextSizer.setTextSize(subtitleView, TextStyles.createMediumTextStyleForView(this, 14.0F));
         subtitleView.setMaxLines(2);
         ConstraintExtensionsKt.wrapHeight$default(ConstraintExtensionsKt.wrapView(subtitleView), false, 1);
         // The subtitle width constraint starts at 1 and is updated from the column width stream
         // below.
         ToggleState subtitleWidth = ConstraintExtensionsKt.constrainWidth$default(ConstraintExtensionsKt.wrapView(subtitleView), 1, null, false, 2);
         // Each layout of the text column is mapped to its width in dp by PosterWidthFunction.
         // distinctUntilChanged drops repeats, so relayouts at an unchanged width never touch the
         // constraint. ItemMapper.SCALED_WIDTH maps the value before it reaches the subtitle
         // width.
         io.reactivex.Observable columnWidths = WeakObservables.mapOptional(ViewUtils.createWeakSource(GridViewUtils.getLayoutSource(textColumn)), PosterWidthFunction.INSTANCE).distinctUntilChanged();
         ItemMapper scaledWidth = ItemMapper.SCALED_WIDTH;
         io.reactivex.disposables.Disposable subtitleWidthSubscription = AppUtils.subscribeAll(new ObservableMap<>(columnWidths, scaledWidth), AppUtils.createSource(AppUtils.wrapWith(subtitleWidth), true));
         compositeDisposable = this.getInstanceCompositeDisposable();
         compositeDisposable.add(subtitleWidthSubscription);
         // The subtitle text comes from subtitleSubject, which bindViewModel feeds with the
         // model's accessibility text.
         io.reactivex.disposables.Disposable subtitleSubscription = AppUtils.subscribeOn(this.subtitleSubject, GridViewUtils.toTextSetter(GridViewUtils.getTextSource(subtitleView)));
         compositeDisposable = this.getInstanceCompositeDisposable();
         compositeDisposable.add(subtitleSubscription);

         Context placementContext = textColumn.getContext();
         ConstraintLayout sourcePlacement = new ConstraintLayout(placementContext);
         ViewAttacher.addToParent(sourcePlacement, textColumn, null);
         if (columnIsViewCallback) {
            ((ViewCallback) textColumn).onView(sourcePlacement);
         } else {
            textColumn.addView(sourcePlacement);
         }
         ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapLayout(sourcePlacement), 48, null, false, 6);
         // The source slot is 48 high and starts 320 wide. The same column layout stream, through
         // CardWidthFunction and StateMapper2.cappedWidth, then updates that width whenever the
         // column width changes.
         ToggleState placementWidth = ConstraintExtensionsKt.constrainWidth$default(ConstraintExtensionsKt.wrapLayout(sourcePlacement), 320, null, false, 2);
         io.reactivex.Observable placementWidths = WeakObservables.mapOptional(ViewUtils.createWeakSource(GridViewUtils.getLayoutSource(textColumn)), CardWidthFunction.INSTANCE).distinctUntilChanged();
         StateMapper2 cappedWidth = StateMapper2.cappedWidth;
         io.reactivex.disposables.Disposable placementWidthSubscription = AppUtils.subscribeOn(new ObservableMap<>(placementWidths, cappedWidth), AppUtils.createSource(AppUtils.wrapWith(placementWidth), true));
         compositeDisposable = this.getInstanceCompositeDisposable();
         compositeDisposable.add(placementWidthSubscription);
         // PlayOnSourceBinder adds and replaces the source card inside this slot.
         this.sourcePlacementView = sourcePlacement;

         Context labelContext = getContext();
         // The label is a child of this view, not of the card. It is centred and pinned to the
         // bottom, and the card's bottom is then tied to the label's top with a gap of 8, so the
         // label always sits below the card.
         TextView promotedLabel = new TextView(labelContext);
         ViewAttacher.addToParent(promotedLabel, this, null);
         if (selfIsViewCallback) {
            ((ViewCallback) (Object) this).onView(promotedLabel);
         } else {
            addView(promotedLabel);
         }
         ConstraintExtensionsKt.centerInParent(ConstraintExtensionsKt.wrapView(promotedLabel));
         ConstraintExtensionsKt.constrainBottomTo$default(ConstraintExtensionsKt.wrapView(promotedLabel), this, null, 0, false, 14);
         ConstraintExtensionsKt.wrapHeight$default(ConstraintExtensionsKt.wrapView(promotedLabel), false, 1);
         ConstraintExtensionsKt.fixWidth$default(ConstraintExtensionsKt.wrapView(promotedLabel), false, 1);
         ConstraintExtensionsKt.constrainBottomTo$default(ConstraintExtensionsKt.wrapView(cardView), promotedLabel, VerticalAnchor.top, 8, false, 8);
         promotedLabel.setText("Promoted");
         TextSizer.setTextSize(promotedLabel, TextStyles.createBoldTextStyleForView(this, 12.0F));
         promotedLabel.setTextColor(ViewResources.resolveColor(this, com.brisavo.reelgood.R.color.whiteAlpha60));

         // Image URL lists from tagsSubject are handled on the main thread. switchMap disposes the
         // work for an earlier list once a newer one arrives, so a rebind replaces anything still
         // pending for the previous model.
         io.reactivex.disposables.Disposable imageSubscription = this.tagsSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).switchMap(new FilterSummaryMapper(this, 1)).subscribe();
         compositeDisposable = this.getInstanceCompositeDisposable();
         compositeDisposable.add(imageSubscription);

         // A missing tracker makes the constructor throw, so the impression tracker must be set up
         // before any poster view is created.
         ImpressionTracker2 tracker = ImpressionTrackerManager.Companion.getInstance().tracker;
         if (tracker == null) {
            throw new Exception("ImpressionTracker has not been setup");
         }
         // Adding the session to the instance set ends tracking when those lifetime disposables
         // are disposed, not on each rebind.
         ImpressionTrackingSession session = tracker.track(this, MediaPosterImpression.FACTORY, this, new ImpressionTrackerSessionOptions(true));
         compositeDisposable = this.getInstanceCompositeDisposable();
         compositeDisposable.add(session);
         this.setOnClickListener(new DispatchingClickListener(this, 0));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Rebinds the view, which may be reused, to a new model. It stores the model and collection for
    * impressions and the source card, passes the model to the banner, and connects the model's
    * title, accessibility text, image URLs and primary source to this view.
    */
   public final void bindViewModel(MediaCellInfo viewModel, MediaCollectionItem collection) {
      // Clearing first stops a reused view from showing the previous model's poster until a new
      // drawable is set.
      this.posterImageView.setImageDrawable(null);
      io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
      this.viewModel = viewModel;
      this.collection = collection;
      this.cellBanner.bindViewModel(viewModel);
      compositeDisposable.add(AppUtils.subscribeTo(viewModel.getTitle(), this.titleSubject));
      compositeDisposable.add(AppUtils.subscribeTo(viewModel.getAccessibilityText(), this.subtitleSubject));
      compositeDisposable.add(AppUtils.subscribeTo(viewModel.getImageUrls(), this.tagsSubject));
      // Each primary source emission calls PlayOnSourceBinder with this view, which swaps the card
      // in sourcePlacementView.
      compositeDisposable.add(WeakObservables.consumeWeak(viewModel.getPrimarySource(), this, PlayOnSourceBinder.INSTANCE));
      // The old set is disposed only after the new subscriptions exist, which stops the previous
      // model from writing into the shared subjects, and the new set then takes its place.
      io.reactivex.disposables.CompositeDisposable previous = this.getBindCompositeDisposable();
      if (previous != null) {
         previous.dispose();
      }

      this.setBindCompositeDisposable(compositeDisposable);
   }

   @Override
   public void onDestroy() {
      DisposableBinder.DefaultImpls.onDestroy(this);
   }

   @Override
   public <T extends JsonSerializable> Map<String, Object> collectImpressionContext(ImpressionEvent state, Class<T> event) {
      return ImpressionContextProvider.DefaultImpls.collectImpressionContext(this, state, event);
   }

   @Override
   public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
      return this.bindCompositeDisposable;
   }

   public final MediaCollectionItem getCollection() {
      return this.collection;
   }

   @Override
   public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
      return this.instanceCompositeDisposable;
   }

   @Override
   public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
      return this.parentImpressionContextProvider;
   }

   public final MediaCellInfo getViewModel() {
      return this.viewModel;
   }

   @Override
   public void onCleared() {
      InstanceDisposableBinder.DefaultImpls.onCleared(this);
   }

   // Merges the view model's properties with the collection's; the collection's values win on clashes.
   @Override
   public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event) {
      // A null view model, or one returning null, gives an empty map and ignores the collection.
      // The model's map is copied first, so merging never changes it. Example: model {a=1, b=2}
      // and collection {b=3} give {a=1, b=3}. A null collection merges an empty map and leaves the
      // copy as it was.
      ImpressionContextProvider viewModelProvider = this.viewModel;
      Map map = null;
      Map viewModelProperties;
      if (viewModelProvider == null) {
         viewModelProperties = null;
      } else {
         viewModelProperties = viewModelProvider.getOwnContextProperties(state, event);
      }
      if (viewModelProperties != null) {
         Map merged = kotlin.collections.MapsKt.toMutableMap(viewModelProperties);
         ImpressionContextProvider collectionProvider = this.collection;
         if (collectionProvider != null) {
            map = collectionProvider.getOwnContextProperties(state, event);
         }
         if (map == null) {
            map = kotlin.collections.MapsKt.emptyMap();
         }
         GridViewUtils.mergeMaps(merged, map, SecondArgFunction.INSTANCE);
         map = merged;
      }
      return map == null ? (Map) kotlin.collections.MapsKt.emptyMap() : map;
   }

   public void setBindCompositeDisposable(io.reactivex.disposables.CompositeDisposable compositeDisposable) {
      this.bindCompositeDisposable = compositeDisposable;
   }

   public final void setCollection(MediaCollectionItem collection) {
      this.collection = collection;
   }

   @Override
   public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> reference) {
      this.parentImpressionContextProvider = reference;
   }

   public final void setViewModel(MediaCellInfo viewModel) {
      this.viewModel = viewModel;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
