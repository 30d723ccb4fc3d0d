/*
 * Backs a media title's detail and swipe card screens with text and list streams. The constructor
 * subscribes to the title's updates and, for a movie or a show, to the matching movie or show
 * record, keeping these subscriptions in one set that onCleared disposes. The displayed values are
 * mapped from the latest MediaTitle in mediaSubject. The like and dislike handlers send a tracking
 * event and a vote, and the open-details handler opens an action sheet, each keyed by the title's
 * primary key.
 */
package app.details;

import androidx.lifecycle.ViewModel;

import app.adholder.MediaMappers;
import app.adholder.ShowMappers;
import app.analytics.AppUtils;
import app.binding.Optional;
import app.binding.UiConsumer;
import app.binding.WeakObservables;
import app.browse.SwipeRequest;
import app.catalog.VoteKind;
import app.combine.Combiners;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.Show;
import app.deeplink.MediaActions;
import app.deeplink.Router;
import app.event.ClickRemoteDevicePicker;
import app.event.PromoSurface;
import app.event.UiEvent;
import app.browse2.ItemMapper;
import app.onboarding.Mapper;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.util.OpenHashSet;

import io.reactivex.internal.functions.Functions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.realm.RealmObject;

import kotlin.collections.EmptyList;

import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.Observable;

import reactive.subject.ReplaySubject;

import java.util.List;

public final class MediaDetailsViewModel extends ViewModel implements MediaDetailsView {
   public final String mediaId;
   /**
    * Sized to one item; every text stream below maps from it.
    */
   public final ReplaySubject<MediaTitle> mediaSubject;
   public final ReplaySubject<Optional<MovieItem>> movieSubject;
   public final ReplaySubject<Optional<Show>> showSubject;
   public final Observable<String> title;
   public final Observable<String> subtitleText;
   public final Observable<String> ratingText;
   public final Observable<String> summaryText;
   public final Observable<String> yearText;
   public final Observable<String> runtimeText;
   public final Observable<List<String>> castNames;
   public final Observable<List<String>> genres;
   public final MediaTitle media;
   /**
    * Holds the subscriptions made in the constructor. onCleared disposes them, so a new
    * subscription must be added here to end with the view model.
    */
   private final OpenHashSet subscriptions;

   public MediaDetailsViewModel(MediaTitle media) {
      this.media = media;
      this.mediaId = media.getPrimaryKey();
      this.mediaSubject = ReplaySubject.createWithSize(1);
      this.movieSubject = ReplaySubject.createWithSize(1);
      this.showSubject = ReplaySubject.createWithSize(1);
      // The title's record changes arrive as a Flowable and are adapted to an Observable so they
      // can be subscribed to.
      Observable mediaUpdates = new ObservableFromPublisher(media.asFlowable());
      MediaDetailsConsumer mediaConsumer = new MediaDetailsConsumer(this, 0);
      // No error handler is given, so an error on these streams goes to RxJava's global error
      // handler.
      Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
      Action onComplete = Functions.EMPTY_ACTION;
      Consumer<Object> onSubscribe = Functions.emptyConsumer();
      Disposable mediaSubscription = mediaUpdates.subscribe(mediaConsumer, onError, onComplete, onSubscribe);
      OpenHashSet disposer;

      try {
         disposer = new OpenHashSet(16, 0.75F);
         disposer.add(mediaSubscription);
      } catch (Throwable e) {
         throw e;
      }

      // Only movies and shows have an extra record; for any other content type only the title's
      // subscription is kept.
      if (media.getContentTypeEnum() == RGMediaContentType.movie) {
         // A movie that getRgId does not find gets no extra subscription, and the details then
         // rest on the title alone.
         RealmObject movie = MovieItem.Companion.findById(media.getRgId(), null, null);
         Observable movieUpdates;
         if (movie == null) {
            movieUpdates = null;
         } else {
            movieUpdates = new ObservableFromPublisher(movie.asFlowable());
         }

         if (movieUpdates != null) {
            Disposable movieSubscription = movieUpdates.subscribe(new MediaDetailsConsumer(this, 1), onError, onComplete, onSubscribe);
            try {
               disposer.add(movieSubscription);
            } catch (Throwable e) {
               throw e;
            }
         }
      } else if (media.getContentTypeEnum() == RGMediaContentType.show) {
         RealmObject show = Show.Companion.findById(media.getRgId(), null, null);
         Observable showUpdates;
         if (show == null) {
            showUpdates = null;
         } else {
            showUpdates = new ObservableFromPublisher(show.asFlowable());
         }

         if (showUpdates != null) {
            Disposable showSubscription = showUpdates.subscribe(new UiConsumer(this, 19), onError, onComplete, onSubscribe);
            try {
               disposer.add(showSubscription);
            } catch (Throwable e) {
               throw e;
            }
         }
      }

      this.subscriptions = disposer;

      // Each text starts with a placeholder so a bound view shows something before the first title
      // arrives. Example: the title starts as "", and if two successive titles map to the same
      // string, only the first reaches the view.
      this.title = new ObservableMap(this.mediaSubject, Mapper.MEDIA_ID).distinctUntilChanged().startWith("");
      this.subtitleText = new ObservableMap(this.mediaSubject, ItemMapper.DEFAULT_ID_STRING).distinctUntilChanged().startWith("");
      new ObservableMap(this.mediaSubject, FilterTransform.MEDIA_ID_SELECTOR).distinctUntilChanged().startWith("");
      // Year and runtime show "- -" until a value is mapped.
      this.yearText = new ObservableMap(this.mediaSubject, MediaMappers.YEAR_TEXT).distinctUntilChanged().startWith("- -");
      this.runtimeText = new ObservableMap(this.mediaSubject, Mapper.RUNTIME).distinctUntilChanged().startWith("- -");
      // combineLatest emits only after both sources have emitted once. The empty Optional start
      // items let it emit at once, before any movie or show record arrives.
      Observable contentPair = Observable.combineLatest(this.movieSubject.startWith(new Optional<>(null)), this.showSubject.startWith(new Optional<>(null)), Combiners.OPTIONAL_PAIR);
      new ObservableMap(contentPair, ContentMapper.SEASONS_LABEL).distinctUntilChanged().startWith("");
      this.ratingText = new ObservableMap(this.mediaSubject, MediaMappers.classification).distinctUntilChanged().startWith("No Rating");
      // The cast keeps the empty list a single start item instead of an empty sequence.
      this.castNames = new ObservableMap(this.mediaSubject, MediaMappers.CAST_NAMES).distinctUntilChanged().startWith((Object) EmptyList.INSTANCE);
      this.summaryText = new ObservableMap(this.mediaSubject, Mapper.SUMMARY_OR_PLACEHOLDER).distinctUntilChanged().startWith("Sorry, no summary for this yet!");
      new ObservableMap(this.mediaSubject, ItemMapper.WRAPPED_VALUE).distinctUntilChanged().startWith(new Optional<>(null));
      // Genres have no distinctUntilChanged, so every title update emits the genre names again,
      // even when they are unchanged.
      Observable genreSource = new ObservableMap(this.mediaSubject, ShowMappers.GENRES).startWith((Object) EmptyList.INSTANCE);
      this.genres = new ObservableMap(genreSource, MediaMappers.GENRE_NAMES);
      Observable showReleases = WeakObservables.unwrapOptional(this.showSubject);
      new ObservableMap(showReleases, Mapper.FORMATTED_RELEASE_DATE).startWith("");
      new ObservableMap(this.mediaSubject, ItemMapper.YEAR_OF).distinctUntilChanged().startWith("");
   }

   @Override
   protected void onCleared() {
      // keys() returns the set's raw table, whose empty slots are null; the instanceof check skips
      // those slots.
      for (Object subscription : this.subscriptions.keys()) {
         if (subscription instanceof Disposable) {
            ((Disposable) subscription).dispose();
         }
      }
      super.onCleared();
   }

   @Override
   public Observable<List<String>> getSwipe() {
      // A new chain is built on each call, so each caller gets its own stream. It starts with an
      // empty list until a title is mapped.
      return new ObservableMap(this.mediaSubject, app.filter2.FilterChangeMapper.toImageUrls).distinctUntilChanged().startWith((Object) EmptyList.INSTANCE);
   }

   @Override
   public Observable<String> getImdbRating() {
      // Like getSwipe, this is built per call and shows "- -" until the first title arrives.
      return new ObservableMap<>(this.mediaSubject, MediaDetailsViewModel::imdbRatingText).distinctUntilChanged().startWith("- -");
   }

   /** One decimal ("7.5"); a title without scores or with a zero rating gives "- -". */
   static String imdbRatingText(MediaTitle media) {
      app.content.ContentScores scores = media.details;
      double rating = scores == null ? 0.0 : scores.getImdbRating();
      // Locale.US keeps a dot as the separator on every device. For example, 7.46 gives "7.5", and
      // 0 or a negative rating gives "- -".
      return rating <= 0.0 ? "- -" : String.format(java.util.Locale.US, "%.1f", rating);
   }

   @Override
   public void onOpenDetails(int position) {
      PromoSurface source = PromoSurface.detailsPage;
      RGMediaContentType type = this.media.getContentTypeEnum();
      // Movies and shows open their own option sheets with the details page as the source; other
      // content types do nothing.
      switch (type) {
         case movie:
            MediaActions.showMediaOptionsById(Router.ActionSheetPresenter.instance, this.media.getPrimaryKey(), null, source, null);
            break;
         case show:
            MediaActions.showShowOptionsById(Router.ActionSheetPresenter.instance, this.media.getPrimaryKey(), null, source, null);
            break;
         default:
            break;
      }
   }

   @Override
   public void onLike(String session) {
      ClickRemoteDevicePicker cause = ClickRemoteDevicePicker.like;
      String rgId = this.media.getPrimaryKey();
      RGMediaContentType contentType = this.media.getContentTypeEnum();
      // The tracking event goes out before the vote, and both carry the same session and primary
      // key.
      AppUtils.trackMixpanelEvent(new UiEvent.SwipeContent(session, cause, rgId, contentType));
      SwipeRequest.instance.likeMedia(session, this.media.getPrimaryKey(), VoteKind.like);
   }

   @Override
   public void onDislike(String session) {
      ClickRemoteDevicePicker cause = ClickRemoteDevicePicker.dislike;
      String rgId = this.media.getPrimaryKey();
      RGMediaContentType contentType = this.media.getContentTypeEnum();
      AppUtils.trackMixpanelEvent(new UiEvent.SwipeContent(session, cause, rgId, contentType));
      // Follows the same path as onLike, with dislike as both the event cause and the vote.
      SwipeRequest.instance.likeMedia(session, this.media.getPrimaryKey(), VoteKind.dislike);
   }

   @Override
   public Observable<List<String>> getGenres() {
      return this.genres;
   }

   @Override
   public Observable<String> getSubtitleText() {
      return this.subtitleText;
   }

   @Override
   public Observable<String> getYearText() {
      return this.yearText;
   }

   @Override
   public Observable<String> getRuntimeText() {
      return this.runtimeText;
   }

   @Override
   public Observable<String> getSummary() {
      return this.summaryText;
   }

   @Override
   public Observable<List<String>> getCastNames() {
      return this.castNames;
   }

   @Override
   public Observable<String> getTitle() {
      return this.title;
   }

   @Override
   public Observable<String> getRatingText() {
      return this.ratingText;
   }

   @Override
   public String getMediaId() {
      return this.mediaId;
   }
}
