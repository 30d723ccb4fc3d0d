/*
 * Packs several unrelated Rx consumer bodies into one class, choosing among them by kind and
 * reading three untyped captured arguments whose types differ per kind. Kind 0 rebuilds a stack of
 * filter views from a filter config, and kind 1 turns typed text into a session join or an error
 * message. Kind 2 reacts to a remote key press, kind 3 positions a popup inside a layout from an
 * emitted rectangle, and any other kind runs up to three callbacks. Callers must pass arguments of
 * exactly the types the chosen kind casts to, or accept() throws a ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.analytics.tracking.AnalyticsTracker;
import app.avatar.CaseMapper;
import app.avatar.StateMapper2;
import app.base.BaseFragment;
import app.binding.ErrorConsumer;
import app.binding.Optional;
import binding.RxBindings;
import app.binding.SelectionPredicate;
import app.browse2.FilterOptionView;
import app.browse2.RangeSliderView;
import app.browse2.TitledListView;
import app.browse2.ToggleOptionsView;
import app.details.SwipeUrlPattern;
import app.drawable.Rect2;
import app.filter.CollectionCardSource;
import app.filter2.CollectionFilterViewModel;
import app.filter2.Option;
import app.filters.FiltersPopupLayout;
import app.filters.FiltersPopupViewConfig;
import app.messages.MessageCenter;
import app.messages.MessageCenterKt;
import app.rx.PairCombiner;
import app.ui.actions.Constrained;
import app.ui.actions.ConstraintAttribute;
import app.ui.actions.ConstraintExtensionsKt;
import cast.CastDevice;
import cast.CastDeviceList;
import cast.RemoteKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import kotlin.Pair;
import kotlin.text.MatchResult;
import kotlin.collections.CollectionsKt;
import ui.stack.StackView;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * All state is in four final fields that accept() only reads, so one instance can receive many
 * values, and each call works only from what it is handed.
 */
public final class ActionConsumer implements Consumer {
    // Selects which of the behaviours in accept() this instance runs.
    public final int kind;
    /**
     * Captured inputs whose meaning depends on kind: kind 0 uses arg1 as the root StackView, arg3
     * as the fragment and arg2 as its weak reference. The other kinds cast them differently, as
     * shown at the top of each case.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * General constructor: the second argument is stored in arg3 and the third in arg2, so callers
     * must order them to match the casts in the chosen case.
     */
    public ActionConsumer(Object obj, Object obj2, Object obj3, int i10) {
        this.kind = i10;
        this.arg1 = obj;
        this.arg3 = obj2;
        this.arg2 = obj3;
    }

    @Override // oc.Consumer
    public final void accept(Object obj) {
        // Shared scratch variables; obj2 stays null unless case 1 or case 2 assigns it, and both
        // cases treat that null as absent.
        CastDevice castDevice = null;
        Object obj2 = null;
        switch (this.kind) {
            case 0: {
                StackView stackView = (StackView) this.arg1;
                SwipeFilterFragment swipeFilterFragment = (SwipeFilterFragment) this.arg3;
                WeakReference weakReference = (WeakReference) this.arg2;
                SwipeFilterFragment.Config filterConfig = (SwipeFilterFragment.Config) obj;
                int i10 = SwipeFilterFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(stackView, "$rootStackView");
                Intrinsics.checkNotNullParameter(swipeFilterFragment, "this$0");
                Intrinsics.checkNotNullParameter(weakReference, "$weakSelf");
                // Removes all previously added option views, so each new config replaces the stack
                // contents instead of appending to them.
                stackView.clearArrangedSubviews();
                for (Option option : filterConfig.getOptions()) {
                    // Each option gets a fresh random key, so views built for an option in an
                    // earlier config share no key with the new ones.
                    String uuid = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID()\n                                    .toString()");
                    ViewGroup group;
                    if (option instanceof Option.Dropdown) {
                        PopupRegistrar popupRegistrar = new PopupRegistrar(weakReference, uuid);
                        // The dropdown title is looked up by this option's key in the fragment's
                        // shared title relay.
                        com.jakewharton.rxrelay2.BehaviorRelay titleSubject = swipeFilterFragment.titleSubject;
                        KeyedTransform keyedTransform = new KeyedTransform(uuid, 0);
                        Objects.requireNonNull(titleSubject);
                        ObservableMap titleObservable = new ObservableMap<>(titleSubject, keyedTransform);
                        SelectionEmitter selectionEmitter = new SelectionEmitter(weakReference, uuid);
                        Observable setFilters = filterConfig.getSetFilters();
                        com.jakewharton.rxrelay2.BehaviorRelay filtersSubject = swipeFilterFragment.filtersSubject;
                        Intrinsics.checkParameterIsNotNull(setFilters, "source1");
                        Intrinsics.checkParameterIsNotNull(filtersSubject, "source2");
                        PairCombiner pairCombiner = PairCombiner.INSTANCE;
                        // Emits a pair of the config's set filters and the fragment's current
                        // filters whenever either changes, skipping a pair equal to the previous
                        // one; the sort label is derived from this pair.
                        Observable combinedFilters = Observable.combineLatest(setFilters, filtersSubject, pairCombiner).distinctUntilChanged();
                        StateMapper2 sortFilterLabel = StateMapper2.sortFilterLabel;
                        ObservableMap labelObservable = new ObservableMap<>(combinedFilters, sortFilterLabel);
                        Option.DropdownTitle dropdownTitle = new Option.DropdownTitle(labelObservable, "Sort By");
                        Observable setFilters2 = filterConfig.getSetFilters();
                        com.jakewharton.rxrelay2.BehaviorRelay filtersSubject2 = swipeFilterFragment.filtersSubject;
                        Intrinsics.checkParameterIsNotNull(setFilters2, "source1");
                        Intrinsics.checkParameterIsNotNull(filtersSubject2, "source2");
                        // A second, separate combination of the same two sources feeds the
                        // changed-state stream, so each of the two streams subscribes to both
                        // sources on its own.
                        Observable combinedFilters2 = Observable.combineLatest(setFilters2, filtersSubject2, pairCombiner).distinctUntilChanged();
                        CaseMapper sortFilterChanged = CaseMapper.SORT_FILTER_CHANGED;
                        ObservableMap changedObservable = new ObservableMap<>(combinedFilters2, sortFilterChanged);
                        Option.Dropdown dropdown = (Option.Dropdown) option;
                        List<Option.DropdownOption> choices = dropdown.options;
                        ChangesApplier changesApplier = new ChangesApplier(weakReference, uuid);
                        Function0<Option.Changes> clear = dropdown.clear;
                        FilterOptionView.FilterConfig viewConfig = new FilterOptionView.FilterConfig(popupRegistrar, titleObservable, selectionEmitter, dropdownTitle, changedObservable, choices, changesApplier, clear);
                        Context context = swipeFilterFragment.requireContext();
                        group = new FilterOptionView(context, null, 0, viewConfig, 6);
                    } else {
                        // Sliders are appended here and use continue to skip the shared append at
                        // the end of the loop.
                        if (option instanceof Option.Slider) {
                            Option.Slider slider = (Option.Slider) option;
                            String title = slider.title;
                            Integer image = slider.image;
                            float minRange = slider.minRange;
                            float maxRange = slider.maxRange;
                            float divide = slider.divide;
                            Observable<Optional<Pair<Float, Float>>> set = slider.set;
                            Function2<Float, Float, Option.Changes> changes = slider.changes;
                            ChangesApplierWithKey changesApplierWithKey = new ChangesApplierWithKey(swipeFilterFragment, uuid);
                            RangeSliderView.Config sliderConfig = new RangeSliderView.Config(title, image, minRange, maxRange, divide, set, changes, changesApplierWithKey);
                            Context context = swipeFilterFragment.requireContext();
                            stackView.appendArrangedSubview(new RangeSliderView(context, null, 0, sliderConfig, 6));
                            continue;
                        }
                        if (option instanceof Option.Toggle) {
                            // Holds the index of the selected toggle item; -1 means none is
                            // selected until an item reports its initial state.
                            com.jakewharton.rxrelay2.BehaviorRelay selectedIndex = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(-1);
                            Option.Toggle toggle = (Option.Toggle) option;
                            Iterable toggleOptions = toggle.options;
                            int size = CollectionsKt.collectionSizeOrDefault(toggleOptions, 10);
                            ArrayList<Option.ToggleOption> items = new ArrayList<>(size);
                            int index = 0;
                            for (Object item : toggleOptions) {
                                int nextIndex = index + 1;
                                // Guards against the running index wrapping past
                                // Integer.MAX_VALUE.
                                if (index < 0) {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                Option.ToggleOption toggleItem = (Option.ToggleOption) item;
                                Function0<Option.Changes> action = toggleItem.changes;
                                // Only the first selection state of each item is read; if it
                                // passes SelectionPredicate, that item's index is written into
                                // selectedIndex. For example, if item 2 first reports selected,
                                // the relay goes from -1 to 2.
                                Observable laterStates = toggleItem.selected.take(1L);
                                SelectionPredicate selectionPredicate = SelectionPredicate.INSTANCE;
                                ObservableFilter filtered = new ObservableFilter<>(laterStates, selectionPredicate);
                                YearFilterMapper indexMapper = new YearFilterMapper(index, 0);
                                Disposable disposable = RxBindings.bind(new ObservableMap<>(filtered, indexMapper), selectedIndex);
                                CompositeDisposable compositeDisposable = swipeFilterFragment.disposables;
                                Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
                                // The binding is held in the fragment's disposables, so it is
                                // released with the fragment's other subscriptions, not with this
                                // view.
                                compositeDisposable.add(disposable);
                                String itemTitle = toggleItem.title;
                                YearFilterMapper indexMatcher = new YearFilterMapper(index, 1);
                                // Each rebuilt item reports selected exactly when selectedIndex
                                // equals its own index, so at most one item shows as selected.
                                ObservableMap selected = new ObservableMap<>(selectedIndex, indexMatcher);
                                // The select action wraps the item's original change function
                                // together with the shared relay and this item's index.
                                ProgressChangesSupplier selectAction = new ProgressChangesSupplier(selectedIndex, index, action);
                                items.add(new Option.ToggleOption(itemTitle, selected, selectAction));
                                index = nextIndex;
                            }
                            String title = toggle.title;
                            ChangesApplier2 changesApplier2 = new ChangesApplier2(swipeFilterFragment, uuid);
                            ToggleOptionsView.Config toggleConfig = new ToggleOptionsView.Config(title, changesApplier2, items);
                            Context context = swipeFilterFragment.requireContext();
                            group = new ToggleOptionsView(context, null, 0, toggleConfig, 6);
                        } else {
                            // Option types other than the four handled here produce no view.
                            if (!(option instanceof Option.Collections2)) {
                                continue;
                            }
                            Option.Collections2 collections = (Option.Collections2) option;
                            String title = collections.title;
                            Observable<List<String>> set = collections.set;
                            Observable<List<CollectionCardSource>> options = collections.options;
                            Function1<List<Integer>, Option.Changes> changes = collections.changes;
                            ChangesApplier3 changesApplier3 = new ChangesApplier3(weakReference, uuid);
                            CollectionFilterViewModel viewModel = new CollectionFilterViewModel(title, changes, changesApplier3, set, options);
                            Context context = swipeFilterFragment.requireContext();
                            group = new TitledListView(context, null, 0, viewModel, 6);
                        }
                    }
                    // Dropdown, toggle and collections views reach this append; sliders were
                    // already appended above.
                    stackView.appendArrangedSubview(group);
                }
                return;
            }
            case 1: {
                EditText editText = (EditText) this.arg1;
                WeakReference weakReference2 = (WeakReference) this.arg2;
                BaseFragment searchPartyFragment2 = (SearchPartyFragment2) this.arg3;
                CharSequence charSequence = (CharSequence) obj;
                int i11 = SearchPartyFragment2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(editText, "$uiTextField");
                Intrinsics.checkNotNullParameter(weakReference2, "$weakSelf");
                Intrinsics.checkNotNullParameter(searchPartyFragment2, "this$0");
                // The text is read from the field itself, not from the emitted CharSequence.
                String obj5 = editText.getText().toString();
                // The fragment is fetched through the weak reference; if it has been collected, no
                // session id is extracted.
                SearchPartyFragment2 fragment = (SearchPartyFragment2) weakReference2.get();
                String sessionId;
                if (fragment != null) {
                    Objects.requireNonNull(fragment.getViewModel());
                    Intrinsics.checkNotNullParameter(obj5, "sessionLink");
                    MatchResult matchResult = SwipeUrlPattern.Companion.findSessionLink(obj5, 0);
                    if (matchResult == null) {
                        sessionId = null;
                    } else {
                        // Group 1 of the session link match is taken as the session id; the
                        // literal string "null" is treated the same as no id.
                        sessionId = matchResult.getGroupValues().get(1);
                    }
                    if (Intrinsics.areEqual(sessionId, "null")) {
                        sessionId = null;
                    }
                } else {
                    sessionId = null;
                }
                SearchPartyFragment2 fragment2 = (SearchPartyFragment2) weakReference2.get();
                if (fragment2 != null) {
                    Objects.requireNonNull(fragment2.getViewModel());
                    Intrinsics.checkNotNullParameter(obj5, "submittedText");
                    // obj2 holds the validity result only while the fragment is reachable;
                    // otherwise it stays null.
                    obj2 = SwipeUrlPattern.Companion.isValidSessionLink(obj5);
                }
                // Only an explicit FALSE rejects the link, so a null validity result together with
                // a session id still joins; a missing id always shows the error message.
                if (!Intrinsics.areEqual(obj2, Boolean.FALSE) && sessionId != null) {
                    SearchPartyFragment2 fragment3 = (SearchPartyFragment2) weakReference2.get();
                    Intrinsics.checkNotNull(fragment3);
                    // The join result is observed on the main thread and handled by
                    // SessionJoinConsumer, errors go to ErrorConsumer, and the subscription is
                    // added to the fragment's disposables.
                    Disposable disposable = fragment3.getViewModel().joinSession(sessionId).observeOn(AndroidSchedulers.mainThread()).subscribe(new SessionJoinConsumer(searchPartyFragment2, weakReference2, 1), ErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    CompositeDisposable compositeDisposable = searchPartyFragment2.disposables;
                    Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
                    compositeDisposable.add(disposable);
                } else {
                    MessageCenterKt.showMessage(MessageCenter.instance, "Invalid session link, please try again.");
                }
                return;
            }
            case 2: {
                RemoteNavigationFragment remoteNavigationFragment = (RemoteNavigationFragment) this.arg1;
                View view = (View) this.arg3;
                RemoteKey remoteKey = (RemoteKey) this.arg2;
                Long l10 = (Long) obj;
                int i12 = RemoteNavigationFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(remoteNavigationFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$button");
                Intrinsics.checkNotNullParameter(remoteKey, "$action");
                // When no device is connected, nothing happens, not even haptic feedback.
                CastDeviceList castDeviceList = remoteNavigationFragment.getConnectedDevice();
                if (castDeviceList != null) {
                    view.performHapticFeedback(1, 3);
                    // Only a connected CastDevice is reported to analytics; other CastDeviceList
                    // values skip tracking but still reach the pairing prompt.
                    if (castDeviceList instanceof CastDevice) {
                        castDevice = (CastDevice) castDeviceList;
                        obj2 = castDevice;
                    }
                    if (obj2 != null) {
                        AnalyticsTracker.INSTANCE.trackRemoteKeyPress(remoteKey, castDevice);
                    }
                    remoteNavigationFragment.showPairingPrompt(remoteKey);
                }
                return;
            }
            case 3: {
                WeakReference weakReference3 = (WeakReference) this.arg2;
                FiltersPopupViewConfig filtersPopupViewConfig = (FiltersPopupViewConfig) this.arg1;
                FiltersPopupLayout filtersPopupLayout = (FiltersPopupLayout) this.arg3;
                Rect2 rect2 = (Rect2) obj;
                int i13 = FiltersPopupLayout.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(weakReference3, "$weakSelf");
                Intrinsics.checkNotNullParameter(filtersPopupViewConfig, "$newPopup");
                Intrinsics.checkNotNullParameter(filtersPopupLayout, "$target");
                // The popup is laid out only while the weakly held layout still has a live popup
                // view reference; otherwise the emitted rectangle is ignored.
                FiltersPopupLayout filtersPopupLayout2 = (FiltersPopupLayout) weakReference3.get();
                WeakReference<View> popupViewRef;
                if (filtersPopupLayout2 == null) {
                    popupViewRef = null;
                } else {
                    popupViewRef = filtersPopupLayout2.popupViewRef;
                }
                if (popupViewRef != null && popupViewRef.get() != null) {
                    filtersPopupViewConfig.view.setVisibility(0);
                    Constrained wrapView = ConstraintExtensionsKt.wrapView(filtersPopupViewConfig.view);
                    // The previous top, leading and width constraints are cleared first, so the
                    // new ones replace those set from earlier rectangles instead of adding to
                    // them.
                    ConstraintExtensionsKt.clearConstraints(wrapView, ConstraintAttribute.top);
                    ConstraintExtensionsKt.clearConstraints(wrapView, ConstraintAttribute.leading);
                    ConstraintExtensionsKt.clearConstraints(wrapView, ConstraintAttribute.width);
                    // Position comes from the rectangle, with the start shifted 8 to the right: x
                    // 20, y 100 and width 300 give top 100, start 28, width 300, and the height
                    // wraps to the content.
                    ConstraintExtensionsKt.constrainTopTo$default(wrapView, filtersPopupLayout, null, rect2.y, false, 10);
                    ConstraintExtensionsKt.constrainStartTo$default(wrapView, filtersPopupLayout, null, rect2.x + 8, false, 10);
                    ConstraintExtensionsKt.constrainWidth$default(wrapView, rect2.width, null, false, 6);
                    ConstraintExtensionsKt.wrapHeight$default(wrapView, false, 1);
                }
                return;
            }
            default: {
                // Runs the optional before-callback, then the required callback with the emitted
                // value, then the optional after-callback with TRUE; a null optional callback is
                // skipped.
                Function0 function0 = (Function0) this.arg1;
                Function1 function1 = (Function1) this.arg3;
                Function1 function12 = (Function1) this.arg2;
                Intrinsics.checkNotNullParameter(function1, "$setConstraints");
                if (function0 != null) {
                    function0.invoke();
                }
                function1.invoke(obj);
                if (function12 != null) {
                    function12.invoke(Boolean.TRUE);
                }
                return;
            }
        }
    }

    /**
     * Fixes kind 1 and stores the weak reference in arg2 and the fragment in arg3, matching the
     * casts in case 1.
     */
    public ActionConsumer(EditText editText, WeakReference weakReference, SearchPartyFragment2 searchPartyFragment2) {
        this.kind = 1;
        this.arg1 = editText;
        this.arg2 = weakReference;
        this.arg3 = searchPartyFragment2;
    }

    /**
     * Fixes kind 3 with the popup config in arg1, the weak layout reference in arg2 and the target
     * layout in arg3.
     */
    public ActionConsumer(WeakReference weakReference, FiltersPopupViewConfig filtersPopupViewConfig, FiltersPopupLayout filtersPopupLayout) {
        this.kind = 3;
        this.arg2 = weakReference;
        this.arg1 = filtersPopupViewConfig;
        this.arg3 = filtersPopupLayout;
    }
}
