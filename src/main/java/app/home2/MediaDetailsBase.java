/*
 * Turns an ordered list of Row objects into RecyclerView items laid out by a
 * StaggeredGridLayoutManager. getItemViewType maps each row's RowType to a view type.
 * onCreateViewHolder maps that number back to a RowType to build the holder. onBindViewHolder
 * picks a branch by the row's concrete class, often loading a Realm object by key and subscribing
 * to its flowable. Per-row subscriptions go into a fresh CompositeDisposable that replaces the
 * holder's previous one once that one is disposed, so a recycled holder stops following its old
 * row. Status rows instead keep their one-shot subscription in the adapter-wide
 * compositeDisposable, tracked through a view tag, and setItems or applyDiff change the row list.
 */
package app.home2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adholder.AdPlaceholderViewHolder;
import app.adholder.AdViewHolder;
import app.adholder.ContinueWatchingViewHolder;
import app.adholder.SeasonEpisodesHolder;
import app.adholder.MediaDetailsHeaderHolder;
import app.adholder.MediaMappers;
import app.adholder.MediaPlayOnHolder;
import app.adholder.RatingClickListener;
import app.adholder.RelatedCollectionsViewHolder;
import app.adholder.ReelgoodScoreHolder;
import app.adholder.SeasonsHolder;
import app.adholder.ShowMappers;
import app.adholder.SimpleViewHolder;
import app.adholder.TrailerHolder;
import app.avatar.CaseMapper;
import app.avatar.StateMapper2;
import app.binding.Bindings;
import app.binding.DispatchConsumer;
import app.binding.EventConsumer;
import app.binding.InstanceDisposableBinder;
import app.binding.LoggingConsumer;
import app.binding.ResultConsumers;
import app.binding.UiConsumer;
import app.binding.WeakObservables;
import app.browse2.ItemMapper;
import app.catalog.StreamingStatus;
import adplacement.MediaCollectionItem;
import app.compat.GridViewUtils;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.PersonContent;
import app.content.Show;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.details.FilterViewModel;
import app.details.MediaCastViewModel;
import app.details.MediaItemViewModel;
import app.details.SeasonViewModel;
import app.details.SourceSelectionSection;
import app.drawable.BindingConsumer;
import app.drawable.DispatchFunction;
import app.drawable.WatchNextMapper;
import app.emptystate.EmptyStateViewHolder;
import app.emptystate.ErrorLogCallback;
import app.emptystate.LoadingEmptyStateViewHolder;
import app.emptystate.LoadingViewHolder;
import app.emptystate.LoadingVisibilityCallback;
import app.episode.CollapsedEpisodeViewHolder;
import app.episode.EpisodeItemViewHolder;
import app.episode.EpisodeViewHolder;
import app.episode.ShowErrorHandler;
import app.episode.ShowItemViewHolder;
import app.episode.ShowSubscriptionBinder;
import app.event.MixpanelEventLog;
import app.filter.ImageSource;
import app.filter.RealmCreator;
import app.filters.ViewModelHolder;
import app.home.rows.Row;
import app.home.rows.RowType;
import coil.DefaultRequestOptions;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.LoadRequest;
import coil.request.Parameters;
import coil.size.Precision;
import coil.transition.CrossfadeTransition;
import coil.Coil;
import app.logging.ErrorLoggers;
import app.model.ContentSection;
import app.model.OneTimePrompt;
import app.prompts.PromptUtils;
import services.selection.ServiceSelectionAllViewHolder;
import services.selection.ServiceSelectionViewHolder;
import app.ui.actions.UiActionConsumer;
import app.ui.actions.WeakBindingConsumer;
import app.ui.cards.BaseHolder;
import app.ui.cards.DetailsCopyHolder;
import app.ui.cards.PersonItemViewHolder;
import app.ui.cards.SimpleHolder;
import app.ui.cards.TextButtonHolder;
import app.ui.cards.WatchNextHeaderHolder;
import app.ui.holders.SimpleCardHolder;
import app.util.AppUtils;
import coil.target.ImageViewTarget;
import com.brisavo.reelgood.R;
import com.brisavo.reelgood.extensions.ImageViewKt;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import discover.CollectionSectionViewHolder;
import discover.MediaCollectionRowHolder;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmObject;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import realmaccess.RealmProvider;
import regionselection.RegionServiceViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Abstract base adapter whose subclasses may supply per-type extras through getExtras. It
 * implements InstanceDisposableBinder by handing out compositeDisposable, and onCleared delegates
 * to that interface's default implementation.
 */
public abstract class MediaDetailsBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements InstanceDisposableBinder {

    /**
     * Adapter-wide disposables. Only the status rows add to it here, and releaseStatusBinding
     * takes their subscription out again before the same TextView is reused.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Backing list, where adapter position i is items.get(i). setItems stores the caller's list by
     * reference and applyDiff edits it in place, so a list passed to setItems is changed by later
     * diffs.
     */
    public ArrayList<Row> items = new ArrayList<>();

    /**
     * A position outside the list, or a null row, yields view type 1000. onCreateViewHolder falls
     * back to RowType.none when no RowType reports the requested view type.
     */
    @Override
    public int getItemViewType(int position) {
        // The bounds check lets RecyclerView ask about any position without an
        // IndexOutOfBoundsException.
        Row row = position >= 0 && position < items.size() ? items.get(position) : null;
        Integer valueOf = row == null
            ? null
            : Integer.valueOf(row.getRowType().getViewType());
        return valueOf == null ? 1000 : valueOf.intValue();
    }

    /**
     * Chooses the binding by the row's class, and each branch binds only when the holder is of the
     * expected class. A mismatched holder is left as it was instead of failing a cast. Branches
     * that look up a stored object also do nothing when the lookup returns null, so the holder
     * keeps its previous content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null row, or one outside the list, binds nothing at all, not even the span settings.
        Row row = position >= 0 && position < items.size() ? items.get(position) : null;
        if (row != null) {
            // Rows flagged this way span every column of the staggered grid
            if (row.getVisible()) {
                // Params are only replaced when the flag is set. A recycled holder bound to an
                // unflagged row keeps its params but has any full span cleared below. -1 and -2
                // are MATCH_PARENT width and WRAP_CONTENT height.
                StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(-1, -2);
                layoutParams.setFullSpan(true);
                holder.itemView.setLayoutParams(layoutParams);
            } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(false);
            }
            // Collection rows pass the collection and the row's hideWhenEmpty flag straight to the
            // holder's bind.
            if (row instanceof Row.CollectionRow) {
                MediaCollectionRowHolder mediaCollectionRowHolder = null;
                if (holder instanceof MediaCollectionRowHolder) {
                    mediaCollectionRowHolder = (MediaCollectionRowHolder) holder;
                }
                if (mediaCollectionRowHolder != null) {
                    Row.CollectionRow collectionRow = (Row.CollectionRow) row;
                    mediaCollectionRowHolder.bind(collectionRow.getCollection(),
                        collectionRow.getHideWhenEmpty());
                }
            } else if (row instanceof Row.SectionHeaderRow) {
                // The header text view is found by id and only set when the layout contains it.
                SimpleHolder simpleHolder = null;
                if (holder instanceof SimpleHolder) {
                    simpleHolder = (SimpleHolder) holder;
                }
                if (simpleHolder != null) {
                    Row.SectionHeaderRow sectionHeaderRow = (Row.SectionHeaderRow) row;
                    String title = sectionHeaderRow.getTitle();
                    TextView textView_2 = (TextView) simpleHolder.root
                        .findViewById(R.id.sectionHeaderTitleTextView);
                    if (textView_2 != null) {
                        textView_2.setText(title);
                    }
                }
            } else if (row instanceof Row.WatchNextTabHeaderRow) {
                WatchNextHeaderHolder watchNextHeaderHolder = null;
                if (holder instanceof WatchNextHeaderHolder) {
                    watchNextHeaderHolder = (WatchNextHeaderHolder) holder;
                }
                if (watchNextHeaderHolder != null) {
                    Row.WatchNextTabHeaderRow headerRow = (Row.WatchNextTabHeaderRow) row;
                    // The model is stored on the holder so later clicks and updates use the
                    // current row's filter state.
                    FilterViewModel viewModel =
                        headerRow.getModel();
                    watchNextHeaderHolder.content = viewModel;
                    CompositeDisposable newBinding = new CompositeDisposable();
                    // Reading the current values with equals treats an unset (null) value as the
                    // other case. The header wrapper shows only once regionRestricted is exactly
                    // false, and a null tab selection counts as not the watch-next tab.
                    boolean isRegionAllowed = Boolean.FALSE.equals(viewModel.regionRestricted.getValue());
                    boolean isWatchNextTab = Boolean.TRUE.equals(viewModel.watchNextTabSelected.getValue());
                    // The subscription keeps following regionRestricted after this bind and pushes
                    // each distinct value to the holder through a DispatchConsumer tagged 12. The
                    // visibility set just below covers only the value at bind time.
                    newBinding.add(viewModel.regionRestricted.distinctUntilChanged().subscribe(
                        new DispatchConsumer(
                            watchNextHeaderHolder,
                            12), ErrorLoggers.watchNextHeader));
                    ((LinearLayout) watchNextHeaderHolder.root.findViewById(
                        R.id.watchNextTabTVHeaderWrapperLinearLayout)).setVisibility(isRegionAllowed ? 0 : 8);
                    // The two bottom borders always take opposite visibilities, so exactly one tab
                    // looks underlined.
                    watchNextHeaderHolder.root.findViewById(
                        R.id.watchNextTabTVHeaderContinueWatchingBottomBorderView)
                        .setVisibility(isWatchNextTab ? 0 : 8);
                    watchNextHeaderHolder.root.findViewById(
                        R.id.watchNextTabTVHeaderComingSoonBottomBorderView)
                        .setVisibility(isWatchNextTab ? 8 : 0);
                    // The old set is disposed only after the new subscription exists, and the
                    // field then holds just the new set. At most one live set remains per holder,
                    // and a recycled holder stops reacting to the previous row's model.
                    CompositeDisposable currentBinding = watchNextHeaderHolder.subscriptions;
                    if (currentBinding != null) {
                        currentBinding.dispose();
                    }
                    watchNextHeaderHolder.subscriptions = newBinding;
                }
            } else if (row instanceof Row.WatchNextEpisodeRow) {
                // Episode rows carry a show key. When no Show is stored under that key, the holder
                // is not rebound.
                Row.WatchNextEpisodeRow episodeRow = (Row.WatchNextEpisodeRow) row;
                Show.Companion factory = Show.Companion;
                String key = episodeRow.getShow();
                Show show = factory.findByKey(key, null, null);
                if (show != null) {
                    CollapsedEpisodeViewHolder collapsedEpisodeViewHolder = null;
                    if (holder instanceof CollapsedEpisodeViewHolder) {
                        collapsedEpisodeViewHolder = (CollapsedEpisodeViewHolder) holder;
                    }
                    if (collapsedEpisodeViewHolder != null) {
                        int position2 = episodeRow.getPosition();
                        // Collapsing on every bind keeps a recycled holder from showing the
                        // previous row's expanded state.
                        collapsedEpisodeViewHolder.setExpanded(Boolean.FALSE, false);
                        CompositeDisposable newBinding = new CompositeDisposable();
                        Flowable show2 = show.asFlowable();
                        // The show's flowable is mapped with StateMapper2.numberSpanSize and
                        // filtered to distinct values. It then goes through
                        // WeakObservables.subscribeWeakly with the holder as target, a
                        // ShowSubscriptionBinder carrying the row position, and ShowErrorHandler
                        // for errors.
                        newBinding.add(
                            WeakObservables.subscribeWeakly(
                                show2.toObservable().map(StateMapper2.numberSpanSize)
                                    .distinctUntilChanged(),
                                collapsedEpisodeViewHolder,
                                new ShowSubscriptionBinder(
                                    position2),
                                ShowErrorHandler.INSTANCE));
                        CompositeDisposable currentBinding =
                            collapsedEpisodeViewHolder.subscriptions;
                        if (currentBinding != null) {
                            currentBinding.dispose();
                        }
                        collapsedEpisodeViewHolder.subscriptions = newBinding;
                    }
                }
            } else if (row instanceof Row.ComingSoonShowRow) {
                // Coming-soon rows, like episode rows, skip binding when the show key matches
                // nothing stored.
                Row.ComingSoonShowRow comingSoonShowRow = (Row.ComingSoonShowRow) row;
                Show.Companion factory = Show.Companion;
                String key = comingSoonShowRow.getShow();
                Show show = factory.findByKey(key, null, null);
                if (show != null) {
                    ShowItemViewHolder showItemViewHolder = null;
                    if (holder instanceof ShowItemViewHolder) {
                        showItemViewHolder = (ShowItemViewHolder) holder;
                    }
                    if (showItemViewHolder != null) {
                        int position2 = comingSoonShowRow.getPosition();
                        CompositeDisposable newBinding = new CompositeDisposable();
                        // The show and the position are set on the holder before any subscription
                        // starts, so emissions already see the new row.
                        showItemViewHolder.show = show;
                        showItemViewHolder.bindPosition(position2);
                        Flowable show2 = show.asFlowable();
                        // The show's user data is optional. When it is null, no user-data
                        // subscription is made and only the availability, state and (in watch-next
                        // context) episode streams are bound.
                        RealmObject oldItem = show.getUserData();
                        Flowable userDataState = null;
                        Flowable oldShow = oldItem
                            == null ? null
                            : oldItem
                                .asFlowable();
                        if (oldShow != null) {
                            // Only distinct user-data states reach the holder, through a
                            // DispatchConsumer tagged 10.
                            userDataState = oldShow.map(StateMapper2.userDataState).distinctUntilChanged();
                        }
                        if (userDataState != null) {
                            newBinding.add(
                                userDataState.subscribe(new DispatchConsumer(showItemViewHolder,
                                    10), ErrorLoggers.comingSoonUserData));
                        }
                        // Availability and show state each run through distinctUntilChanged, so
                        // the holder is called only when the mapped value changes, not on every
                        // write to the show.
                        newBinding.add(show2.map(CaseMapper.availability).distinctUntilChanged()
                            .subscribe(new UiActionConsumer(showItemViewHolder, 11),
                                ResultConsumers.availabilityError));
                        newBinding.add(show2.map(StateMapper2.showState).distinctUntilChanged()
                            .subscribe(new UiConsumer(showItemViewHolder, 12),
                                LoggingConsumer.showStateError));
                        // The next-episode stream is added only when the holder was created for
                        // the watch-next section; other sections never subscribe to it.
                        if (showItemViewHolder.displayContext == ContentSection.watchnext) {
                            newBinding.add(
                                show2.map(WatchNextMapper.watchNextEpisode).distinctUntilChanged()
                                    .subscribe(EventConsumer.watchNextUpdate,
                                        LoggingConsumer.watchNextError));
                        }
                        // Disposed without a null check, unlike the other branches. The holder's
                        // subscriptions field must therefore already hold a CompositeDisposable
                        // before the first bind.
                        showItemViewHolder.subscriptions.dispose();
                        showItemViewHolder.subscriptions = newBinding;
                    }
                }
            } else if (row instanceof Row.EmptyStateRow) {
                // The empty-state holder gets only the row's context value.
                EmptyStateViewHolder emptyStateViewHolder = null;
                if (holder instanceof EmptyStateViewHolder) {
                    emptyStateViewHolder = (EmptyStateViewHolder) holder;
                }
                if (emptyStateViewHolder != null) {
                    emptyStateViewHolder.bind(((Row.EmptyStateRow) row).getContext());
                }
            } else if (row instanceof Row.LoadingRow) {
                LoadingViewHolder loadingViewHolder = null;
                if (holder instanceof LoadingViewHolder) {
                    loadingViewHolder = (LoadingViewHolder) holder;
                }
                if (loadingViewHolder != null) {
                    // The row supplies a Boolean stream, and each distinct value is delivered on
                    // the main thread because showing or hiding the indicator touches views.
                    Observable<Boolean> loading = ((Row.LoadingRow) row).getLoading();
                    CompositeDisposable disposables = new CompositeDisposable();
                    disposables.add(WeakObservables.subscribeWeakly(
                        loading.distinctUntilChanged()
                            .observeOn(AndroidSchedulers.mainThread()),
                        loadingViewHolder,
                        LoadingVisibilityCallback.INSTANCE,
                        ErrorLogCallback.INSTANCE));
                    // Same swap as the other holders: the previous loading subscription is
                    // disposed so a recycled holder follows only this row's stream.
                    CompositeDisposable oldDisposables = loadingViewHolder.bindCompositeDisposable;
                    if (oldDisposables != null) {
                        oldDisposables.dispose();
                    }
                    loadingViewHolder.bindCompositeDisposable = disposables;
                }
            } else if (row instanceof Row.LoadingEmptyStateRow) {
                LoadingEmptyStateViewHolder loadingEmptyStateViewHolder = null;
                if (holder instanceof LoadingEmptyStateViewHolder) {
                    loadingEmptyStateViewHolder = (LoadingEmptyStateViewHolder) holder;
                }
                if (loadingEmptyStateViewHolder != null) {
                    Row.LoadingEmptyStateRow emptyStateRow = (Row.LoadingEmptyStateRow) row;
                    // The loading stream and context are handed on unchanged, and the holder
                    // manages its own subscription.
                    loadingEmptyStateViewHolder.bind(emptyStateRow.getLoading(), emptyStateRow.getContext());
                }
            } else if (row instanceof Row.MediaDetailsHeaderRow) {
                // Media keys are expected as "type-rest". split with limit -1 keeps all fields,
                // and only the first is checked, so for a key "abc-42" only "abc" is tested by
                // fromValue. An empty key or an unknown type skips the Realm query, and a null key
                // would throw at length().
                String key = ((Row.MediaDetailsHeaderRow) row).getMedia();
                MediaTitle result = null;
                if (!(key.length() == 0)) {
                    String type = key.split("-", -1)[0];
                    if (RGMediaContentType.Companion.fromValue(type) != null) {
                        Realm _realm = RealmProvider.instance.getRealm();
                        // Queries the MediaTitle whose _pKey equals the key. findFirst returns
                        // null when none matches, and then the header holder is not touched.
                        result = _realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst();
                    }
                }
                if (result != null) {
                    MediaDetailsHeaderHolder headerHolder = null;
                    if (holder instanceof MediaDetailsHeaderHolder) {
                        headerHolder = (MediaDetailsHeaderHolder) holder;
                    }
                    if (headerHolder != null) {
                        // The tracking-state consumer receives the holder through this
                        // WeakReference rather than a direct reference.
                        WeakReference<MediaDetailsHeaderHolder> weakHeader = new WeakReference<>(headerHolder);
                        CompositeDisposable newBinding = new CompositeDisposable();
                        // Every action button is pointed at the same title on each bind, so none
                        // keeps a previous row's media after recycling.
                        headerHolder.unusedMediaItem = result;
                        headerHolder.loveButton.setMedia(result);
                        headerHolder.likeButton.setMedia(result);
                        headerHolder.dislikeButton.setMedia(result);
                        headerHolder.toSeeButton.bind(result);
                        headerHolder.trackShowButton.bind(result);
                        headerHolder.seenItButton.bind(result);
                        headerHolder.seenAllButton.bind(result);
                        headerHolder.ratingButton.bind(result);
                        headerHolder.trailerButton.bind(result);
                        // Without a backdrop URL no image request is made for this bind.
                        String imgUrl = ImageSource.ImageUrls.getBackdropUrl(result);
                        if (imgUrl != null) {
                            ImageView view = (ImageView) headerHolder.view
                                .findViewById(
                                    R.id.mediaDetailsHeaderBackdropImageView);
                            // The request is built by hand with the loader's defaults for
                            // precision, dispatcher, hardware and RGB565 flags, and placeholder,
                            // error and fallback drawables. It adds a 100 ms crossfade and enables
                            // memory, disk and network caching. The arguments are positional, so
                            // their order must match the LoadRequest constructor exactly.
                            ImageLoader imageLoader =
                                Coil.loader();
                            Context context = view.getContext();
                            DefaultRequestOptions defaults = imageLoader.getDefaults();
                            List empty = CollectionsKt.emptyList();
                            Precision precision = defaults.getPrecision();
                            CoroutineDispatcher dispatcher = defaults.getDispatcher();
                            // Hardware bitmaps exist only from API 26. Older devices fall back to
                            // ARGB_8888.
                            Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                            CachePolicy enabled = CachePolicy.ENABLED;
                            boolean allowHardware = defaults.getAllowHardware();
                            boolean allowRgb565 = defaults.getAllowRgb565();
                            Drawable placeholder =
                                defaults.getPlaceholder();
                            Drawable error = defaults.getError();
                            Drawable fallback = defaults.getFallback();
                            ImageViewTarget target = new ImageViewTarget(view);
                            CrossfadeTransition transition = new CrossfadeTransition(100);
                            Parameters parameters = Parameters.EMPTY;
                            imageLoader.load(new LoadRequest(context, imgUrl, target, null,
                                transition, null, empty, null, null, null, precision,
                                null, dispatcher, empty, config, null,
                                okhttp3.Headers.of(),
                                parameters, enabled, enabled, enabled, allowHardware,
                                allowRgb565, 0, 0, 0, placeholder,
                                error, fallback));
                        }
                        // One flowable of the title drives the title, year and classification
                        // texts. Each Bindings.bind result is collected so the swap below can
                        // dispose them together.
                        Flowable show = result.asFlowable();
                        newBinding.addAll(
                            Bindings.bind(
                                show.map(MediaMappers.title),
                                GridViewUtils.text(GridViewUtils.wrap(
                                    (TextView) headerHolder.view
                                        .findViewById(
                                            R.id.mediaDetailsContentTitleTextView)))),
                            Bindings.bind(
                                show.map(ItemMapper.year),
                                GridViewUtils.text(GridViewUtils.wrap(
                                    (TextView) headerHolder.view
                                        .findViewById(
                                            R.id.mediaDetailsHeaderYearTextView)))),
                            Bindings.bind(
                                show.map(MediaMappers.classification),
                                GridViewUtils.text(GridViewUtils.wrap(
                                    (TextView) headerHolder.view
                                        .findViewById(
                                            R.id.mediaDetailsHeaderClassificationTextView)))));
                        // Setting the description directly fills the text at once, before the
                        // bound stream below emits.
                        headerHolder.getDescriptionTextView()
                            .setText(result.getDescription());
                        newBinding.add(
                            Bindings.bind(
                                show.map(ShowMappers.description),
                                GridViewUtils.text(GridViewUtils.wrap(headerHolder.getDescriptionTextView()))));
                        // Two distinctUntilChanged steps: the first skips formatting when the
                        // genre list is unchanged, the second skips resetting identical text.
                        newBinding.add(
                            Bindings.bind(
                                show.map(DispatchFunction.genres).distinctUntilChanged()
                                    .map(ItemMapper.genreText).distinctUntilChanged(),
                                GridViewUtils.text(GridViewUtils.wrap(
                                    (TextView) headerHolder.view
                                        .findViewById(
                                            R.id.mediaDetailsHeaderGenreTextView)))));
                        // Tracking state goes to a BindingConsumer tagged 11 through the weak
                        // header reference, and errors go to the header tracking logger.
                        newBinding.add(show.map(MediaMappers.trackingState)
                            .subscribe(new BindingConsumer(weakHeader, 11),
                                LoggingConsumer.headerTrackingError));
                        // Movies get their runtime from the stored MovieItem with the same key.
                        // When no MovieItem exists, the runtime text is not bound.
                        if (result.getContentType()
                            == RGMediaContentType.movie) {
                            MovieItem.Companion factory2 = MovieItem.Companion;
                            String v = result.getKey();
                            MovieItem media = factory2.findByKey(v, null, null);
                            Flowable mediaObject = media == null ? null
                                : media.asFlowable().map(ItemMapper.runtime);
                            if (mediaObject != null) {
                                newBinding.add(
                                    Bindings.bind(
                                        mediaObject,
                                        GridViewUtils.text(GridViewUtils.wrap(
                                            (TextView) headerHolder.view
                                                .findViewById(
                                                    R.id.mediaDetailsHeaderRuntimeTextView)))));
                            }
                            // The prompt decision reads the holder's view model, not the title
                            // just loaded. A null current media, a free title, one already in the
                            // watchlist, or one already watched all disable it.
                            MediaTitle media2 = headerHolder.viewModel.currentMedia;
                            boolean isWatchlistEnabled =
                                (media2 == null || media2.getStreamingStatus()
                                    == StreamingStatus.free
                                    || media2.isInWatchlist()
                                    || media2.isWatched())
                                ? false
                                : true;
                            if (isWatchlistEnabled) {
                                OneTimePrompt oneTimePrompt = OneTimePrompt.watchlistMedia;
                                // The prompt is marked shown in the router's shown set before its
                                // stream is subscribed. take(1) then handles only the first
                                // emission and delivers it to a RatingClickListener on this
                                // holder.
                                if (!oneTimePrompt.wasShown()) {
                                    RGRouter router = RGRouter.INSTANCE;
                                    PromptUtils.markShown(RGRouter.shownPrompts, oneTimePrompt);
                                    newBinding.add(RGRouter2.promptsFor(router,
                                        kotlin.collections.CollectionsKt.listOf(oneTimePrompt)).take(1L)
                                        .subscribe(
                                            new RatingClickListener(headerHolder,
                                                0),
                                            LoggingConsumer.promptError));
                                }
                            }
                            // Movies never show a show-status line; 8 is View.GONE.
                            headerHolder.getShowStatusTextView()
                                .setVisibility(8);
                        } else if (result.getContentType()
                            == RGMediaContentType.show) {
                            // Shows take runtime and status from the stored Show. When none is
                            // stored under the key, neither text is bound.
                            Show.Companion factory3 = Show.Companion;
                            String v2 = result.getKey();
                            Show showItem = factory3.findByKey(v2, null, null);
                            if (showItem != null) {
                                Flowable mediaObject2 = showItem.asFlowable();
                                newBinding.add(
                                    Bindings.bind(
                                        mediaObject2.map(ItemMapper.showRuntime).distinctUntilChanged()
                                            .map(MediaMappers.runtimeText),
                                        GridViewUtils.text(GridViewUtils.wrap(
                                            (TextView) headerHolder.view
                                                .findViewById(
                                                    R.id.mediaDetailsHeaderRuntimeTextView)))));
                                // The status flowable feeds two bindings: the text, and the
                                // visibility, which is derived from whether the status is
                                // non-empty. Each bind subscribes on its own.
                                Flowable aggregate = mediaObject2.map(ShowMappers.showStatus).distinctUntilChanged();
                                newBinding.add(
                                    Bindings.bind(aggregate,
                                        GridViewUtils.text(GridViewUtils.wrap(headerHolder.getShowStatusTextView()))));
                                newBinding.add(
                                    Bindings.bind(aggregate.map(DispatchFunction.isNotEmpty),
                                        GridViewUtils.visibility(GridViewUtils.wrap(headerHolder.getShowStatusTextView()))));
                            }
                        }
                        // Replacing the set last disposes every binding from the previous title in
                        // one step, including the prompt subscription.
                        CompositeDisposable currentBinding =
                            headerHolder.bindCompositeDisposable;
                        if (currentBinding != null) {
                            currentBinding.dispose();
                        }
                        headerHolder.bindCompositeDisposable = newBinding;
                    }
                }
            } else if (row instanceof Row.MediaDetailsPlayOnRow) {
                // The play-on view comes from a Kotlin Lazy, so getValue creates it on first
                // access and reuses it after that.
                MediaPlayOnHolder mediaPlayOnHolder = null;
                if (holder instanceof MediaPlayOnHolder) {
                    mediaPlayOnHolder = (MediaPlayOnHolder) holder;
                }
                if (mediaPlayOnHolder != null) {
                    MediaCastViewModel model =
                        ((Row.MediaDetailsPlayOnRow) row).getMedia();
                    mediaPlayOnHolder.lazyPlayOnView.getValue().bindViewModel(model);
                }
            } else if (row instanceof Row.PersonRow) {
                // The person is found, or created, by its key field before the holder is bound.
                String key = ((Row.PersonRow) row).getPerson();
                PersonContent person = RealmCreator.RealmCreatorHelpers.findOrCreate$default(
                    RealmCreator.RealmCreatorHelpers.INSTANCE, PersonContent.class,
                    PersonContent.KEY_FIELD, key, null, false, null, 16);
                if (person != null) {
                    PersonItemViewHolder personItemViewHolder = null;
                    if (holder instanceof PersonItemViewHolder) {
                        personItemViewHolder = (PersonItemViewHolder) holder;
                    }
                    if (personItemViewHolder != null) {
                        personItemViewHolder.bind(person);
                    }
                }
            } else if (row instanceof Row.ShowEpisodeRow) {
                // The episode is looked up by key. The holder must be an EpisodeViewHolder, and it
                // receives the episode together with the row's position.
                Row.ShowEpisodeRow episodeRow = (Row.ShowEpisodeRow) row;
                Episode.Companion companion = Episode.Companion;
                String key = episodeRow.getEpisode();
                Episode episode = companion.findByKey(key, null, null);
                if (episode != null) {
                    EpisodeItemViewHolder episodeViewHolder = null;
                    if (holder instanceof EpisodeViewHolder) {
                        episodeViewHolder = (EpisodeViewHolder) holder;
                    }
                    if (episodeViewHolder != null) {
                        episodeViewHolder.bind(episode,
                            episodeRow.getPosition());
                    }
                }
            } else if (row instanceof Row.MediaDetailsShowSegmentRow) {
            } else if (row instanceof Row.MediaDetailsSummaryRow) {
                // The summary key is queried directly, without the type-prefix check used by the
                // header, score and genres rows. When no title matches, the trailer holder's
                // mediaTitle becomes null.
                String key = ((Row.MediaDetailsSummaryRow) row).getMedia();
                // A null media key throws NullPointerException with the message "pKey".
                Objects.requireNonNull(key, "pKey");
                // The trailer button opens the stored title's link.
                if (holder instanceof TrailerHolder) {
                    ((TrailerHolder) holder).mediaTitle = RealmProvider.instance.getRealm().where(MediaTitle.class).equalTo("_pKey", key).findFirst();
                }
            } else if (row instanceof Row.MediaDetailsCollectionRow) {
                // The holder remembers the collection and its collection view binds it, with no
                // subscription to swap.
                SeasonEpisodesHolder detailsViewModel = null;
                if (holder instanceof SeasonEpisodesHolder) {
                    detailsViewModel = (SeasonEpisodesHolder) holder;
                }
                if (detailsViewModel != null) {
                    MediaCollectionItem collection =
                        ((Row.MediaDetailsCollectionRow) row).getCollection();
                    detailsViewModel.mediaItem = collection;
                    detailsViewModel.collectionView.bind(collection);
                }
            } else if (row instanceof Row.MediaDetailsRGScoreRow) {
                // Same key rule as the header: an empty key or an unknown type prefix means no
                // lookup and no binding.
                String key = ((Row.MediaDetailsRGScoreRow) row).getMedia();
                MediaTitle item2 = null;
                if (!(key.length() == 0)) {
                    String type = key.split("-", -1)[0];
                    if (RGMediaContentType.Companion.fromValue(type) != null) {
                        Realm _realm = RealmProvider.instance.getRealm();
                        item2 = _realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst();
                    }
                }
                MediaTitle item = item2;
                if (item != null) {
                    ReelgoodScoreHolder reelgoodScoreHolder = null;
                    if (holder instanceof ReelgoodScoreHolder) {
                        reelgoodScoreHolder = (ReelgoodScoreHolder) holder;
                    }
                    if (reelgoodScoreHolder != null) {
                        CompositeDisposable newBinding = new CompositeDisposable();
                        // The title is stored on the holder before the score subscription starts.
                        reelgoodScoreHolder.boundMediaItem = item;
                        WeakReference<ReelgoodScoreHolder> weak = new WeakReference<>(reelgoodScoreHolder);
                        // The score object may be null. Then no subscription is added, but the
                        // swap below still disposes the previous title's score binding.
                        RealmObject media = item.getScore();
                        Flowable realmItem =
                            media == null ? null
                                : media.asFlowable();
                        if (realmItem != null) {
                            // Each score change reaches the holder through a WeakBindingConsumer
                            // tagged 9 holding the weak reference.
                            newBinding.add(realmItem.subscribe(
                                new WeakBindingConsumer(weak, 9),
                                ErrorLoggers.reelgoodScore));
                        }
                        CompositeDisposable currentBinding =
                            reelgoodScoreHolder.bindCompositeDisposable;
                        if (currentBinding != null) {
                            currentBinding.dispose();
                        }
                        reelgoodScoreHolder.bindCompositeDisposable = newBinding;
                    }
                }
            } else if (row instanceof Row.MediaDetailsFeedbackRow) {
            } else if (row instanceof Row.MediaDetailsSeasonSelectorRow) {
                Row.MediaDetailsSeasonSelectorRow seasonSelectorRow = (Row.MediaDetailsSeasonSelectorRow) row;
                Show.Companion factory4 = Show.Companion;
                String key = seasonSelectorRow.getShow();
                Show show3 = factory4.findByKey(key, null, null);
                if (show3 != null) {
                    SeasonsHolder seasonsHolder = null;
                    if (holder instanceof SeasonsHolder) {
                        seasonsHolder = (SeasonsHolder) holder;
                    }
                    if (seasonsHolder != null) {
                        // The same Show is stored in both holder fields, and a new season adapter
                        // is built for it on every bind and set on the nested list.
                        seasonsHolder.show = show3;
                        seasonsHolder.seasonsData = show3;
                        CompositeDisposable newBinding = new CompositeDisposable();
                        SeasonViewModel viewModel_3 = seasonsHolder.viewModel;
                        seasonsHolder.seasonsAdapter = new SeasonSelectorAdapter(show3, viewModel_3);
                        View findViewById2 = seasonsHolder.view
                            .findViewById(
                                R.id.mediaDetailsShowSeasonsRecyclerView);
                        ((RecyclerView) findViewById2)
                            .setAdapter(seasonsHolder.seasonsAdapter);
                        // The seasons mapping goes to a BindingConsumer tagged 3 that reaches the
                        // selector only through a WeakReference.
                        Flowable selectedItem = show3.asFlowable().map(MediaMappers.seasons);
                        Object seasonSelector = GridViewUtils.wrap(
                            seasonsHolder.getSeasonSelector()).target;
                        WeakReference<Object> weakSelector = new WeakReference<>(seasonSelector);
                        newBinding.add(
                            Bindings.bind(selectedItem,
                                new BindingConsumer(weakSelector, 3)));
                        CompositeDisposable currentBinding =
                            seasonsHolder.bindCompositeDisposable;
                        if (currentBinding != null) {
                            currentBinding.dispose();
                        }
                        seasonsHolder.bindCompositeDisposable = newBinding;
                    }
                }
            } else if (row instanceof Row.MediaDetailsContinueWatchingRow) {
                // Continue-watching rows build a fresh episode adapter from the stored show on
                // every bind. Nothing is subscribed here, so there is nothing to dispose.
                Show show4 = Show.Companion.findByKey(
                    ((Row.MediaDetailsContinueWatchingRow) row).getShow(), null, null);
                if (show4 != null) {
                    ContinueWatchingViewHolder continueWatchingViewHolder = null;
                    if (holder instanceof ContinueWatchingViewHolder) {
                        continueWatchingViewHolder = (ContinueWatchingViewHolder) holder;
                    }
                    if (continueWatchingViewHolder != null) {
                        continueWatchingViewHolder.episodeAdapter = new ContinueWatchingEpisodeAdapter(show4);
                        RecyclerView recyclerView = (RecyclerView) continueWatchingViewHolder.root
                            .findViewById(R.id.mediaDetailsShowContinueWatchingRecyclerView);
                        recyclerView.setAdapter(continueWatchingViewHolder.episodeAdapter);
                    }
                }
            } else if (row instanceof Row.MediaDetailsSubSectionTitleRow) {
                SimpleViewHolder viewHolder = null;
                if (holder instanceof SimpleViewHolder) {
                    viewHolder = (SimpleViewHolder) holder;
                }
                if (viewHolder != null) {
                    // The cast and setText run without a null check, so the holder's layout must
                    // contain the subsection title view.
                    String title = ((Row.MediaDetailsSubSectionTitleRow) row).getTitle();
                    View findViewById3 = viewHolder.root
                        .findViewById(
                            R.id.mediaDetailsSubSectionTitleTextView);
                    ((TextView) findViewById3).setText(title);
                }
            } else if (row instanceof Row.MediaDetailsGenresRow) {
                // Same key rule as the header row before the genre collections are built.
                String key = ((Row.MediaDetailsGenresRow) row).getMedia();
                MediaTitle result2 = null;
                if (!(key.length() == 0)) {
                    String type = key.split("-", -1)[0];
                    if (RGMediaContentType.Companion.fromValue(type) != null) {
                        Realm _realm = RealmProvider.instance.getRealm();
                        result2 = _realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst();
                    }
                }
                MediaTitle mediaText = result2;
                if (mediaText != null) {
                    RelatedCollectionsViewHolder genresHolder = null;
                    if (holder instanceof RelatedCollectionsViewHolder) {
                        genresHolder = (RelatedCollectionsViewHolder) holder;
                    }
                    if (genresHolder != null) {
                        CompositeDisposable newBinding = new CompositeDisposable();
                        // A new adapter for this title replaces the nested list's previous one on
                        // each bind.
                        genresHolder.genresAdapter = new BrowseCollectionAdapter2(mediaText);
                        View view_3 = genresHolder.root.findViewById(
                            R.id.mediaDetailsRelatedCollectionsRecyclerView);
                        ((RecyclerView) view_3).setAdapter(
                            genresHolder.genresAdapter);
                        // The new set is empty, but swapping it in still disposes whatever the
                        // holder's previous subscriptions held.
                        CompositeDisposable currentBinding =
                            genresHolder.subscriptions;
                        if (currentBinding != null) {
                            currentBinding.dispose();
                        }
                        genresHolder.subscriptions = newBinding;
                    }
                }
            } else if (row instanceof Row.MixpanelEventLogRow) {
                DetailsCopyHolder eventLogHolder = null;
                if (holder instanceof DetailsCopyHolder) {
                    eventLogHolder = (DetailsCopyHolder) holder;
                }
                if (eventLogHolder != null) {
                    // The log entry is stored on the holder, and its title is shown when the
                    // layout has the text view.
                    MixpanelEventLog eventLog = ((Row.MixpanelEventLogRow) row).getEventLog();
                    eventLogHolder.model = eventLog;
                    TextView textView_3 = (TextView) eventLogHolder.root
                        .findViewById(R.id.mixpanelEventLogRootTextView);
                    if (textView_3 != null) {
                        textView_3.setText(eventLog.title);
                    }
                }
            } else if (row instanceof Row.ServiceSelectionItemRow) {
                ServiceSelectionViewHolder serviceSelectionViewHolder = null;
                if (holder instanceof ServiceSelectionViewHolder) {
                    serviceSelectionViewHolder = (ServiceSelectionViewHolder) holder;
                }
                if (serviceSelectionViewHolder != null) {
                    SourceSelectionSection.SelectionItem serviceSelectionItem = ((Row.ServiceSelectionItemRow) row).getItem();
                    CompositeDisposable newBinding = new CompositeDisposable();
                    // The item is stored first, then the holder follows the item's selected state
                    // by source id through a DispatchConsumer tagged 13.
                    serviceSelectionViewHolder.item = serviceSelectionItem;
                    newBinding.add(serviceSelectionViewHolder.viewModel
                        .isSelected(serviceSelectionItem.getSourceId())
                        .subscribe(new DispatchConsumer(
                            serviceSelectionViewHolder,
                            13),
                            ErrorLoggers.serviceSelection));
                    TextView textView_4 = (TextView) serviceSelectionViewHolder.root
                        .findViewById(
                            R.id.serviceSelectionItemServiceTextView);
                    if (textView_4 != null) {
                        textView_4.setText(
                            serviceSelectionViewHolder.viewModel.getItemTitle(serviceSelectionItem));
                    }
                    TextView textView_5 = (TextView) serviceSelectionViewHolder.root
                        .findViewById(
                            R.id.serviceSelectionItemServiceSubtitleTextView);
                    if (textView_5 != null) {
                        // A null subtitle hides the subtitle view (8 is GONE). A non-null one,
                        // even empty, shows it.
                        String subtitle = serviceSelectionViewHolder.viewModel
                            .getItemSubtitle(serviceSelectionItem);
                        textView_5.setText(subtitle);
                        textView_5.setVisibility(subtitle == null ? 8 : 0);
                    }
                    ImageView view_4 = (ImageView) serviceSelectionViewHolder.root
                        .findViewById(
                            R.id.serviceSelectionItemServiceImageView);
                    if (view_4 != null) {
                        // The logo is loaded from the item's source id, using the loader's
                        // defaults for the remaining options.
                        ImageViewKt.loadSourceLogo$default(view_4, serviceSelectionItem.getSourceId(), 4, null, null, null, 28);
                    }
                    CompositeDisposable currentBinding =
                        serviceSelectionViewHolder.subscriptions;
                    if (currentBinding != null) {
                        currentBinding.dispose();
                    }
                    serviceSelectionViewHolder.subscriptions = newBinding;
                }
            } else if (row instanceof Row.ServiceSelectionHeaderRow) {
                ServiceSelectionAllViewHolder allViewHolder = null;
                if (holder instanceof ServiceSelectionAllViewHolder) {
                    allViewHolder =
                        (ServiceSelectionAllViewHolder) holder;
                }
                if (allViewHolder != null) {
                    SourceSelectionSection section =
                        ((Row.ServiceSelectionHeaderRow) row).getSection();
                    // The holder stores the section, refreshes its toggle-all control, then shows
                    // the section title.
                    allViewHolder.section = section;
                    allViewHolder.refreshToggleAll();
                    TextView textView_6 =
                        (TextView) allViewHolder.root.findViewById(
                            R.id.serviceItemTitleTextView);
                    if (textView_6 != null) {
                        textView_6.setText(section.title);
                    }
                }
            } else if (row instanceof Row.MediaStatus) {
                // A title that is not out yet reads "Coming Soon", followed by its release date
                // once the title has one.
                BaseHolder statusHolder = null;
                if (holder instanceof BaseHolder) {
                    statusHolder = (BaseHolder) holder;
                }
                final TextView statusTextView = statusHolder == null ? null
                    : (TextView) statusHolder.root.findViewById(R.id.leftAlignedItemTitleTextView);
                if (statusTextView != null) {
                    // The placeholder text is set synchronously, so a recycled view never briefly
                    // shows the previous row's text while the status stream is pending.
                    final String comingSoon = statusTextView.getContext().getString(R.string.watch_next_coming_soon);
                    statusTextView.setText(comingSoon);
                    // Disposes any status subscription still attached to this view, so a slower
                    // earlier emission cannot overwrite this row's text.
                    releaseStatusBinding(statusTextView);
                    // Only the first status is used, and it is applied on the main thread. A
                    // MediaTitle.Item with a non-empty releasedOn turns the text into the
                    // placeholder followed by " · " and that value; any other item leaves the
                    // placeholder.
                    Disposable statusBinding = ((Row.MediaStatus) row).getStatus().take(1L)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            String releasedOn = item instanceof MediaTitle.Item ? ((MediaTitle.Item) item).releasedOn : null;
                            statusTextView.setText(releasedOn == null || releasedOn.isEmpty()
                                ? comingSoon : comingSoon + " · " + releasedOn);
                        }, Throwable::printStackTrace);
                    // The subscription lives in the adapter-wide set, so clearing the adapter ends
                    // it. The view tag records it so the next bind of this view can remove it.
                    getInstanceCompositeDisposable().add(statusBinding);
                    statusTextView.setTag(R.id.leftAlignedItemTitleTextView, statusBinding);
                }
            } else if (row instanceof Row.LeftAlignedTextRow) {
                BaseHolder baseHolder = null;
                if (holder instanceof BaseHolder) {
                    baseHolder = (BaseHolder) holder;
                }
                if (baseHolder != null) {
                    String title = ((Row.LeftAlignedTextRow) row).getText();
                    TextView textView_7 = (TextView) baseHolder.root
                        .findViewById(R.id.leftAlignedItemTitleTextView);
                    if (textView_7 != null) {
                        // This view may have shown a status row before, so its pending status
                        // subscription is released first. Otherwise it could later replace this
                        // title.
                        releaseStatusBinding(textView_7);
                        textView_7.setText(title);
                    }
                }
            } else if (row instanceof Row.TextButtonRow) {
                TextButtonHolder textButtonHolder = null;
                if (holder instanceof TextButtonHolder) {
                    textButtonHolder = (TextButtonHolder) holder;
                }
                if (textButtonHolder != null) {
                    Row.TextButtonRow textRow = (Row.TextButtonRow) row;
                    // Title and action come straight from the row.
                    textButtonHolder.bind(textRow.getTitle(), textRow.getAction());
                }
            } else if (row instanceof Row.RegionSelectionRow) {
                RegionServiceViewHolder regionServiceViewHolder = null;
                if (holder instanceof RegionServiceViewHolder) {
                    regionServiceViewHolder = (RegionServiceViewHolder) holder;
                }
                if (regionServiceViewHolder != null) {
                    // The region holder is bound by the row's key alone.
                    regionServiceViewHolder.bind(((Row.RegionSelectionRow) row).getKey());
                }
            } else if (row instanceof Row.BestOfCollectionRow) {
                CollectionSectionViewHolder collectionSectionViewHolder = null;
                if (holder instanceof CollectionSectionViewHolder) {
                    collectionSectionViewHolder = (CollectionSectionViewHolder) holder;
                }
                if (collectionSectionViewHolder != null) {
                    // The collection holder, like the filters and quad holders below, is bound
                    // with null arguments, so it takes nothing from the row.
                    collectionSectionViewHolder.bind(null);
                }
            } else if ((row instanceof Row.SettingsTabYourServicesRow)
                || (row instanceof Row.SettingsTabAuthRow)
                || (row instanceof Row.SettingsTabNotificationsRow)
                || (row instanceof Row.SettingsTabBrowseRow)
                || (row instanceof Row.SettingsTabRokuRow)
                || (row instanceof Row.SettingsTabUserDetailsRow)
                || (row instanceof Row.SettingsTabMoreRow)) {
            } else if (row instanceof Row.FiltersRow) {
                ViewModelHolder viewModelHolder = null;
                if (holder instanceof ViewModelHolder) {
                    viewModelHolder = (ViewModelHolder) holder;
                }
                if (viewModelHolder != null) {
                    viewModelHolder.bind(null);
                }
            } else if (row instanceof Row.QuadCreativeRow) {
                SimpleCardHolder simpleCardHolder = null;
                if (holder instanceof SimpleCardHolder) {
                    simpleCardHolder = (SimpleCardHolder) holder;
                }
                if (simpleCardHolder != null) {
                    simpleCardHolder.bind(null, null);
                }
            } else if (row instanceof Row.MediaDetailsAdPlaceholderRow) {
                // Ad placeholder rows require an AdPlaceholderViewHolder and pass the row's media
                // and collection.
                SimpleCardHolder simpleCardHolder = null;
                if (holder instanceof AdPlaceholderViewHolder) {
                    simpleCardHolder = (AdPlaceholderViewHolder) holder;
                }
                if (simpleCardHolder != null) {
                    Row.MediaDetailsAdPlaceholderRow mediaQuadRow =
                        (Row.MediaDetailsAdPlaceholderRow) row;
                    simpleCardHolder.bind(mediaQuadRow.getMedia(),
                        mediaQuadRow.getCollection());
                }
            } else if (row instanceof Row.MediaDetailsSourceAdPlacementRow) {
                Row.MediaDetailsSourceAdPlacementRow viewModelRow =
                    (Row.MediaDetailsSourceAdPlacementRow) row;
                // The view model is fetched through get(). When that yields null, the ad holder is
                // not bound.
                MediaItemViewModel viewModel = viewModelRow.getViewModel().get();
                if (viewModel != null) {
                    AdViewHolder adViewHolder = null;
                    if (holder instanceof AdViewHolder) {
                        adViewHolder = (AdViewHolder) holder;
                    }
                    if (adViewHolder != null) {
                        adViewHolder.bind(viewModelRow.getPlacement(), viewModel);
                    }
                }
            }
        }
    }

    /**
     * Finds the RowType whose view type equals viewType. The loop stops at the first match, and an
     * unmatched number, such as the 1000 from getItemViewType, builds a RowType.none holder. The
     * extras for that type are passed to the holder factory.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // values() returns a new array on each call, so each holder creation scans a fresh copy of
        // the enum.
        RowType[] rowTypes = RowType.values();
        RowType rowType = null;
        int i_2 = 0;
        int length = rowTypes.length;
        while (true) {
            if (i_2 < length) {
                RowType item = rowTypes[i_2];
                if (item.getViewType() == viewType) {
                    rowType = item;
                }
                if (rowType != null) {
                    break;
                }
                i_2++;
            } else {
                break;
            }
        }
        if (rowType == null) {
            rowType = RowType.none;
        }
        return rowType.createViewHolder(parent, getExtras(rowType));
    }

    /**
     * Keeps the leading rows whose types match the new list (stopping after a row whose
     * type is in {@code replaceTypes}), drops the rest and appends the remaining new rows.
     */
    public final void applyDiff(ArrayList<Row> newItems, ArrayList<RowType> replaceTypes) {
        // matchedCount ends as the index of the last kept old row, or -1. With old types
        // [A,B,C,D], new [A,B,X] and no replace types, A and B match, X differs from C, so
        // matchedCount is 1. C and D are removed as 2 rows from index 2, then X is inserted as 1
        // row at 2. Kept rows stay the old Row objects, so a change that leaves the type the same
        // is not applied inside the prefix.
        int oldItemsCount = items.size();
        int countNew = newItems.size();
        int minCount = Math.min(countNew, oldItemsCount);
        int matchedCount = -1;
        // With either list empty the loop is skipped and matchedCount stays -1.
        if (minCount > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                if (newItems.get(index).getRowType() != items.get(index).getRowType()) {
                    break;
                }
                matchedCount++;
                // A row whose type is in replaceTypes is still kept when it matches, but the scan
                // stops there. Everything after it is removed and re-added even when the types
                // agree.
                if (replaceTypes.contains(newItems.get(index).getRowType()) || next >= minCount) {
                    break;
                }
                index = next;
            }
        }
        // True when some old rows lie past the kept prefix. Those are removed first and their
        // count reported before the new tail is inserted, so removal and insertion notices stay in
        // step with the list.
        if (matchedCount < oldItemsCount - 1) {
            int startIndex = matchedCount + 1;
            items.subList(startIndex, oldItemsCount).clear();
            int countRemoved = oldItemsCount - items.size();
            notifyItemRangeRemoved(startIndex, countRemoved);
            // When the new list is no longer than the kept prefix, for example old [A,B,C] and new
            // [A,B], only the removal happens.
            if (matchedCount < countNew - 1) {
                items.addAll(newItems.subList(startIndex, countNew));
                int countAdded = countNew - startIndex;
                notifyItemRangeInserted(startIndex, countAdded);
            }
        } else {
            // Every old row was kept, so the new list is at least as long as the old one. New rows
            // are appended from the old size. With an empty old list, all new rows are inserted at
            // 0, and the absolute value equals countNew minus oldItemsCount.
            matchedCount++;
            items.addAll(newItems.subList(matchedCount, countNew));
            int countAdded = Math.abs(countNew - oldItemsCount);
            notifyItemRangeInserted(matchedCount, countAdded);
        }
    }

    /**
     * Replaces the list by reference and rebinds everything. No range animations run, unlike
     * applyDiff.
     */
    public final void setItems(ArrayList<Row> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** getItemCount under the name the details screen's scroll handler reads it by. */
    public final int getCount() {
        return getItemCount();
    }

    /** The rows shown, in order (the backing list itself). */
    public final ArrayList<Row> getRows() {
        return items;
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * Defaults to no extras. Subclasses override it to hand per-type data to
     * RowType.createViewHolder.
     */
    public Map<String, Object> getExtras(RowType rowType) {
        return null;
    }

    /**
     * CompositeDisposable.remove also disposes the subscription, so the old status stream stops.
     * Clearing the tag prevents a second removal on a later bind.
     */
    private void releaseStatusBinding(TextView statusTextView) {
        Object previous = statusTextView.getTag(R.id.leftAlignedItemTitleTextView);
        if (previous instanceof Disposable) {
            getInstanceCompositeDisposable().remove((Disposable) previous);
        }
        statusTextView.setTag(R.id.leftAlignedItemTitleTextView, null);
    }

    /**
     * Delegates to InstanceDisposableBinder's default implementation, which receives this adapter.
     */
    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }
}
