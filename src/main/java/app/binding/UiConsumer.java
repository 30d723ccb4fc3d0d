/*
 * Turns RxJava emissions into UI and model updates. Each instance pairs one target object with an
 * id, and accept casts the target and the emitted value to the types the chosen branch expects.
 * Branches forward a Disposable to a list of Observers, set fragment views from a prompt kind or a
 * tab flag, dismiss or pop screens, and rebuild the details rows. Others load a blurred, rounded
 * image with Coil, read an SSDP device description and port, and reset or reload listing data. The
 * shared IGNORE instance drops every value.
 */
package app.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import coil.target.ImageViewTarget;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.reelgood.extensions.ImageViewKt;
import com.brisavo.reelgood.ui.subclasses.PercentageCropImageView;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.auth.login.SignUpEmailFragment;
import app.ui.cards.WatchNextHeaderHolder;
import app.catalog.ProviderPackages;
import ui.collapsible.CollapsibleViewHolder;
import app.content.Show;
import app.core.RGKit;
import com.gitlab.mvysny.konsumexml.Konsumer;
import cast.SsdpResponse;
import app.episode.ShowItemViewHolder;
import app.filters.FiltersPopupLayout;
import app.filters.ViewModelHolder;
import app.ui.MediaDetailsFragment;
import app.ui.RatingPopupFragment;
import app.ui.RegionChangedFragment;
import app.ui.RegionSelectionFragment;
import app.ui.RouletteFragment;
import fragments.ScrollToIndexAction;
import app.ui.ServiceSelectionFragment;
import app.ui.WatchNextFragment;
import app.adholder.ReelgoodScoreHolder;
import app.home2.DetailsTrackingViewModel;
import app.home2.WatchNextPresenter;
import app.avatar.DefaultRequestBuilder;
import app.browse.collection.ListingTracker;
import app.browse.collection.TrackedTvListModel;
import app.dispatch.NavigationController;
import app.network.body.ServiceResponseDataHeaders;
import app.onboarding.MovieCardHolder;
import app.filter.PagedCollection;
import app.model.PromptKind;
import app.model.TextInputHolder;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.home.rows.Row;
import services.selection.ServiceSelectionAllViewHolder;
import tasks.PostedTask;
import util.AppUtils;
import app.details.FilterViewModel;
import app.details.MediaDetailsViewModel;

public final class UiConsumer implements io.reactivex.functions.Consumer {

    /** Takes a value and does nothing with it (id 23). */
    public static final UiConsumer IGNORE = new UiConsumer(null, 23);

    /**
     * Picks the branch. Id 22, and any id without its own case, reaches the last branch, which
     * reloads a TrackedTvListModel.
     */
    public final int $r8$classId;
    /**
     * The object the branch acts on, cast anew for each id. IGNORE holds null here, and case 23
     * never reads it.
     */
    public final Object f$0;

    public UiConsumer(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Used only by case 15, as a 0 or 1 flag.
        int i = 0;
        switch (this.$r8$classId) {
            case 0:
                List to = (List) this.f$0;
                io.reactivex.disposables.Disposable it = (io.reactivex.disposables.Disposable) obj;
                // Each Observer in the list gets the same Disposable, in list order.
                for (io.reactivex.Observer observer : (Iterable<io.reactivex.Observer>) to) {
                    observer.onSubscribe(it);
                }
                return;
            case 1: {
                TextInputHolder textInputHolder = (TextInputHolder) this.f$0;
                CharSequence text = (CharSequence) obj;
                // The emitted text is cast but not passed on; only the change notification reaches
                // the holder.
                textInputHolder.onInputChanged();
                return;
            }
            case 2: {
                MediaDetailsFragment fragment = (MediaDetailsFragment) this.f$0;
                Integer index = (Integer) obj;
                // Example with 20 adapter items: index 17 or below scrolls at once, and 18 or
                // above retries after 400 ms. The retry action receives the fragment and null, not
                // the index.
                if (index.intValue() > fragment.getContentAdapter().getCount() - 3) {
                    // Not enough items yet; retry the scroll a bit later
                    RGKit.instance.delayedExecutionOnMain(400L, new ScrollToIndexAction(fragment, null));
                } else {
                    View root = fragment.getView();
                    // Requires the fragment's view to exist and its recycler to use a
                    // StaggeredGridLayoutManager; otherwise the cast chain below throws.
                    View recyclerView = root != null ? root.findViewById(R.id.mediaDetailsContentRecyclerView) : null;
                    ((androidx.recyclerview.widget.StaggeredGridLayoutManager) ((RecyclerView) recyclerView).getLayoutManager()).scrollToPositionWithOffset(index, 0);
                }
                return;
            }
            case 3: {
                RatingPopupFragment fragment = (RatingPopupFragment) this.f$0;
                PromptKind state = (PromptKind) obj;
                // The rating bar is visible (0) only for PromptKind.rating and gone (8) for every
                // other kind.
                View root = fragment.getView();
                ((RatingBar) (root == null ? null : root.findViewById(R.id.ratingPopupRatingBar)))
                        .setVisibility(state == PromptKind.rating ? 0 : 8);
                View titleRoot = fragment.getView();
                TextView titleView = (TextView) (titleRoot == null ? null : titleRoot.findViewById(R.id.ratingPopupTextView));
                Resources resources = fragment.getResources();
                // The title, submit and cancel texts each switch on the ordinal, so only ordinals
                // 0 to 2 are handled. An ordinal of 3 or more throws NoWhenBranchMatchedException
                // before any later view is changed.
                int ordinal = state.ordinal();
                int titleId;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        titleId = R.string.rating_popup_review_title;
                    } else {
                        titleId = R.string.rating_popup_feedback_title;
                    }
                } else {
                    titleId = R.string.rating_popup_rating_title;
                }
                titleView.setText(resources.getString(titleId));
                View submitRoot = fragment.getView();
                RGButton submitButton = (RGButton) (submitRoot == null ? null
                        : submitRoot.findViewById(R.id.ratingPopupSubmitButton));
                Resources submitResources = fragment.getResources();
                int submitOrdinal = state.ordinal();
                int submitTitleId;
                if (submitOrdinal != 0) {
                    if (submitOrdinal != 1) {
                        if (submitOrdinal != 2) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        submitTitleId = R.string.buttons_leave_review;
                    } else {
                        submitTitleId = R.string.buttons_send_feedback;
                    }
                } else {
                    submitTitleId = R.string.buttons_submit;
                }
                String submitTitle = submitResources.getString(submitTitleId);
                submitButton.setButtonTitle(submitTitle);
                View cancelRoot = fragment.getView();
                RGButton cancelButton = (RGButton) (cancelRoot != null
                        ? cancelRoot.findViewById(R.id.ratingPopupCancelButton) : null);
                Resources cancelResources = fragment.getResources();
                int cancelOrdinal = state.ordinal();
                // The cancel label starts as the no-thanks text, which ordinals 1 and 2 keep; only
                // ordinal 0 switches to the cancel text.
                int cancelTitleId = R.string.buttons_no_thanks_underlined;
                if (cancelOrdinal != 0) {
                    if (cancelOrdinal != 1 && cancelOrdinal != 2) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                } else {
                    cancelTitleId = R.string.buttons_cancel_underlined;
                }
                String cancelTitle = cancelResources.getString(cancelTitleId);
                cancelButton.setButtonTitle(cancelTitle);
                return;
            }
            case 4: {
                RegionChangedFragment fragment = (RegionChangedFragment) this.f$0;
                // A modally presented fragment just closes. Otherwise the app relaunches through
                // the router, using the application context and falling back to the fragment's own
                // context while RGApplication.appContext is null.
                if (fragment.isPresentedModally()) {
                    fragment.dismiss(null);
                } else {
                    RGRouter router = RGRouter.instance;
                    Context appContext = RGApplication.appContext;
                    RGRouter2.relaunch(router, appContext == null ? fragment.requireContext() : appContext, null, null, 6);
                }
                return;
            }
            case 5: {
                RegionSelectionFragment fragment = (RegionSelectionFragment) this.f$0;
                // Stops the done button's loading state; the emitted value is not read.
                View root = fragment.getView();
                ((RGButton) (root != null ? root.findViewById(R.id.regionSelectionDoneButton) : null))
                        .setLoading(false);
                return;
            }
            case 6: {
                RGButton rouletteSpinButton = (RGButton) this.f$0;
                String title = (String) obj;
                rouletteSpinButton.setButtonTitle(title);
                return;
            }
            case 7: {
                ServiceSelectionFragment fragment = (ServiceSelectionFragment) this.f$0;
                // Any emission dismisses the fragment; the value is not read.
                fragment.dismiss(null);
                return;
            }
            case 8: {
                WatchNextFragment fragment = (WatchNextFragment) this.f$0;
                Boolean showMovies = (Boolean) obj;
                View root = fragment.getView();
                // Exactly one swipe layout is visible: true shows movies and hides TV shows, false
                // does the reverse. A null Boolean throws at unboxing.
                ViewGroup moviesLayout = (SwipeRefreshLayout) (root == null ? null
                        : root.findViewById(R.id.watchNextTabMoviesSwipeRefreshLayout));
                moviesLayout.setVisibility(showMovies.booleanValue() ? 0 : 8);
                View showsRoot = fragment.getView();
                ((SwipeRefreshLayout) (showsRoot != null
                        ? showsRoot.findViewById(R.id.watchNextTabTVShowsSwipeRefreshLayout) : null))
                        .setVisibility(!showMovies.booleanValue() ? 0 : 8);
                return;
            }
            case 9: {
                SignUpEmailFragment fragment = (SignUpEmailFragment) this.f$0;
                Boolean done = (Boolean) obj;
                // Only true leaves the screen. A modal presentation dismisses; otherwise the
                // navigation controller pops if one exists. False does nothing.
                if (done) {
                    if (fragment.isPresentedModally()) {
                        fragment.dismiss(null);
                    } else {
                        NavigationController navigationController = fragment.getNavigationController();
                        if (navigationController != null) {
                            navigationController.pop();
                        }
                    }
                }
                return;
            }
            case 10: {
                DetailsTrackingViewModel viewModel = (DetailsTrackingViewModel) this.f$0;
                Optional optional = (Optional) obj;
                ArrayList rows;
                // An Optional holding a value gives one watch-next episode row. An empty one with
                // tracking set gives one coming-soon row, and anything else gives no rows. Both
                // row kinds take the media id and 0.
                if (optional.value != null) {
                    Row[] items = new Row[1];
                    String id = viewModel.media.getId();
                    items[0] = new Row.WatchNextEpisodeRow(id, 0);
                    rows = kotlin.collections.CollectionsKt.arrayListOf(items);
                } else if (viewModel.media.getTracking() != null) {
                    Row[] items = new Row[1];
                    String id = viewModel.media.getId();
                    items[0] = new Row.ComingSoonShowRow(id, 0);
                    rows = kotlin.collections.CollectionsKt.arrayListOf(items);
                } else {
                    rows = new ArrayList<>();
                }
                // The rows are replaced before the listener is called, so onRowsChanged sees the
                // new list.
                viewModel.rows = rows;
                viewModel.listener.onRowsChanged();
                return;
            }
            case 11: {
                WatchNextPresenter presenter = (WatchNextPresenter) this.f$0;
                // Any emission clears the presenter's loading flag; the value is not read.
                presenter.loading = false;
                return;
            }
            case 12: {
                ShowItemViewHolder holder = (ShowItemViewHolder) this.f$0;
                String url = (String) obj;
                // A container without this image view skips the load silently.
                ImageView view = (ImageView) holder.containerView.findViewById(R.id.collapsibleItemContentImageView);
                if (view != null) {
                    // Only a PercentageCropImageView gets its vertical crop offset set to 0 before
                    // loading.
                    if (view instanceof PercentageCropImageView) {
                        ((PercentageCropImageView) view).setCropYCenterOffsetPct(0.0F);
                    }
                    coil.ImageLoader imageLoader = coil.Coil.loader();
                    Context context = view.getContext();
                    coil.DefaultRequestOptions defaults = imageLoader.getDefaults();
                    kotlin.collections.EmptyList empty = kotlin.collections.EmptyList.INSTANCE;
                    coil.size.Precision precision = defaults.getPrecision();
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = defaults.getDispatcher();
                    // API 26 and above decode into hardware bitmaps, older versions into
                    // ARGB_8888.
                    Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE
                            : Bitmap.Config.ARGB_8888;
                    // The same ENABLED policy fills all three cache-policy slots of the request.
                    coil.request.CachePolicy cachePolicy = coil.request.CachePolicy.ENABLED;
                    boolean allowHardware = defaults.getAllowHardware();
                    boolean allowRgb565 = defaults.getAllowRgb565();
                    Drawable placeholder = defaults.getPlaceholder();
                    Drawable error = defaults.getError();
                    Drawable fallback = defaults.getFallback();
                    ImageViewTarget target = new ImageViewTarget(view);
                    coil.transition.CrossfadeTransition crossfade = new coil.transition.CrossfadeTransition(100);
                    coil.transform.Transformation[] transformations = new coil.transform.Transformation[2];
                    Context viewContext = view.getContext();
                    // The image is blurred with radius 20 and sampling 1, then rounded by 8 on
                    // each corner, in array order.
                    transformations[0] = new coil.transform.BlurTransformation(viewContext, 20.0F, 1.0F);
                    transformations[1] = new coil.transform.RoundedCornersTransformation(8.0F, 8.0F, 8.0F, 8.0F);
                    List transformationList = kotlin.collections.ArraysKt.toList(transformations);
                    okhttp3.Headers headers = new okhttp3.Headers.Builder().build();
                    coil.request.Parameters parameters = coil.request.Parameters.EMPTY;
                    // Settings not taken from the loader's defaults are fixed here: a 100 ms
                    // crossfade, empty headers and empty parameters.
                    imageLoader.load(new coil.request.LoadRequest(context, url, target, null, crossfade, null, empty, null, null, null,
                            precision, null, dispatcher, transformationList, config, null, headers, parameters,
                            cachePolicy, cachePolicy, cachePolicy, allowHardware, allowRgb565, 0, 0, 0,
                            placeholder, error, fallback));
                }
                return;
            }
            case 13:
                final FiltersPopupLayout filtersView = (FiltersPopupLayout) this.f$0;
                List it2 = (List) obj;
                ViewModelHolder.Factory r2 = ViewModelHolder.FACTORY;
                // The list goes straight to the layout's mediaSubject, so subscribers receive it
                // on this call's thread.
                filtersView.mediaSubject.onNext(it2);
                return;
            case 14: {
                ReelgoodScoreHolder reelgoodScoreHolder = (ReelgoodScoreHolder) this.f$0;
                List scores = (List) obj;
                // Posting to the container defers the score update to the view's message queue
                // instead of running it inside this callback.
                reelgoodScoreHolder.getContainer().post(new PostedTask(reelgoodScoreHolder, scores, 1));
                return;
            }
            case 15:
                WatchNextHeaderHolder watchNextHeaderHolder = (WatchNextHeaderHolder) this.f$0;
                Integer it3 = (Integer) obj;
                int i3 = WatchNextHeaderHolder.defaultValue;
                // Example: a value of 0 sets i to 1, so the filter becomes inactive. Any other
                // number, or null, leaves i at 0 and marks the filter active. A holder without
                // content ignores the value.
                if (it3 != null && it3.intValue() == 0) {
                    i = 1;
                }
                FilterViewModel filterViewModel = watchNextHeaderHolder.content;
                if (filterViewModel == null) {
                    return;
                }
                filterViewModel.setFilterActive(true ^ (i != 0));
                return;
            case 16:
                ServiceSelectionAllViewHolder serviceSelectionAllViewHolder = (ServiceSelectionAllViewHolder) this.f$0;
                // The emitted list is cast but not passed to the holder.
                ArrayList arrayList2 = (ArrayList) obj;
                int i4 = ServiceSelectionAllViewHolder.DEFAULT_POSITION;
                serviceSelectionAllViewHolder.refreshToggleAll();
                return;
            case 17:
                CollapsibleViewHolder collapsibleViewHolder = (CollapsibleViewHolder) this.f$0;
                Boolean it4 = (Boolean) obj;
                int i5 = CollapsibleViewHolder.TYPE_DEFAULT;
                collapsibleViewHolder.setContentExpanded(it4.booleanValue());
                return;
            case 18:
                ImageView imageView = (ImageView) this.f$0;
                List list = (List) obj;
                int i6 = MovieCardHolder.INITIAL_VALUE;
                ImageViewKt.loadWithFallback(imageView, list, coil.Coil.loader(), DefaultRequestBuilder.INSTANCE);
                return;
            case 19:
                MediaDetailsViewModel mediaDetailsViewModel = (MediaDetailsViewModel) this.f$0;
                Show show = (Show) obj;
                // Wraps the show in Optional, the type case 10 reads through its value field.
                mediaDetailsViewModel.showSubject.onNext(new Optional<>(show));
                return;
            case 20:
                SsdpResponse ssdpResponse = (SsdpResponse) this.f$0;
                ServiceResponseDataHeaders serviceResponseDataHeaders;
                // Values that are not ServiceResponseDataHeaders, or whose data is not a Konsumer,
                // are skipped without error.
                if (obj instanceof ServiceResponseDataHeaders) {
                    serviceResponseDataHeaders = (ServiceResponseDataHeaders) obj;
                } else {
                    serviceResponseDataHeaders = null;
                }
                if (serviceResponseDataHeaders != null) {
                    Object data = serviceResponseDataHeaders.data;
                    Konsumer description = null;
                    if (data instanceof Konsumer) {
                        description = (Konsumer) data;
                    }
                    if (description != null) {
                        ssdpResponse.readDescription(description);
                        // The port is read only after the description has been read. A missing
                        // Application-URL header leaves port as it was.
                        String applicationUrl = serviceResponseDataHeaders.headers.get("Application-URL");
                        if (applicationUrl != null) {
                            try {
                                Uri uri = Uri.parse(applicationUrl);
                                if (uri != null) {
                                    uri.getHost();
                                    // A URL without an explicit port makes getPort return -1. The
                                    // exception thrown here is caught below and logged, leaving
                                    // port unchanged. A URL ending in :8008 sets port to 8008.
                                    if (uri.getPort() == -1) {
                                        throw new IllegalArgumentException("port is invalid");
                                    }
                                    ssdpResponse.port = uri.getPort();
                                }
                            } catch (Exception e) {
                                timber.log.Timber.Forest.e(e);
                            }
                        }
                    }
                }
                return;
            case 21:
                ListingTracker listingTracker = (ListingTracker) this.f$0;
                ArrayList changed = (ArrayList) obj;
                // With the provider setting off, the seven lists are cleared and
                // observeAllListings is not called; with it on, only observeAllListings runs.
                if (!ProviderPackages.isProviderSettingEnabled()) {
                    AppUtils.clearList(listingTracker.watchNext.episodes);
                    AppUtils.clearList(listingTracker.comingSoon.episodes);
                    AppUtils.clearList(listingTracker.allTracked.episodes);
                    AppUtils.clearList(listingTracker.onSourcesSeen.loading);
                    AppUtils.clearList(listingTracker.offSourcesSeen.loading);
                    AppUtils.clearList(listingTracker.onSourcesToSee.loading);
                    AppUtils.clearList(listingTracker.offSourcesToSee.loading);
                    return;
                }
                listingTracker.observeAllListings();
                return;
            case 23:
                // IGNORE: the value is dropped.
                return;
            default:
                // Reached by id 22 and by any id without its own case. The map is not read, and
                // each emission loads the model's first page.
                TrackedTvListModel trackedTvListModel = (TrackedTvListModel) this.f$0;
                Map it5 = (Map) obj;
                PagedCollection.PagedCollectionHelpers.loadFirstPage(trackedTvListModel);
                return;
        }
    }
}
