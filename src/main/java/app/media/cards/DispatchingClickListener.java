/*
 * Handles clicks for many different screens and cells, picking the behavior from the integer
 * action given at construction and casting target to the type that action expects. Actions 0 to 9
 * each have their own case, and any other value falls to the default case. Several cases start a
 * subscription or network request with results observed on the Android main thread. Each such
 * subscription is added to the target fragment's CompositeDisposable, so it lives only as long as
 * that fragment's other subscriptions. The feedback and forgot-password cases read their form only
 * when the fragment reports it is ready.
 */
package app.media.cards;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;

import app.actions.ActionResultHandler;
import app.analytics.tracking.AnalyticsTracker;
import app.catalog.SingleVariant;
import app.auth.login.ForgotPasswordFragment;
import app.binding.DispatchConsumer;
import app.binding.LoggingConsumer;
import app.binding.Optional;
import app.binding.ResultConsumers;
import app.binding.UiConsumer;
import app.browse.AccountManager;
import app.browse.ApiClient2;
import app.browse.PreferencesApi;
import app.browse.collection.SourceSettings;
import app.content.Show;
import app.content.SwipeSession;
import app.deeplink.MediaActions;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.deeplink.SearchPartyInfoAction;
import app.deeplink.SessionPresentAction;
import app.deeplink.SubscribeDisposableAction;
import app.details.ServiceSelectionHolder;
import app.details.SwipeFlowViewModel;
import app.details.SwipeViewModel;
import app.dispatch.TaskAdapter;
import app.dispatch.ViewController;
import app.episode.ShowItemViewHolder;
import app.event.ActionSource;
import app.event.AvailabilityState;
import app.event.ClickRenameDevice;
import app.event.LibraryFilter;
import app.event.PromoSurface;
import app.event.UiEvent;
import app.event.WatchStatus;
import app.filter.ItemSource;
import app.model.Labeled;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.popup.PopupFragment;
import app.ui.CancelAction;
import app.ui.FeedbackFragment;
import app.ui.MediaDetailsFragment;
import app.ui.RatingPopupFragment;
import app.ui.RegionChangedFragment;
import app.ui.SearchPartyFragment;
import app.ui.ServiceSelectionFragment;
import app.ui.SettingsTabFragment;
import app.ui.cards.TextButtonHolder;
import adplacement.MediaCellInfo;
import com.brisavo.reelgood.R;
import com.brisavo.reelgood.impressions.MediaPosterImpression;
import com.brisavo.reelgood.ui.subclasses.RGButton;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import discover.DiscoverTabViewHolder;
import grid2.CellPosition;
import impression.ImpressionEvent;
import impression.ImpressionTracker;
import tracking.ImpressionReporter;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * One instance binds one target to one action code. The pair must match, because onClick casts
 * target to the type the chosen case needs and throws ClassCastException otherwise.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Selects the case in onClick. Values 0 to 9 pick a specific case, and any other value,
     * negatives included, runs the default case, which expects a DiscoverTabViewHolder.
     */
    public final int action;
    /**
     * For action 5 this is a WeakReference to a SearchPartyFragment rather than the fragment
     * itself, so the listener does not keep the fragment reachable.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                MediaPosterView2 holder = (MediaPosterView2) target;
                ImpressionReporter impressionTracker = ImpressionReporter.INSTANCE;
                // The click impression is recorded first and always, whether or not a view model
                // is bound.
                impressionTracker.track(v, ImpressionEvent.clicked, MediaPosterImpression.FACTORY, holder);
                MediaCellInfo viewModel = holder.getViewModel();
                // With no view model, the impression is the only effect of the click.
                if (viewModel != null) {
                    // A CellPosition with both fields null carries no position for this poster
                    // event.
                    viewModel.logEvent(holder.getCollection(), PromoSurface.poster, new CellPosition(null, null));
                }
                break;
            case 1:
                MediaDetailsFragment fragment = (MediaDetailsFragment) target;
                int i = MediaDetailsFragment.initialIndex;
                // Shares the item of the fragment's current media through the shared action sheet
                // presenter, tagged as coming from details.
                MediaActions.shareMedia(RGRouter.ActionSheetPresenter.instance, fragment.getMedia().getItem(), ClickRenameDevice.details);
                break;
            case 2:
                RatingPopupFragment fragment2 = (RatingPopupFragment) target;
                int i2 = RatingPopupFragment.initialValue;
                // The cancel action is built on the same fragment it dismisses.
                fragment2.dismiss(new CancelAction(fragment2));
                break;
            case 3:
                RegionChangedFragment fragment3 = (RegionChangedFragment) target;
                int i3 = RegionChangedFragment.DEFAULT_STATE;
                // Ordinal 0 keeps the current region and ordinal 1 switches it. Any other ordinal
                // makes the click do nothing.
                switch (fragment3.getChangeSource().ordinal()) {
                    case 0:
                        fragment3.keepRegion();
                        break;
                    case 1:
                        fragment3.changeRegion();
                        break;
                }
                break;
            case 4:
                ServiceSelectionFragment fragment4 = (ServiceSelectionFragment) target;
                int i4 = ServiceSelectionFragment.INITIAL_STATE;
                ServiceSelectionHolder service = fragment4.viewModel;
                // A null view model gives a null observable, and the click then does nothing.
                io.reactivex.Observable<Object> scheduledObservable = service != null ? service.getSelectionObservable() : null;
                if (scheduledObservable != null) {
                    // Selection values go to UiConsumer(fragment4, 7) on the main thread and
                    // errors go to LoggingConsumer.CASE_10. The completion action and the
                    // on-subscribe consumer are no-ops.
                    io.reactivex.disposables.Disposable disposable = scheduledObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        new UiConsumer(fragment4, 7),
                        LoggingConsumer.CASE_10,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                    );
                    io.reactivex.disposables.CompositeDisposable compositeDisposable = fragment4.compositeDisposable;
                    // Adding the disposable to the fragment's composite lets the fragment dispose
                    // of this subscription with its others.
                    compositeDisposable.add(disposable);
                    break;
                }
                break;
            case 5:
                WeakReference weakSelf = (WeakReference) target;
                int i5 = SearchPartyFragment.DEFAULT_INDEX;
                // get() returns null once the fragment has been collected, and the click is then
                // ignored.
                SearchPartyFragment searchPartyFragment = (SearchPartyFragment) weakSelf.get();
                if (searchPartyFragment != null) {
                    SwipeFlowViewModel searchViewModel = searchPartyFragment.getSearchViewModel();
                    String itemSearch = searchViewModel.sessionId;

                    // existingSwipeSession ends up null when activeSwipe holds null or an Optional
                    // with a null value. Otherwise it is the active SwipeViewModel's session.
                    Optional swipeVmOpt = searchViewModel.activeSwipe.getValue();

                    SwipeSession existingSwipeSession;
                    SwipeViewModel swipeViewModel;

                    if (swipeVmOpt != null && (swipeViewModel = (SwipeViewModel) swipeVmOpt.value) != null) {
                        existingSwipeSession = swipeViewModel.session;
                    }
                    else
                        existingSwipeSession = null;
                    searchViewModel.activeSwipe.getValue();

                    // Builds a popup with three entries: about, create a new session and enter an
                    // existing session. The create and enter actions both receive the possibly
                    // null existing session, and the enter action also gets the view model's
                    // sessionId.
                    PopupFragment.PopupConfig destinationDesc = new PopupFragment.PopupConfig(
                            null,
                            null,
                            null,
                            kotlin.collections.CollectionsKt.listOf(
                                    new PopupFragment.PopupConfig("About \"Search Party\"",
                                            null,
                                            SearchPartyInfoAction.instance,
                                            null, 0, false, 40.0F, 58
                                            ),
                                    new PopupFragment.PopupConfig(
                                            "Create New Session",
                                            null,
                                            new SubscribeDisposableAction(existingSwipeSession, false),
                                            null,
                                            0, false, 40.0F, 58
                                    ),
                                    new PopupFragment.PopupConfig(
                                            "Enter An Existing Session",
                                            null,
                                            new SessionPresentAction(existingSwipeSession, false, itemSearch),
                                            null,
                                            0, false, 40.0F, 58
                                    )
                            ),
                            0, false, 0.0F, 116
                    );
                    // Presents the popup through the shared router.
                    RGRouter.present(RGRouter.instance, new
                            PopupFragment(destinationDesc), false, false, false,
                            6);
                }
                break;
            case 6:
                FeedbackFragment feedbackFragment = (FeedbackFragment) target;
                // When the fragment is not ready, the click is ignored and no request is sent.
                if (feedbackFragment.isReady()) {
                    ((RGButton) feedbackFragment.getView()
                            .findViewById(R.id.textFeedbackSubmitButton))
                            .setLoading(true);
                    String feedback = ((MultiAutoCompleteTextView) feedbackFragment.getView()
                            .findViewById(R.id.textFeedbackFeedbackTextView))
                            .getText().toString();
                    String name = ((EditText) feedbackFragment.getView()
                            .findViewById(R.id.textFeedbackNameEditText))
                            .getText().toString();
                    String email = ((EditText) feedbackFragment.getView()
                            .findViewById(R.id.textFeedbackEmailEditText))
                            .getText().toString();
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                    // Picks the source of the submit event from the type of the controller this
                    // lookup returns. A details screen sends its rgId, a movie or show source, and
                    // the availability and watch status for its pKey. Settings and the rating
                    // prompt send an empty id with null states, and any other type sends no event.
                    ViewController controller = app.util2.AppUtils.primary.resolveFilteredVcs(true, kotlin.collections.CollectionsKt.listOf(FeedbackFragment.class.getName()));
                    if (controller instanceof MediaDetailsFragment) {
                        MediaDetailsFragment.UserContext userContext = (MediaDetailsFragment.UserContext) ((MediaDetailsFragment) controller).getUserContext();
                        String str = userContext.rgId;
                        // Any content type other than movie is reported as a show.
                        ActionSource clickMovieDetails =
                                (userContext.contentType == RGMediaContentType.movie) ?
                                        ActionSource.movie : ActionSource.show;
                        AvailabilityState availabilityState = analyticsTracker.getAvailability(userContext.pKey);
                        WatchStatus userStatus = analyticsTracker.getUserStatus(userContext.pKey);
                        app.util2.AppUtils.trackMixpanelEvent(new UiEvent.SubmitLeaveFeedback(str, clickMovieDetails, availabilityState, userStatus));
                    }
                    else if (controller instanceof SettingsTabFragment)
                        app.util2.AppUtils.trackMixpanelEvent(new UiEvent.SubmitLeaveFeedback("", ActionSource.settings, null, null));
                    else if (controller instanceof RatingPopupFragment)
                        app.util2.AppUtils.trackMixpanelEvent(new UiEvent.SubmitLeaveFeedback("", ActionSource.ratingPrompt, null, null));

                    // A second lookup, with the flag false, supplies the referer. It uses that
                    // controller's label when the controller implements Labeled and the label is
                    // non-null, and "" otherwise.
                    ViewController controller2 = app.util2.AppUtils.primary.resolveFilteredVcs(false, kotlin.collections.CollectionsKt.listOf(FeedbackFragment.class.getName()));
                    Labeled labeled = controller2 instanceof Labeled ? (Labeled) controller2 : null;
                    String label = labeled == null ? null : labeled.label();
                    String referer = label == null ? "" : label;
                    PreferencesApi thisUserApi = PreferencesApi.instance;
                    String api = ApiClient2.ApiHelpers.buildUrl(thisUserApi, "feedback", null, null, null, SingleVariant.v3, 14, null);
                    // The region falls back to "us" when the setting holds null.
                    String regionId = SourceSettings.instance.region.getValue();
                    // The body holds the form fields, region and referer, plus a nested
                    // device_properties map. firmware is the SDK level as text, so API 33 gives
                    // "33". app_version joins the version name and code with an underscore, so
                    // name 5.2 with code 310 gives "5.2_310".
                    Map bodyMap = kotlin.collections.MapsKt.mapOf(
                            new kotlin.Pair<>("name", name),
                            new kotlin.Pair<>("email", email),
                            new kotlin.Pair<>("region_id", regionId == null ? "us" : regionId),
                            new kotlin.Pair<>("feedback", feedback),
                            new kotlin.Pair<>("referer", referer),
                            new kotlin.Pair<>("device_properties", kotlin.collections.MapsKt.mapOf(
                                new kotlin.Pair<>("platform", "Android"),
                                new kotlin.Pair<>("brand", RequestClient.Helpers.sanitize(Build.MANUFACTURER)),
                                new kotlin.Pair<>("model", RequestClient.Helpers.sanitize(Build.MODEL)),
                                new kotlin.Pair<>("firmware", String.valueOf(Build.VERSION.SDK_INT)),
                                new kotlin.Pair<>("app_version", app.binding.AppUtils.getVersionName() + "_" + app.binding.AppUtils.getVersionCode())
                            ))
                    );

                    // POSTs the JSON body with a User-Agent of the form android_mobile-<api
                    // version>-<SDK level>-<version name>_<version code>. Success goes to
                    // DispatchConsumer(feedbackFragment, 6), errors to the general error messenger
                    // and completion to TaskAdapter(feedbackFragment, 6).
                    io.reactivex.disposables.Disposable disposable = RequestClient.Helpers.post(thisUserApi, api,
                            new RequestBody.JsonBody(bodyMap),
                            kotlin.collections.CollectionsKt.listOf(
                                new ServiceHeader("User-Agent",
                                        "android_mobile-" +
                                                ApiClient2.ApiHelpers.getApiVersion(thisUserApi) +
                                                "-" + Build.VERSION.SDK_INT + "-" + app.binding.AppUtils.getVersionName() + "_" + app.binding.AppUtils.getVersionCode())
                            ), null, RequestDataType.RawPayload.INSTANCE,
                            null, 0, null, null,
                            null, 1000, null)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                new DispatchConsumer(feedbackFragment, 6),
                                ActionResultHandler.generalErrorMessenger,
                                new TaskAdapter(feedbackFragment, 6),
                                io.reactivex.internal.functions.Functions.emptyConsumer()
                            );
                    io.reactivex.disposables.CompositeDisposable compositeDisposable2 = feedbackFragment.compositeDisposable;
                    // Ties the request to the fragment's lifetime, as in the service-selection
                    // case.
                    compositeDisposable2.add(disposable);
                }
                break;
            case 7:
                ForgotPasswordFragment fragment6 = (ForgotPasswordFragment) target;
                int i6 = ForgotPasswordFragment.DEFAULT_STATE;
                // Nothing is read or sent unless the fragment reports it is ready.
                if (fragment6.isReady()) {
                    ((RGButton) fragment6.getView()
                            .findViewById(R.id.forgotPasswordResetButton))
                            .setLoading(true);
                    String email2 = ((EditText) fragment6.getView()
                            .findViewById(R.id.forgotPasswordEmailEditText))
                            .getText().toString();
                    AccountManager accountManager = AccountManager.instance;

                    // Issues a GET built on the account manager. Values go to
                    // ResultConsumers.logRatingError, errors go to the account lookup messenger
                    // after the doOnError step, and completion goes to TaskAdapter(fragment6, 8).
                    io.reactivex.disposables.Disposable resetRequest = RequestClient.Helpers.get(
                                    accountManager,
                                    ApiClient2.ApiHelpers.buildUrl(accountManager,
                                            "account/forgotpassword/" + (email2 == null ? "" : email2).toLowerCase(),
                                            null, null, null, SingleVariant.v3, 14, null),
                                    null, null, RequestDataType.RawPayload.INSTANCE,
                                    null, 0, null, null, null, 502, null)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            // A refused reset ends the spinner as the end does, so the button takes another try (the login form's error does the same).
                            .doOnError(io.reactivex.internal.functions.Functions.actionConsumer(new TaskAdapter(fragment6, 8)))
                            .subscribe(
                                    ResultConsumers.logRatingError,
                                    ActionResultHandler.accountLookupMessenger,
                                    new TaskAdapter(fragment6, 8),
                                    io.reactivex.internal.functions.Functions.emptyConsumer()
                            );
                    io.reactivex.disposables.CompositeDisposable compositeDisposable3 = fragment6.compositeDisposable;
                    // Adds the request to the fragment's composite so it is disposed with the
                    // fragment's other subscriptions.
                    compositeDisposable3.add(resetRequest);
                }
                break;
            case 8:
                ShowItemViewHolder itemView = (ShowItemViewHolder) target;
                int i8 = ShowItemViewHolder.UNSET;
                Show show = itemView.show;
                // A holder with no bound show ignores the click.
                if (show != null) {
                    RGRouter.ActionSheetPresenter actionSheetPresenter = RGRouter.ActionSheetPresenter.instance;
                    String summary = ItemSource.ItemFields.getItemSummary(show);
                    Integer position = itemView.getAdapterPosition();
                    // Opens the show options sheet for the show's summary, passing the holder's
                    // adapter position as the cell position.
                    MediaActions.showShowOptionsById(actionSheetPresenter, summary, null, PromoSurface.poster, new CellPosition(null, position));
                    break;
                }
                break;
            case 9:
                TextButtonHolder holder3 = (TextButtonHolder) target;
                int i10 = TextButtonHolder.UNSET;
                // The holder's optional callback. When it is null, the click does nothing.
                kotlin.jvm.functions.Function0<kotlin.Unit> function0 = holder3.onClick;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            default:
                // Reached for every action value outside 0 to 9.
                DiscoverTabViewHolder discoverTabViewHolder = (DiscoverTabViewHolder) target;
                DiscoverTabViewHolder.Companion companion = DiscoverTabViewHolder.Companion;
                // Logs a browse-section click with the movies filter, then presents browse with
                // the holder's adapter position as the cell position.
                app.util2.AppUtils.trackMixpanelEvent(new UiEvent.ClickBrowseSection(LibraryFilter.movies));
                RGRouter rGRouter = RGRouter.instance;
                Integer position = discoverTabViewHolder.getAdapterPosition();
                RGRouter2.presentBrowse(rGRouter, null, new CellPosition(null, position), 1);
                break;
        }
    }
}
