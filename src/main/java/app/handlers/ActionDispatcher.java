/*
 * Routes one RxJava Consumer callback to one of many unrelated actions, chosen by an integer kind
 * fixed at construction. These actions update adapters and views, track UI events, open a dialog,
 * start account registration, refresh stored cast devices or post notifications. Each kind expects
 * its own pairing of target object and emitted value, and casts both inside its branch, so a
 * mismatched pair fails with ClassCastException on the first emission. The two fields are final
 * and the locals declared at the top of accept are reset on every call, so nothing carries over
 * from one emission to the next.
 */
package app.handlers;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.browse.AccountManager;
import app.browse.ApiService;
import app.account.RegisterCallback;
import app.browse.collection.SourceSettings;
import app.adholder.SegmentHolder;
import app.auth.login.SignUpEmailFragment;
import app.binding.AppUtils;
import app.binding.CaseConsumer;
import app.binding.EventConsumer;
import app.binding.LoggingConsumer;
import app.binding.Optional;
import app.binding.ResultConsumers;
import app.binding.RunnableTask;
import app.binding.UiConsumer;
import app.cast.CastService;
import app.casting.DeviceSourceSubscriber;
import app.casting.RokuDevice2;
import app.casting.RokuDevice;
import app.casting.WebOsDevice;
import app.catalog.ApiVersion;
import app.catalog.DeeplinkHandler;
import app.content.Show;
import app.browse.SourceRepository;
import app.browse.collection.ListingTracker;
import app.data.UserSourcesStore;
import app.deeplink.IpInfoSelectionListener;
import app.deeplink.ManualIpHintViewFactory;
import app.deeplink.NullableBooleanMapper;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import cast.discovery.DeviceCollection;
import adplacement.MediaCollectionItem;
import app.event.ClickRegionSelector;
import app.event.MixpanelEventLog;
import app.event.Section;
import app.event.UiEvent;
import app.filters.FiltersPopupLayout;
import app.details.FilterViewModel;
import app.mediadetails.sourcead.SourceAdFragment;
import app.model.EmptyStateType;
import app.model.SheetItem;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.notification.NotificationCenter;
import app.onboarding.MovieCardHolder;
import realmaccess.RealmProvider;
import app.home.rows.Row;
import cast.SsdpResponse;
import app.sync.SourcesSync;
import app.tasks.DeviceCallable;
import app.tracking.EventTracker;
import app.ui.DeviceConsumer;
import app.ui.CastManualIpFragment;
import app.ui.MixpanelLoggingFragment;
import app.ui.RegionChangedFragment;
import app.ui.RouletteFragment;
import app.ui.SwipeFilterFragment;
import ui.settingstab.SettingsTabServiceHolder;
import app.browse.collection.SourceOrderComparator;
import com.gitlab.mvysny.konsumexml.Konsumer;
import app.view.ErrorLogger;
import app.view.ViewUtils;
import app.home2.WatchNextPresenter;
import app.home2.WatchNextTab;
import app.popup.PopupFragment2;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.reelgood.extensions.ImageViewKt;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.internal.OsResults;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.observable.ObservableJust;

public final class ActionDispatcher implements Consumer {
    /**
     * Selects the branch in accept. Values 0 through 16 have their own cases, and every other
     * value, negative ones included, falls to the deeplink branch.
     */
    public final int kind;
    /**
     * Receiver of the action. Its runtime type must match the branch picked by kind, because each
     * case casts it without checking.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind, the reverse of the field order.
     */
    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Fallback empty-state type for kinds 7 and 8 when the store yields none. The index counts
        // rows in those same branches, and document holds a parsed description in kind 15. The
        // password starts empty, so a null field text in kind 6 becomes an empty string.
        EmptyStateType emptyState = EmptyStateType.none;
        int index = 0;
        Konsumer document = null;
        String password = "";
        switch (this.kind) {
            case 0: {
                RGApplication application = (RGApplication) this.target;
                Long time = (Long) value;
                RGApplication instance = RGApplication.instance;
                Intrinsics.checkNotNullParameter(application, "this$0");
                // Discovery starts only while the application is in the foreground, so background
                // emissions are dropped. The emitted time value is not read.
                if (application.isForeground) {
                    ClickRegionSelector backgroundCheck = ClickRegionSelector.backgroundCheck;
                    CastService.INSTANCE.startDiscovery(5, backgroundCheck);
                }
                return;
            }
            case 1: {
                CastManualIpFragment fragment = (CastManualIpFragment) this.target;
                kotlin.Unit unit = (kotlin.Unit) value;
                int defaultValue = CastManualIpFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RGRouter.ListingPresenter presenter = RGRouter.ListingPresenter.INSTANCE;
                Section section = fragment.section;
                Intrinsics.checkNotNullParameter(section, "section");
                // The open event is tracked before the dialog is built. The matching close event
                // below is handed to the dialog, so both carry the same section.
                EventTracker.track(new UiEvent.ClickFindIPInfo("roku", section));
                ManualIpHintViewFactory hintViewFactory = ManualIpHintViewFactory.INSTANCE;
                NullableBooleanMapper booleanMapper = NullableBooleanMapper.INSTANCE;
                IpInfoSelectionListener selectionListener = new IpInfoSelectionListener(presenter);
                Application application = RGApplication.instance;
                String title;
                // Either a null application instance or a null string lookup leaves the title
                // empty instead of failing. The message below follows the same rule.
                if (application == null
                        || (title = application.getString(R.string.remote_manual_device_where_find_ip_roku_title)) == null) {
                    title = "";
                }
                Application application2 = RGApplication.instance;
                String message;
                if (application2 == null
                        || (message = application2.getString(R.string.remote_manual_device_where_find_ip_roku_message)) == null) {
                    message = "";
                }
                // The sheet gets a single button item labelled FAQ.
                List list = kotlin.collections.CollectionsKt.listOf(new SheetItem.ButtonItem("FAQ", 20));
                UiEvent.CloseFindIPInfo closeFindIPInfo = new UiEvent.CloseFindIPInfo("roku", section);
                // Most optional slots are passed as null. Selections in the sheet go to the
                // listener that wraps the listing presenter, and the trailing integer is passed
                // through as given.
                RGRouter2.showDialog(RGRouter.INSTANCE, title, message, null, null, true, list, null, selectionListener,
                        null, booleanMapper, closeFindIPInfo, null, null, hintViewFactory, null, 22860);
                return;
            }
            case 2: {
                SwipeFilterFragment fragment = (SwipeFilterFragment) this.target;
                SwipeFilterFragment.Selection selection = (SwipeFilterFragment.Selection) value;
                int defaultValue = SwipeFilterFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only the id of the emitted item is passed on. What selecting means is left to
                // the fragment.
                fragment.select(selection.item.id);
                return;
            }
            case 3: {
                MixpanelLoggingFragment.LoggingRootAdapter adapter = (MixpanelLoggingFragment.LoggingRootAdapter) this.target;
                Iterable events = (ArrayList) value;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(events, "it");
                // Presizes the row list to the event count, or to 10 when the iterable is not a
                // Collection.
                int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(events, 10);
                ArrayList rows = new ArrayList<>(size);
                // Each logged event becomes exactly one row, in the same order.
                for (MixpanelEventLog event : (Iterable<MixpanelEventLog>) events) {
                    rows.add(new Row.MixpanelEventLogRow(event));
                }
                // Replaces the adapter's list with a fresh copy and then redraws every row. The
                // previous items are discarded, not merged.
                adapter.items = new ArrayList<>(rows);
                adapter.notifyDataSetChanged();
                return;
            }
            case 4: {
                RegionChangedFragment fragment = (RegionChangedFragment) this.target;
                int defaultValue = RegionChangedFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An existing account continues the flow directly. Otherwise the router launches
                // with the application context, falling back to the fragment's own context when
                // the application instance is null.
                if (fragment.hasAccount()) {
                    fragment.proceed(null);
                } else {
                    RGRouter router = RGRouter.INSTANCE;
                    Context context = RGApplication.instance;
                    RGRouter2.launch$default(router, context == null ? fragment.requireContext() : context, null, null, 6);
                }
                return;
            }
            case 5: {
                FiltersPopupLayout filtersView = (FiltersPopupLayout) this.target;
                List filters = (List) value;
                int defaultValue = RouletteFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(filtersView, "$filtersView");
                Intrinsics.checkNotNullExpressionValue(filters, "it");
                // Forwards the new filter list to the layout's subject, so its subscribers receive
                // the latest filters.
                filtersView.mediaSubject.onNext(filters);
                return;
            }
            case 6: {
                SignUpEmailFragment fragment = (SignUpEmailFragment) this.target;
                kotlin.Unit unit = (kotlin.Unit) value;
                int defaultValue = SignUpEmailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Nothing happens until the form reports ready, so an emission from an incomplete
                // form sends no request.
                if (fragment.isReady()) {
                    View buttonRoot = fragment.getView();
                    ((RGButton) (buttonRoot == null ? null : buttonRoot.findViewById(R.id.signUpEmailSignUpButton)))
                            .setLoading(true);
                    View emailRoot = fragment.getView();
                    String email = ((EditText) (emailRoot == null ? null
                            : emailRoot.findViewById(R.id.signUpEmailEmailEditText))).getText().toString();
                    View nameRoot = fragment.getView();
                    String name = ((EditText) (nameRoot == null ? null
                            : nameRoot.findViewById(R.id.signupEmailNameEditText))).getText().toString();
                    View passwordRoot = fragment.getView();
                    String passwordText = ((EditText) (passwordRoot == null ? null
                            : passwordRoot.findViewById(R.id.signUpEmailPasswordEditText))).getText().toString();
                    boolean emailOptIn = fragment.isEmailOptIn();
                    AccountManager accountManager = AccountManager.INSTANCE;
                    // Null field texts become empty strings. The password was initialised empty,
                    // so it takes the field text only when that text is not null.
                    if (email == null) {
                        email = "";
                    }
                    if (name == null) {
                        name = "";
                    }
                    if (passwordText != null) {
                        password = passwordText;
                    }
                    String lowercaseEmail = email.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowercaseEmail, "(this as java.lang.String).toLowerCase()");
                    String hashedPassword = accountManager.hashPassword(password, lowercaseEmail);
                    String url = ApiService.DefaultImpls.buildUrl(accountManager, "account/register", null, null, null,
                            ApiVersion.v3, 14, null);
                    Map sources = accountManager.getSourcesMap();
                    // The body carries eight fields. The email is lowercased again for the body,
                    // while RegisterCallback below receives the email as typed.
                    kotlin.Pair[] pairs = new kotlin.Pair[8];
                    pairs[0] = new kotlin.Pair<>("name", name);
                    String lowercaseEmail2 = email.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowercaseEmail2, "(this as java.lang.String).toLowerCase()");
                    pairs[1] = new kotlin.Pair<>("email", lowercaseEmail2);
                    Boolean optIn = emailOptIn;
                    pairs[2] = new kotlin.Pair<>("email_opt_in", optIn);
                    pairs[3] = new kotlin.Pair<>("password", hashedPassword);
                    pairs[4] = new kotlin.Pair<>("unhashed_password", password);
                    pairs[5] = new kotlin.Pair<>("sources", sources);
                    pairs[6] = new kotlin.Pair<>("language_id", "en");
                    SourceRepository.Companion companion = SourceRepository.Companion;
                    String regionId = SourceRepository.Store.region.getRegionId();
                    // A null or empty region id falls back to "us". For example, an unset region
                    // sends region_id "us", and a set id of "ca" is sent unchanged.
                    String region = regionId == null || regionId.length() == 0 ? "us" : regionId;
                    pairs[7] = new kotlin.Pair<>("region_id", region);
                    Map body = kotlin.collections.MapsKt.mapOf(pairs);
                    // The registration response is observed on the Android main thread.
                    // RegisterCallback receives the email and password, and the remaining nulls
                    // and the trailing integer are passed through as given.
                    io.reactivex.Observable registration = RequestClient.DefaultImpls.request(accountManager, url,
                            new RequestBody.JsonBody(body), null, null, null, null, 0,
                            new RegisterCallback(email, password), null, null, 892, null).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    // Emitted values are ignored. Errors go to the register-error logger, and
                    // completion runs the fragment task built with kind 7.
                    UiConsumer onNext = UiConsumer.IGNORE;
                    ResultConsumers onError = ResultConsumers.logRegisterError;
                    RunnableTask onComplete = new RunnableTask(fragment, 7);
                    Consumer<Object> onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
                    // Both subscriptions are added to the fragment's CompositeDisposable.
                    // Disposing that container cancels the request and the login listener
                    // together.
                    io.reactivex.disposables.Disposable registrationSubscription = registration.subscribe(onNext, onError, onComplete, onSubscribe);
                    io.reactivex.disposables.CompositeDisposable disposables = fragment.compositeDisposable;
                    Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
                    disposables.add(registrationSubscription);
                    // Login events are observed on the main thread and handled by the fragment
                    // consumer built with kind 9. Errors fall to RxJava's missing-error handler.
                    io.reactivex.disposables.Disposable loginSubscription = AccountManager.loginEvents.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new UiConsumer(fragment, 9), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, onSubscribe);
                    io.reactivex.disposables.CompositeDisposable disposables2 = fragment.compositeDisposable;
                    Intrinsics.checkParameterIsNotNull(disposables2, "compositeDisposable");
                    disposables2.add(loginSubscription);
                }
                return;
            }
            case 7: {
                WatchNextTab tab = (WatchNextTab) this.target;
                ArrayList shows = (ArrayList) value;
                Intrinsics.checkNotNullParameter(tab, "this$0");
                // The list always opens with one visible header row built from the tab's view
                // model, whether or not any shows arrived.
                Row[] headerRows = new Row[1];
                FilterViewModel header = tab.watchNextViewModel;
                Row headerRow = new Row.WatchNextTabHeaderRow(header);
                headerRow.visible = true;
                headerRows[0] = headerRow;
                ArrayList rows = kotlin.collections.CollectionsKt.arrayListOf(headerRows);
                // An empty list adds one loading/empty-state row fed by the coming-soon store. The
                // empty-state type stays none when the store gives no type.
                if (shows.isEmpty()) {
                    ListingTracker defaultStore = ListingTracker.instance;
                    ListingTracker store = ListingTracker.INSTANCE;
                    EmptyStateType type = paging.PagingExtensionsKt.toFiltersSet(store.comingSoon);
                    if (type != null) {
                        emptyState = type;
                    }
                    io.reactivex.Observable items = paging.PagingExtensionsKt.toFlowableLatest(store.comingSoon);
                    String title = emptyState.getTitle();
                    // The title comes from the chosen empty-state type. It is wrapped in an
                    // Observable that emits this one item and then completes.
                    MediaCollectionItem.EmptyState content = new MediaCollectionItem.EmptyState(title, emptyState);
                    ObservableJust just = new ObservableJust<>(content);
                    Row emptyRow = new Row.LoadingEmptyStateRow(items, just);
                    emptyRow.visible = true;
                    rows.add(emptyRow);
                } else {
                    int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(shows, 10);
                    ArrayList showRows = new ArrayList<>(size);
                    for (Object item : shows) {
                        int next = index + 1;
                        // Guards against the counter wrapping past Integer.MAX_VALUE. Each show
                        // row gets its zero-based position: three shows give positions 0, 1 and 2,
                        // placed after the header.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String id = ((Show) item).getId();
                        showRows.add(new Row.ComingSoonShowRow(id, index));
                        index = next;
                    }
                    rows.addAll(showRows);
                }
                // The tab's items are replaced, not appended, before the redraw.
                tab.items = rows;
                tab.notifyDataSetChanged();
                return;
            }
            case 8: {
                // Same construction as kind 7, except that it reads the watch-next store and picks
                // a row type for each show.
                WatchNextPresenter presenter = (WatchNextPresenter) this.target;
                ArrayList shows = (ArrayList) value;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Row[] headerRows = new Row[1];
                FilterViewModel header = presenter.watchNextTabViewModel;
                Row headerRow = new Row.WatchNextTabHeaderRow(header);
                headerRow.visible = true;
                headerRows[0] = headerRow;
                ArrayList rows = kotlin.collections.CollectionsKt.arrayListOf(headerRows);
                if (shows.isEmpty()) {
                    ListingTracker defaultStore = ListingTracker.instance;
                    ListingTracker store = ListingTracker.INSTANCE;
                    // The store passed here is watchNext, where kind 7 uses comingSoon; otherwise
                    // the empty-state path is the same.
                    EmptyStateType type = paging.PagingExtensionsKt.toFiltersSet(store.watchNext);
                    if (type != null) {
                        emptyState = type;
                    }
                    io.reactivex.Observable items = paging.PagingExtensionsKt.toFlowableLatest(store.watchNext);
                    String title = emptyState.getTitle();
                    MediaCollectionItem.EmptyState content = new MediaCollectionItem.EmptyState(title, emptyState);
                    ObservableJust just = new ObservableJust<>(content);
                    Row emptyRow = new Row.LoadingEmptyStateRow(items, just);
                    emptyRow.visible = true;
                    rows.add(emptyRow);
                } else {
                    int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(shows, 10);
                    ArrayList showRows = new ArrayList<>(size);
                    // Positions count every show in order, whichever row type each one gets.
                    for (Object item : shows) {
                        int next = index + 1;
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Show show = (Show) item;
                        Row row;
                        // Shows with an episode get the episode row layout
                        if (show.getEpisode() != null) {
                            String id = show.getId();
                            row = new Row.WatchNextEpisodeRow(id, index);
                        } else {
                            String id = show.getId();
                            row = new Row.ComingSoonShowRow(id, index);
                        }
                        showRows.add(row);
                        index = next;
                    }
                    rows.addAll(showRows);
                }
                // Items are replaced wholesale, as in kind 7.
                presenter.items = rows;
                presenter.notifyDataSetChanged();
                return;
            }
            case 9: {
                SegmentHolder holder = (SegmentHolder) this.target;
                Integer position = (Integer) value;
                int defaultValue = SegmentHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Details are selected for any position other than 0, and also when the position
                // is null. Only position 0 deselects.
                holder.setDetailsSelected(position == null || position.intValue() != 0);
                return;
            }
            case 10: {
                SettingsTabServiceHolder holder = (SettingsTabServiceHolder) this.target;
                ArrayList sources = (ArrayList) value;
                int stable = SettingsTabServiceHolder.$stable;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The emitted list is not read. Logos are rebuilt from the repository's full
                // source names, sorted by a comparator built from the current selection.
                List<String> selectedSources = SourceSettings.instance.getSelectedSources();
                LinearLayout servicesLayout = (LinearLayout) holder.view.findViewById(R.id.settingsTabSelectedServicesLinearLayout);
                SourceRepository.Companion companion = SourceRepository.Companion;
                Iterable sortedNames = kotlin.collections.CollectionsKt.sortedWith(SourceRepository.Store.getSourceNames(), new SourceOrderComparator(selectedSources));
                // Existing rows are removed first, so repeated emissions do not stack duplicate
                // logos.
                servicesLayout.removeAllViews();
                ArrayList logos = new ArrayList<>();
                int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortedNames, 10);
                ArrayList logoViews = new ArrayList<>(size);
                for (String sourceName : (Iterable<String>) sortedNames) {
                    Context context = holder.view.getContext();
                    ImageView logo = new ImageView(context);
                    // A placeholder image is set before the source logo is loaded into the view.
                    logo.setImageResource(R.drawable.ic_launcher_foreground);
                    // Each logo is 60 by 30 dp converted to pixels. With weight 1, the logos share
                    // any spare row width equally.
                    int width = AppUtils.dpToPixels(60);
                    int height = AppUtils.dpToPixels(30);
                    logo.setLayoutParams(new LinearLayout.LayoutParams(width, height, 1.0F));
                    ImageViewKt.loadSourceImage(logo, sourceName, 4, null, null, null, 28);
                    logoViews.add(logo);
                }
                logos.addAll(logoViews);
                // Logos per row depend on the screen width in dp
                Iterable rowsOfLogos = kotlin.collections.CollectionsKt.chunked(logos,
                        Math.max(1,
                        (int) Math.rint(AppUtils.pixelsToDp(Resources.getSystem().getDisplayMetrics().widthPixels)
                        / (ErrorLogger.isTablet() ? 180.0 : 90.0))));
                // The chunk size is the screen width in dp divided by 180 on tablets or 90
                // otherwise, rounded and never below 1. A 411 dp phone gives 411/90 = 4.57,
                // rounded to 5 logos per row, so 10 logos form two rows.
                int rowCount = kotlin.collections.CollectionsKt.collectionSizeOrDefault(rowsOfLogos, 10);
                ArrayList rowLayouts = new ArrayList<>(rowCount);
                Iterator iterator = rowsOfLogos.iterator();
                while (iterator.hasNext()) {
                    Iterable rowLogos = (List) iterator.next();
                    Context context = holder.view.getContext();
                    LinearLayout rowLayout = new LinearLayout(context);
                    // Orientation 0 is horizontal and gravity 8388611 is start. The layout params
                    // make each row wrap-content wide and match-parent tall, with weight 1.
                    rowLayout.setOrientation(0);
                    rowLayout.setGravity(8388611);
                    rowLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -1, 1.0F));
                    // Divider mode 2 draws dividers only between children, never before the first
                    // or after the last.
                    rowLayout.setShowDividers(2);
                    Context viewContext = holder.view.getContext();
                    Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
                    Resources resources = viewContext.getResources();
                    // ResourcesCompat.getDrawable(resources, id, null), inlined: the platform call below
                    rowLayout.setDividerDrawable(resources.getDrawable(R.drawable.rg_divider_vertical_16dp, null));
                    for (ImageView logo : (Iterable<ImageView>) rowLogos) {
                        rowLayout.addView(logo);
                    }
                    rowLayouts.add(rowLayout);
                }
                // Rows are attached only after all of them are built, in chunk order.
                for (LinearLayout rowLayout : (ArrayList<LinearLayout>) rowLayouts) {
                    servicesLayout.addView(rowLayout);
                }
                // forceLayout marks the container dirty and requestLayout schedules a pass, so the
                // new rows get measured.
                servicesLayout.forceLayout();
                servicesLayout.requestLayout();
                return;
            }
            case 11: {
                TextView titleLabel = (TextView) this.target;
                app.drawable.Rect2 bounds = (app.drawable.Rect2) value;
                int initialValue = MovieCardHolder.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(titleLabel, "$titleLabel");
                int boundsTop = bounds.top;
                // Max lines come from the label's screen top plus its text size, minus the bounds
                // top, divided by 28 using integer division. A top of 500, a text size of 40 and a
                // bounds top of 400 give (500+40-400)/28 = 5 lines.
                int maxLines = (ViewUtils.getScreenRect(titleLabel).top + (int) titleLabel.getTextSize() - boundsTop) / 28;
                // A result of 0 is raised to 1, so the title never gets zero lines.
                titleLabel.setMaxLines(maxLines != 0 ? maxLines : 1);
                return;
            }
            case 12: {
                SourceAdFragment fragment = (SourceAdFragment) this.target;
                kotlin.Pair pair = (kotlin.Pair) value;
                int defaultValue = SourceAdFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both Optionals unwrap to items that may be null: the first is the previous ad,
                // the second the current one.
                SourceAdFragment.AdItem previous = (SourceAdFragment.AdItem) ((Optional) pair.getFirst()).value;
                SourceAdFragment.AdItem current = (SourceAdFragment.AdItem) ((Optional) pair.getSecond()).value;
                // Nothing is bound without a current item. The last argument is true exactly when
                // a previous item exists.
                if (current != null) {
                    fragment.bind(current, previous, previous != null);
                }
                return;
            }
            case 13: {
                LinearLayout contentView = (LinearLayout) this.target;
                Iterable newViews = (List) value;
                Intrinsics.checkNotNullParameter(contentView, "$contentView");
                // All children are cleared before the new views are added, so the container shows
                // only the latest list.
                contentView.removeAllViews();
                Intrinsics.checkNotNullExpressionValue(newViews, "newViews");
                int position = 0;
                for (Object item : newViews) {
                    int next = position + 1;
                    if (position < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    View view = (View) item;
                    // A divider goes before every view except the first, so three views get two
                    // dividers.
                    if (position > 0) {
                        PopupFragment2.Layouts.INSTANCE.addDivider(contentView, false);
                    }
                    contentView.addView(view);
                    position = next;
                }
                return;
            }
            case 14: {
                DeviceCollection collection = (DeviceCollection) this.target;
                String newIp = (String) value;
                Intrinsics.checkNotNullExpressionValue(newIp, "newIP");
                Objects.requireNonNull(collection);
                // An empty IP string skips the refresh entirely and leaves the previous discovery
                // subscriptions running.
                if (newIp.length() != 0) {
                    // Collects every subscription of this round, so the whole round can be
                    // disposed at once.
                    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
                    Realm realm = RealmProvider.INSTANCE.getRealm();
                    // Each query first checks that the Realm instance is still valid. Its results
                    // are then iterated once here.
                    realm.checkIfValid();
                    RealmResults rokuDevices = new RealmQuery<>(realm, RokuDevice2.class).findAll();
                    Iterator rokuIterator = rokuDevices.iterator();
                    while (rokuIterator.hasNext()) {
                        RokuDevice2 rokuDevice = (RokuDevice2) rokuIterator.next();
                        timber.log.Timber.Forest.d(Intrinsics.stringPlus("Roku Device Found In Realm: ", rokuDevice));
                        Objects.requireNonNull(rokuDevice);
                        DeviceCallable callable = new DeviceCallable(rokuDevice, 7);
                        // Each stored device gets its own pipeline, observed on the main thread.
                        // take(1) ends the pipeline after its first emission, so a device reports
                        // at most once per round.
                        disposables.add(new io.reactivex.internal.operators.observable.ObservableCreate<>(callable).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).take(1L)
                                .subscribe(new CaseConsumer(collection, rokuDevice, 4), ResultConsumers.logSyncError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
                    }
                    realm.checkIfValid();
                    RealmResults webOsDevices = new RealmQuery<>(realm, WebOsDevice.class).findAll();
                    Iterator webOsIterator = webOsDevices.iterator();
                    while (webOsIterator.hasNext()) {
                        WebOsDevice webOsDevice = (WebOsDevice) webOsIterator.next();
                        timber.log.Timber.Forest.d(Intrinsics.stringPlus("WebOS Device Found In Realm: ", webOsDevice));
                        Objects.requireNonNull(webOsDevice);
                        DeviceSourceSubscriber source = new DeviceSourceSubscriber(webOsDevice, 0);
                        disposables.add(new io.reactivex.internal.operators.observable.ObservableCreate<>(source).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).take(1L)
                                .subscribe(new DeviceConsumer(collection, webOsDevice, 2), EventConsumer.CASE_26, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
                    }
                    realm.checkIfValid();
                    RealmResults dialDevices = new RealmQuery<>(realm, RokuDevice.class).findAll();
                    Iterator dialIterator = dialDevices.iterator();
                    while (dialIterator.hasNext()) {
                        RokuDevice dialDevice = (RokuDevice) dialIterator.next();
                        timber.log.Timber.Forest.d(Intrinsics.stringPlus("DIAL Device Found In Realm: ", dialDevice));
                        // Devices of this class also fire a launch request before their status
                        // pipeline is set up. It is subscribed with no handlers and kept in the
                        // same round.
                        disposables.add(dialDevice.createLaunchRequest().subscribe());
                        DeviceCallable callable = new DeviceCallable(dialDevice, 6);
                        disposables.add(new io.reactivex.internal.operators.observable.ObservableCreate<>(callable).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).take(1L)
                                .subscribe(new CaseConsumer(collection, dialDevice, 5), ResultConsumers.logLoginError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
                    }
                    // The previous round is disposed only after the new one is fully built, and is
                    // then replaced. At most one round's subscriptions stay attached to the
                    // collection.
                    io.reactivex.disposables.CompositeDisposable previous = collection.discoveryDisposable;
                    if (previous != null) {
                        previous.dispose();
                    }
                    collection.discoveryDisposable = disposables;
                }
                return;
            }
            case 15: {
                SsdpResponse service = (SsdpResponse) this.target;
                Intrinsics.checkNotNullParameter(service, "$service");
                // A value that is not a Konsumer leaves document null, so no description is read.
                if (value instanceof Konsumer) {
                    document = (Konsumer) value;
                }
                if (document != null) {
                    service.readDescription(document);
                }
                // The priority is set to 3000 whether or not a description was parsed.
                service.priority = 3000;
                return;
            }
            case 16: {
                UserSourcesStore store = (UserSourcesStore) this.target;
                Map sources = (Map) value;
                Intrinsics.checkNotNullParameter(store, "this$0");
                // Any emitted sources map schedules a sync for this store. The map's contents are
                // not read here.
                SourcesSync.Scheduler.schedule(store);
                return;
            }
            default: {
                DeeplinkHandler handler = (DeeplinkHandler) this.target;
                DeeplinkHandler.OpenResult result = (DeeplinkHandler.OpenResult) value;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                // Only the application-fallback and Play Store results post a notification, with
                // the handler as sender. Every other result, and null, does nothing.
                if (result != null) {
                    switch (result) {
                        case openedApplicationFallback:
                            NotificationCenter.Companion.getInstance().postNotification(handler,
                                    NotificationCenter.NotificationType.PLATFORM_FALLBACK_USED, null);
                            break;
                        case openedPlayStore:
                            NotificationCenter.Companion.getInstance().postNotification(handler,
                                    NotificationCenter.NotificationType.OPEN_PLAYSTORE_PAGE, null);
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
        }
    }
}
