/*
 * Maps items flowing through an RxJava stream, choosing one of ten unrelated transformations
 * (cases 0 to 8 plus a default) by an integer fixed at construction. Each instance pairs that
 * index with one captured object whose expected type depends on the branch: a navigation item, a
 * filter function, a filters popup layout, a tracking action, a cast view model, a swipe-flow
 * state, an impression listener or a network request, while cases 1 and 3 ignore it. apply casts
 * both the capture and the incoming item to the types its branch needs, so a mismatched index,
 * capture or input fails with a ClassCastException. Branches share nothing beyond the two final
 * fields, so one instance can be applied any number of times.
 */
package app.dispatch;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cast.CastDevice;
import cast.Platform;

import app.cast.CastService;

import com.meltevik.dago.navigation.components.DagoNavigationBar;

import features.FeatureFlags;

import app.filter.FilterValue;
import app.filter.CollectionCardSource;

import app.filter2.Option;
import filtermodel.StreamFunctions;

import app.browse2.FilterOptionView;
import app.browse2.OptionRowView;
import app.browse2.OptionsFilterView;
import app.browse2.PopupOptionsView;
import app.browse2.RangeSliderView;
import app.browse2.ServicesFilterView;
import app.browse2.ToggleOptionsView;

import io.realm.RealmList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.content.MediaTitle;
import app.catalog.CollectionBackground;

import app.filters.FilterSelectCallback;
import app.filters.FiltersPopupLayout;
import app.ui.KeyedTransform;
import app.filters.PopupRegisterCallback;
import app.filters.PopupStoreCallback;
import app.filters.SelectionCallback;

import app.browse.SourceRepository;

import retry.RetryCounterFunction;

import app.model.TrackingAction;

import settings.AccountSettings;

import sorting.ViewPositionDescending;

import app.catalog.CollectionBackground;
import app.catalog.SourceSettings;

import app.details.MediaCastViewModel;
import app.details.SwipeFlowViewModel;

import impression.ImpressionTrackerLayoutListener;
import impression.NetworkSessionRequest;

import app.ui.KeyedTransform;
import app.ui.TrailerPlaybackFragment;

import app.binding.Optional;

/**
 * Stream mapping function that selects its behaviour by case index and works on a captured value.
 */
public final class CaseDispatcher implements io.reactivex.functions.Function {
    /**
     * Selects the branch in apply; 0 to 8 pick their own case and every other value, negatives
     * included, falls to the default retry branch.
     */
    public final int caseIndex;
    /**
     * Context for the chosen branch; its runtime type must match what that branch casts it to, and
     * cases 1 and 3 never read it.
     */
    public final Object capture;

    /**
     * The capture comes first and the index second, so callers must not swap the two arguments
     * when building an instance.
     */
    public CaseDispatcher(Object capture, int caseIndex) {
        this.caseIndex = caseIndex;
        this.capture = capture;
    }

    /**
     * Runs the branch picked by caseIndex on one stream item and returns its result; the result
     * type differs per branch (Optional, String, List, Boolean, enum or Observable), so callers
     * must know which case they built.
     */
    @Override
    public final Object apply(Object input) {
        int caseIndex = this.caseIndex;
        // Stays null unless case 6 finds a positive purchase price, so the purchase slot of the
        // price array is empty by default.
        String buyLabel = null;
        // Used only by case 5 as the value returned when the optional matches the captured action.
        boolean matches = true;
        switch (caseIndex) {
            // Ignores the input and wraps the captured item's secondChild in an Optional, so every
            // emission maps to the same destination.
            case 0:
                {
                    NavigationItem top = (NavigationItem) this.capture;
                    int defaultIndex = DagoNavigationBar.DEFAULT_INDEX;
                    NavigationTarget destination = top.secondChild;
                    return new Optional<>(destination);
                }
            // Input is a pair of source keys and a Boolean; returns the key of the best source the
            // account can use, or a fallback string.
            case 1:
                {
                    Pair pair = (Pair) input;
                    Iterable keys = (Iterable) pair.getFirst();
                    ArrayList found = new ArrayList<>();
                    // Keys with no entry in the shared source map are dropped, so unknown or
                    // duplicate-free filtering happens here before any subscription check.
                    for (String key : (Iterable<String>) keys) {
                        SourceRepository repository = SourceRepository.INSTANCE;
                        SourceSettings source = (SourceSettings) ((LinkedHashMap) SourceRepository.sources).get(key);
                        if (source != null) {
                            found.add(source);
                        }
                    }
                    ArrayList available = new ArrayList<>();
                    for (Object element : found) {
                        SourceSettings source = (SourceSettings) element;
                        AccountSettings.Companion companion = AccountSettings.Companion;
                        // A source survives if the account subscribes to its key or the source
                        // reports itself as always available.
                        if (AccountSettings.Subscriptions.sourceKeys().contains(source.key) || source.isAlwaysAvailable()) {
                            available.add(element);
                        }
                    }
                    // Sorting with ViewPositionDescending and taking the first element picks the
                    // highest-ranked available source; an empty list yields null here.
                    SourceSettings primary = (SourceSettings) CollectionsKt.firstOrNull(
                            CollectionsKt.sortedWith(available, ViewPositionDescending.INSTANCE));
                    String primaryKey;
                    if (primary == null) {
                        primaryKey = null;
                    } else {
                        primaryKey = primary.key;
                    }
                    // With no usable source the Boolean in the pair decides the fallback: true
                    // gives "free", false gives an empty string, so this branch never returns
                    // null. For example keys [a, b] where only b exists but is unsubscribed and
                    // not always available, with second = true, return "free".
                    if (primaryKey == null) {
                        if ((Boolean) pair.getSecond()) {
                            primaryKey = "free";
                        } else {
                            primaryKey = "";
                        }
                    }
                    return primaryKey;
                }
            // Input is a device list; the captured predicate keeps only devices it returns true
            // for.
            case 2:
                {
                    Function1 filter = (Function1) this.capture;
                    Iterable devices = (List) input;
                    // A null predicate means no filtering, and the original input list is returned
                    // as is rather than a copy.
                    if (filter != null) {
                        ArrayList matching = new ArrayList<>();
                        for (Object device : devices) {
                            if ((Boolean) filter.invoke((CastDevice) device)) {
                                matching.add(device);
                            }
                        }
                        devices = matching;
                    }
                    return devices;
                }
            // Input is a device list; returns a new list holding only devices whose platform
            // equals Platform.roku, in input order.
            case 3:
                {
                    Iterable devices = (List) input;
                    int requestCode = TrailerPlaybackFragment.REQUEST_CODE;
                    ArrayList rokuDevices = new ArrayList<>();
                    for (Object element : devices) {
                        CastDevice device = (CastDevice) element;
                        CastService service = CastService.INSTANCE;
                        Platform platform = device.getPlatform();
                        // Enum identity comparison; devices with a null platform are simply not
                        // matched.
                        if (platform == Platform.roku) {
                            rokuDevices.add(element);
                        }
                    }
                    return rokuDevices;
                }
            // Input is a list of filter options; builds one view per option for the captured popup
            // layout, using each option's subtype to choose the view class.
            case 4:
                {
                    FiltersPopupLayout layout = (FiltersPopupLayout) this.capture;
                    Iterable items = (List) input;
                    int defaultState = FiltersPopupLayout.DEFAULT_STATE;
                    ArrayList views = new ArrayList<>();
                    for (Option item : (Iterable<Option>) items) {
                        // Views receive only a weak reference to the layout, so the callbacks
                        // built below do not keep the layout alive on their own.
                        WeakReference reference = new WeakReference<>(layout);
                        ViewGroup group;
                        // Each branch copies the option's fields into the matching view's Config
                        // and constructs the view with the layout's context.
                        if (item instanceof Option.Collection2) {
                            Option.Collection2 optionRow = (Option.Collection2) item;
                            String title = optionRow.title;
                            CollectionBackground icon = optionRow.background;
                            io.reactivex.Observable<List<CollectionCardSource>> options = optionRow.options;
                            Function1<Integer, Option.Changes> changes = optionRow.changes;
                            Function1<Option.Changes, Unit> commit = optionRow.commit;
                            OptionRowView.Config config = new OptionRowView.Config(title, icon, options, changes, commit);
                            Context context = layout.getContext();
                            group = new OptionRowView(context, null, 0, config, 6);
                        } else if (item instanceof Option.Slider) {
                            Option.Slider range = (Option.Slider) item;
                            String title = range.title;
                            Integer icon = range.icon;
                            float minimum = range.minimum;
                            float maximum = range.maximum;
                            float step = range.step;
                            io.reactivex.Observable<Optional<Pair<Float, Float>>> selection = range.selection;
                            Function2<Float, Float, Option.Changes> changes = range.changes;
                            Function1<Option.Changes, Unit> commit = range.commit;
                            RangeSliderView.Config config = new RangeSliderView.Config(title, icon, minimum, maximum, step,
                                    selection, changes, commit);
                            Context context = layout.getContext();
                            group = new RangeSliderView(context, null, 0, config, 6);
                        } else if (item instanceof Option.Dropdown) {
                            // A fresh random id ties this dropdown's store callback, selection
                            // callback and selection stream together, so only entries keyed with
                            // this id reach this view.
                            String groupId = UUID.randomUUID().toString();
                            PopupStoreCallback storeCallback = new PopupStoreCallback(reference, groupId);
                            com.jakewharton.rxrelay2.BehaviorRelay subject = layout.selectionSubject;
                            KeyedTransform lookup = new KeyedTransform(groupId, 1);
                            // The selection stream is the layout's shared selection relay mapped
                            // through a transform keyed by this group id; dropdowns use mode 1 and
                            // groups use mode 0 of that transform.
                            io.reactivex.internal.operators.observable.ObservableMap selection = new io.reactivex.internal.operators.observable.ObservableMap<>(subject, lookup);
                            SelectionCallback selectionCallback = new SelectionCallback(reference, groupId);
                            Option.Dropdown groupItem = (Option.Dropdown) item;
                            Option.DropdownTitle title = groupItem.title;
                            io.reactivex.Observable<Boolean> isSet = groupItem.set;
                            List<Option.DropdownOption> options = groupItem.options;
                            Function1<Option.Changes, Unit> commit = groupItem.commit;
                            Function0<Option.Changes> clear = groupItem.clear;
                            FilterOptionView.FilterConfig config = new FilterOptionView.FilterConfig(storeCallback, selection,
                                    selectionCallback, title, isSet, options, commit, clear);
                            Context context = layout.getContext();
                            group = new FilterOptionView(context, null, 0, config, 6);
                        } else if (item instanceof Option.Group) {
                            // Groups also get their own random id, so two groups built from equal
                            // options still receive separate selection streams.
                            String groupId = UUID.randomUUID().toString();
                            PopupRegisterCallback registerCallback = new PopupRegisterCallback(reference, groupId);
                            com.jakewharton.rxrelay2.BehaviorRelay subject = layout.selectionSubject;
                            KeyedTransform lookup = new KeyedTransform(groupId, 0);
                            io.reactivex.internal.operators.observable.ObservableMap selection = new io.reactivex.internal.operators.observable.ObservableMap<>(subject, lookup);
                            FilterSelectCallback selectCallback = new FilterSelectCallback(reference, groupId);
                            Option.Group popupItem = (Option.Group) item;
                            Option.GroupTitle title = popupItem.title;
                            io.reactivex.Observable<Boolean> isSet = popupItem.set;
                            List<Option> children = popupItem.options;
                            Function1<Option.Changes, Unit> commit = popupItem.commit;
                            Function0<Option.Changes> clear = popupItem.clear;
                            PopupOptionsView.Config config = new PopupOptionsView.Config(registerCallback, selection,
                                    selectCallback, title, isSet, children, commit, clear);
                            Context context = layout.getContext();
                            group = new PopupOptionsView(context, null, 0, config, 6);
                        } else if (item instanceof Option.Popup) {
                            Option.Popup filterSet = (Option.Popup) item;
                            Option.PopupTitle title = filterSet.title;
                            io.reactivex.Observable<Boolean> isSet = filterSet.isSet;
                            List<Option> children = filterSet.items;
                            io.reactivex.Observable<Map<String, FilterValue>> filters = filterSet.filters;
                            Function1<Option.Changes, Unit> commit = filterSet.commit;
                            Function0<Option.Changes> clear = filterSet.clear;
                            OptionsFilterView.Config config = new OptionsFilterView.Config(title, isSet, children, filters,
                                    commit, clear);
                            Context context = layout.getContext();
                            group = new OptionsFilterView(context, null, 0, config, 6);
                        } else if (item instanceof Option.Toggle) {
                            Option.Toggle toggle = (Option.Toggle) item;
                            String title = toggle.title;
                            Function1<Option.Changes, Unit> commit = toggle.commit;
                            List<Option.ToggleOption> options = toggle.options;
                            ToggleOptionsView.Config config = new ToggleOptionsView.Config(title, commit, options);
                            Context context = layout.getContext();
                            group = new ToggleOptionsView(context, null, 0, config, 6);
                        } else if (item instanceof Option.Sources) {
                            Option.Sources services = (Option.Sources) item;
                            io.reactivex.Observable<List<String>> selection = services.selection;
                            Function1<List<String>, Option.Changes> changes = services.changes;
                            Function1<Option.Changes, Unit> commit = services.commit;
                            ServicesFilterView.Config config = new ServicesFilterView.Config(selection, changes, commit);
                            Context context = layout.getContext();
                            group = new ServicesFilterView(context, null, 0, config, 6);
                        } else {
                            group = null;
                        }
                        if (group != null) {
                            views.add(group);
                        }
                    }
                    // Returned views keep the order of the input options.
                    return views;
                }
            // Returns true when the optional's value is the captured tracking action, compared by
            // reference, and false otherwise.
            case 5:
                {
                    TrackingAction type = (TrackingAction) this.capture;
                    Optional optional = (Optional) input;
                    return optional.value != type ? false : matches;
                }
            // Input is a media title; builds an Optional of (store count, price labels) for the
            // captured cast view model, or an empty Optional when there is nothing to show.
            case 6:
                {
                    MediaCastViewModel viewModel = (MediaCastViewModel) this.capture;
                    MediaTitle media = (MediaTitle) input;
                    Optional result;
                    // A title with no stores always maps to an empty Optional, whatever the
                    // feature flags say.
                    if (media.getStores().isEmpty()) {
                        result = new Optional<>(null);
                    } else if (FeatureFlags.isPurchaseOptionsEnabled()) {
                        Object labels;
                        // Without the play-on experience flag the labels list is empty, but the
                        // store count is still reported.
                        if (FeatureFlags.canUsePlayOnExperience()) {
                            String[] prices = new String[2];
                            Iterable rentalCosts = CollectionsKt.listOf(
                                    new Double[]{media.getLowestRentalCostSd(), media.getLowestRentalCostHd()});
                            ArrayList<Double> positiveRentalCosts = new ArrayList<>();
                            for (Object cost : rentalCosts) {
                                // Zero and negative costs are dropped, so a title whose SD rent is
                                // 0.0 and HD rent is 3.99 gets a rent label from 3.99 only.
                                if (((Number) cost).doubleValue() > 0.0) {
                                    positiveRentalCosts.add((Double) cost);
                                }
                            }
                            Number lowestRent = CollectionsKt.minOrNull(positiveRentalCosts);
                            String rentLabel;
                            if (lowestRent == null) {
                                rentLabel = null;
                            } else {
                                double doubleValue = lowestRent.doubleValue();
                                // The expanded view model uses the long word; for a lowest rent of
                                // 3.99 this builds "Rent: $3.99" when expanded and "R: $3.99"
                                // otherwise.
                                rentLabel = new StringBuilder().append(viewModel.isExpanded ? "Rent" : "R").append(": $")
                                        .append(doubleValue).toString();
                            }
                            prices[0] = rentLabel;
                            Iterable purchaseCosts = CollectionsKt.listOf(
                                    new Double[]{media.getLowestPurchaseCostSd(), media.getLowestPurchaseCostHd()});
                            ArrayList<Double> positivePurchaseCosts = new ArrayList<>();
                            for (Object cost : purchaseCosts) {
                                if (((Number) cost).doubleValue() > 0.0) {
                                    positivePurchaseCosts.add((Double) cost);
                                }
                            }
                            Number lowestPurchase = CollectionsKt.minOrNull(positivePurchaseCosts);
                            if (lowestPurchase != null) {
                                double doubleValue = lowestPurchase.doubleValue();
                                // Same rule for purchases: lowest positive purchase cost 9.99
                                // gives "Buy: $9.99" or "B: $9.99".
                                buyLabel = new StringBuilder().append(viewModel.isExpanded ? "Buy" : "B").append(": $")
                                        .append(doubleValue).toString();
                            }
                            prices[1] = buyLabel;
                            // Null slots are removed, so labels hold zero, one or two strings,
                            // rent always before buy.
                            Iterable priceList = CollectionsKt.listOf(prices);
                            ArrayList presentPrices = new ArrayList<>();
                            labels = presentPrices;
                            for (String price : (Iterable<String>) priceList) {
                                if (price != null) {
                                    presentPrices.add(price);
                                }
                            }
                        } else {
                            labels = EmptyList.INSTANCE;
                        }
                        // The count is the size of all stores, not just stores with prices; for
                        // example three stores and only a rent price give (3, ["Rent: $3.99"]).
                        Integer count = media.getStores().size();
                        Pair pair = new Pair<>(count, labels);
                        result = new Optional<>(pair);
                    } else {
                        // With purchase options disabled only stores equal to the fixed store
                        // string count, and every match maps to the same entry.
                        RealmList stores = media.getStores();
                        ArrayList itunesStores = new ArrayList<>();
                        for (Object store : stores) {
                            if (Intrinsics.areEqual(store, "itunes")) {
                                itunesStores.add(store);
                            }
                        }
                        int capacity = CollectionsKt.collectionSizeOrDefault(itunesStores, 10);
                        ArrayList entries = new ArrayList<>(capacity);
                        for (Object store : itunesStores) {
                            List labels = CollectionsKt.listOf("Rent or Buy");
                            entries.add(new Pair("itunes", labels));
                        }
                        // Any matching store yields a count of 1 and the single label "Rent or
                        // Buy"; none yields an empty Optional, so other stores are ignored on this
                        // path.
                        if ((Pair) CollectionsKt.firstOrNull(entries) == null) {
                            result = new Optional<>(null);
                        } else {
                            Integer count = 1;
                            List labels = CollectionsKt.listOf("Rent or Buy");
                            Pair pair = new Pair<>(count, labels);
                            result = new Optional<>(pair);
                        }
                    }
                    return result;
                }
            // Classifies the incoming state against the captured one by comparing positions.
            case 7:
                {
                    SwipeFlowViewModel.State state = (SwipeFlowViewModel.State) this.capture;
                    SwipeFlowViewModel.State other = (SwipeFlowViewModel.State) input;
                    // An input position lower than the captured one maps to future, a higher one
                    // to past, and an equal one to current; for example captured 5 and input 3
                    // gives future.
                    return other.position.compareTo(state.position) < 0 ? SwipeFlowViewModel.Position.future
                            : other.position.compareTo(state.position) > 0 ? SwipeFlowViewModel.Position.past
                            : SwipeFlowViewModel.Position.current;
                }
            // Input is an attached fragment; delegates to the captured listener's observeFragment
            // and returns whatever stream it produces.
            case 8:
                {
                    ImpressionTrackerLayoutListener listener = (ImpressionTrackerLayoutListener) this.capture;
                    Fragment attachedFragment = (Fragment) input;
                    ImpressionTrackerLayoutListener.Companion companion = ImpressionTrackerLayoutListener.Companion;
                    return listener.observeFragment(attachedFragment);
                }
            // Any index outside 0 to 8 lands here: the input is an error stream, and the result is
            // the stream a retry operator resubscribes on.
            default:
                {
                    NetworkSessionRequest request = (NetworkSessionRequest) this.capture;
                    io.reactivex.Observable errors = (io.reactivex.Observable) input;
                    // A new counter is made on each apply call, so attempts are counted per error
                    // stream and never shared between separate retry chains.
                    AtomicInteger attempts = new AtomicInteger();
                    RetryCounterFunction counter = new RetryCounterFunction(attempts, request, 6);
                    // takeWhile passes errors on while the counter function allows, ending the
                    // stream once it refuses, and each passed item is then flattened with FLATTEN
                    // with no limit on concurrent inner streams.
                    return new io.reactivex.internal.operators.observable.ObservableTakeWhile<>(errors, counter).flatMap(StreamFunctions.FLATTEN, false, Integer.MAX_VALUE);
                }
        }
    }
}
