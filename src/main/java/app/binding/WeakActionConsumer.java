/*
 * Runs one of seventeen actions on the object in a weak reference, chosen by the type code fixed
 * at construction: cases 0 to 15 plus a default branch. Each branch reads the referent and does
 * nothing when it has been collected, so the subscription keeps no view, fragment, presenter or
 * tracker alive. The emitted value's type depends on the case. Booleans drive visibility,
 * selection and scroll locking, Integers drive gravity and segment choice, a list of views
 * rebuilds a stack, and other emissions open popups, commit filter changes, route to screens or
 * feed impression tracking.
 */
package app.binding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.adholder.PlayOnView;
import app.browse.collection.SourceSettings;
import app.browse2.FilterOptionView;
import app.browse2.OptionRowView;
import app.browse2.PopupOptionsView;
import app.browse2.ServiceListUpdater;
import app.browse2.ServicesFilterView;
import app.content.MediaTitle;
import app.content.Season;
import app.deeplink.AlwaysAvailablePlatform;
import app.deeplink.OptionSelectionHandler;
import app.deeplink.RGRouter;
import app.deeplink.PlaybackOptions;
import app.details.MediaCastViewModel;
import app.details.SourcePlatformAction;
import app.details.SourceSelectionViewModel;
import app.drawable.BindingConsumer;
import app.drawable.GlobalLayoutEmitter;
import app.drawable.ItemMapper;
import app.event.CardPlacement;
import app.filter2.Option;
import app.filters.FiltersPopupLayout;
import app.home.ScrollLockView;
import app.home2.MediaDetailsPresenter;
import app.home2.ViewAttachSource;
import app.popup.PopupFragment2;
import app.ui.RegionChangedFragment;
import app.ui.RegionSelectionFragment;
import app.ui.SearchFragment;
import app.ui.ServiceSelectionFragment;
import ui.stack.StackView;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import impression.ImpressionEvent;
import impression.ImpressionTracker;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import realmaccess.RealmProvider;

/**
 * Executes an action, chosen by type, on a weakly referenced target.
 */
public final class WeakActionConsumer implements io.reactivex.functions.Consumer {

    /**
     * Selects the branch in accept. Values 0 to 15 have their own cases, and any other value falls
     * through to impression tracking.
     */
    public final int type;
    /**
     * The referent must have the class the chosen case casts to, otherwise accept throws
     * ClassCastException.
     */
    public final WeakReference target;

    public WeakActionConsumer(WeakReference target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object it) throws Exception {
        // The type never changes after construction, so a given instance always runs the same
        // branch.
        int i = this.type;
        boolean z = true;
        switch (i) {
            case 0:
                WeakReference $weakBase = this.target;
                Boolean bool = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakBase, "$weakBase");
                View view = (View) $weakBase.get();
                if (view != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
                    // 8 and 0 are View.GONE and View.VISIBLE, so false takes the view out of
                    // layout rather than only hiding it.
                    view.setVisibility(!bool.booleanValue() ? 8 : 0);
                    return;
                }
                return;
            case 1:
                WeakReference $weakBase2 = this.target;
                Integer num = (Integer) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakBase2, "$weakBase");
                TextView textView = (TextView) $weakBase2.get();
                if (textView != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num, "it");
                    // The Integer goes to setGravity unchanged, so upstream must emit a valid
                    // Gravity flag combination.
                    textView.setGravity(num.intValue());
                    return;
                }
                return;
            case 2:
                WeakReference $weakBase3 = this.target;
                Boolean bool2 = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakBase3, "$weakBase");
                View view2 = (View) $weakBase3.get();
                if (view2 != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool2, "it");
                    view2.setSelected(bool2.booleanValue());
                    return;
                }
                return;
            case 3:
                WeakReference $weakSelf = this.target;
                Integer it3 = (Integer) it;
                int i2 = SearchFragment.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf, "$weakSelf");
                // Only an emitted 0 counts as selected. Null or any other value passes false, e.g.
                // 1 gives onSegmentSelected(false).
                if (it3 == null || it3.intValue() != 0) {
                    z = false;
                }
                // The fragment is read after the flag is computed, so a collected fragment simply
                // drops the emission.
                SearchFragment searchFragment = (SearchFragment) $weakSelf.get();
                if (searchFragment != null) {
                    searchFragment.onSegmentSelected(z);
                    return;
                }
                return;
            case 4:
                WeakReference $weakSelf2 = this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf2, "$weakSelf");
                MediaDetailsPresenter presenter = (MediaDetailsPresenter) $weakSelf2.get();
                if (presenter != null) {
                    RGMediaContentType mediaType = presenter.media.getContentTypeEnum();
                    // The mapping table turns the content type's ordinal into a case label: case 1
                    // adds movie sections, case 2 adds show sections, and any type the table
                    // leaves unassigned adds nothing.
                    switch (MediaDetailsPresenter.WhenMappings.$EnumSwitchMapping$0[mediaType.ordinal()]) {
                        case 1:
                            presenter.addMovieSections();
                            break;
                        case 2:
                            presenter.addShowSections();
                            break;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 5:
                WeakReference $weakSelf3 = this.target;
                ArrayList seasons = (ArrayList) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf3, "$weakSelf");
                // A fresh composite gathers one subscription per season. It is created even when
                // the presenter is gone and is then simply left unused.
                io.reactivex.disposables.CompositeDisposable it4 = new io.reactivex.disposables.CompositeDisposable();
                MediaDetailsPresenter it5 = (MediaDetailsPresenter) $weakSelf3.get();
                if (it5 != null) {
                    for (Season season : (ArrayList<Season>) seasons) {
                        // Each season's updates are delivered on the main thread, filtered through
                        // GlobalLayoutEmitter, mapped through GENRE_LIST, deduplicated and
                        // filtered again by ViewAttachSource before reaching BindingConsumer type
                        // 7. Errors go to BindingErrors.ON_ERROR and demand is unbounded.
                        io.reactivex.Flowable observable = season.asObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        GlobalLayoutEmitter emitter = new GlobalLayoutEmitter($weakSelf3, 1);
                        io.reactivex.internal.operators.flowable.FlowableFilter withEmitter = new io.reactivex.internal.operators.flowable.FlowableFilter<>(observable, emitter);
                        ItemMapper mapper = ItemMapper.GENRE_LIST;
                        io.reactivex.Flowable mapped = new io.reactivex.internal.operators.flowable.FlowableMap<>(withEmitter, mapper).distinctUntilChanged();
                        ViewAttachSource attachSource = new ViewAttachSource($weakSelf3);
                        it4.add(new io.reactivex.internal.operators.flowable.FlowableFilter<>(mapped, attachSource).subscribe(new BindingConsumer($weakSelf3, 7), BindingErrors.ON_ERROR, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE));
                    }
                    // The previous composite is disposed before the new one is stored, so a new
                    // season list stops the earlier subscriptions instead of stacking duplicates
                    // on the presenter.
                    io.reactivex.disposables.CompositeDisposable oldBinding = it5.bindCompositeDisposable;
                    if (oldBinding != null) {
                        oldBinding.dispose();
                    }
                    it5.bindCompositeDisposable = it4;
                    return;
                }
                return;
            case 6:
                WeakReference $weakSelf4 = this.target;
                ArrayList arrayList = (ArrayList) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf4, "$weakSelf");
                MediaDetailsPresenter it6 = (MediaDetailsPresenter) $weakSelf4.get();
                if (it6 != null) {
                    // The emitted list is ignored; any emission re-adds the movie sections.
                    it6.addMovieSections();
                    return;
                }
                return;
            case 7:
                WeakReference $weakWrapperView = this.target;
                List it7 = (List) it;
                int i3 = FiltersPopupLayout.DEFAULT_STYLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakWrapperView, "$weakWrapperView");
                StackView stackView = (StackView) $weakWrapperView.get();
                if (stackView != null) {
                    // Clearing first makes each emission replace the stack's children in list
                    // order instead of appending to them.
                    stackView.clearArrangedSubviews();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it7, "it");
                    for (View it8 : (Iterable<View>) it7) {
                        stackView.appendArrangedSubview(it8);
                    }
                    return;
                }
                return;
            case 8:
                WeakReference $weakSelf5 = this.target;
                kotlin.Pair pair = (kotlin.Pair) it;
                int i4 = OptionRowView.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf5, "$weakSelf");
                // Only the pair's first value, a number used as an index, is read. changes turns
                // that index into an option change and commit applies it.
                int index = ((Number) pair.getFirst()).intValue();
                OptionRowView it9 = (OptionRowView) $weakSelf5.get();
                if (it9 != null) {
                    it9.getConfig().commit.invoke(it9.getConfig().changes.invoke(index));
                    return;
                }
                return;
            case 9:
                WeakReference $weakSelf6 = this.target;
                int i5 = FilterOptionView.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf6, "$weakSelf");
                FilterOptionView it10 = (FilterOptionView) $weakSelf6.get();
                if (it10 != null) {
                    // Closes the popup with toggle(false) before committing the cleared selection
                    // from clear.
                    it10.getConfig().toggle.invoke(false);
                    it10.getConfig().commit.invoke(it10.getConfig().clear.invoke());
                    return;
                }
                return;
            case 10:
                WeakReference $weakSelf7 = this.target;
                int i6 = PopupOptionsView.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf7, "$weakSelf");
                PopupOptionsView popupOptionsView = (PopupOptionsView) $weakSelf7.get();
                if (popupOptionsView != null) {
                    // Starts from three empty lists and folds every stored selection into one
                    // Changes.
                    kotlin.collections.EmptyList empty = kotlin.collections.EmptyList.INSTANCE;
                    Option.Changes change = new Option.Changes(empty, empty, empty);
                    for (Option.Changes it11 : popupOptionsView.selections.values()) {
                        // Concatenates each selection's setFilters and removeFilters in the map's
                        // iteration order, while the third list is reset to empty every round. For
                        // example, two selections that each set one filter yield a setFilters of
                        // two entries.
                        List setFilters = kotlin.collections.CollectionsKt.plus(change.setFilters, it11.setFilters);
                        List removeFilters = kotlin.collections.CollectionsKt.plus(change.removeFilters, it11.removeFilters);
                        kotlin.collections.EmptyList noChanges = kotlin.collections.EmptyList.INSTANCE;
                        change = new Option.Changes(setFilters, removeFilters, noChanges);
                    }
                    // Commits the merged change before closing, the reverse of case 9's order.
                    popupOptionsView.config.commit.invoke(change);
                    popupOptionsView.config.toggle.invoke(false);
                    return;
                }
                return;
            case 11:
                WeakReference $weakSelf8 = this.target;
                int i7 = PopupOptionsView.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf8, "$weakSelf");
                PopupOptionsView popupOptionsView2 = (PopupOptionsView) $weakSelf8.get();
                // A collected view leaves config null, so the toggle is skipped.
                PopupOptionsView.Config config = null;
                if (popupOptionsView2 != null) {
                    config = popupOptionsView2.getConfig();
                }
                if (config != null) {
                    // Case 11 opens the popup with true, and case 12 closes it with false.
                    config.toggle.invoke(true);
                }
                return;
            case 12:
                WeakReference $weakSelf9 = this.target;
                int i8 = PopupOptionsView.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf9, "$weakSelf");
                PopupOptionsView popupOptionsView3 = (PopupOptionsView) $weakSelf9.get();
                PopupOptionsView.Config config2 = null;
                if (popupOptionsView3 != null) {
                    config2 = popupOptionsView3.getConfig();
                }
                if (config2 != null) {
                    config2.toggle.invoke(false);
                }
                return;
            case 13:
                WeakReference $weakSelf10 = this.target;
                int defaultValue = ServicesFilterView.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf10, "$weakSelf");
                ServicesFilterView it12 = (ServicesFilterView) $weakSelf10.get();
                if (it12 != null) {
                    // The updater receives the same weak reference, so it can reach the filter
                    // view later without holding it strongly.
                    ServiceListUpdater listUpdater = new ServiceListUpdater($weakSelf10);
                    SourceSettings.Companion companion = SourceSettings.Companion;
                    String region = SourceSettings.instance.region.getValue();
                    // An unset region falls back to "us".
                    String regionCode = region == null ? "us" : region;
                    Collection services = it12.services.getValue();
                    // The services are copied into a new ArrayList, so the view model does not
                    // share the view's live collection.
                    SourceSelectionViewModel viewModel = new SourceSelectionViewModel(regionCode, new ArrayList(services), listUpdater);
                    Bundle args = new Bundle();
                    // The view model travels to the fragment as a Parcelable argument under the
                    // key "viewModel".
                    args.putParcelable("viewModel", viewModel);
                    ServiceSelectionFragment fragment = new ServiceSelectionFragment();
                    fragment.setArguments(args);
                    RGRouter router = RGRouter.instance;
                    // When the top controller is a region selection or region-changed fragment,
                    // the new fragment is handed to router.dismiss instead of being presented.
                    if (!(router.currentController() instanceof RegionSelectionFragment) && !(router.currentController() instanceof RegionChangedFragment)) {
                        RGRouter.present$default(router, fragment, true, false, false, 12);
                    } else {
                        router.dismiss(fragment);
                    }
                    return;
                }
                return;
            case 14:
                WeakReference $weakSelf11 = this.target;
                kotlin.Unit unit = (kotlin.Unit) it;
                int i9 = PlayOnView.DEFAULT_STYLE_ATTR;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakSelf11, "$weakSelf");
                PlayOnView playOnView = (PlayOnView) $weakSelf11.get();
                if (playOnView != null) {
                    // Nothing is shown until the view has a view model.
                    MediaCastViewModel viewModel2 = playOnView.getViewModel();
                    if (viewModel2 != null) {
                        String pKey = viewModel2.media.getPKey();
                        CardPlacement deviceType = viewModel2.castSession;
                        RGRouter.ModalPresenter controller = RGRouter.ModalPresenter.INSTANCE;
                        SourcePlatformAction selectionHandler = new SourcePlatformAction(pKey, deviceType);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pKey, "pKey");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceType, "option");
                        MediaTitle mediaTitle = null;
                        // An empty key skips the lookup, leaving mediaTitle null so no popup
                        // appears.
                        if (pKey.length() != 0) {
                            // the first part of the key names the content type
                            String contentType = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
                            // The database is queried only when the key's prefix is a known
                            // content type. For example, a key "x-42" checks "x".
                            if (RGMediaContentType.Companion.fromRawValue(contentType) != null) {
                                Realm realm = RealmProvider.Companion.getRealm();
                                // checkIfValid throws when the Realm instance is closed, before
                                // any query is built.
                                realm.checkIfValid();
                                RealmQuery where = new RealmQuery<>(realm, MediaTitle.class);
                                where.equalTo("_pKey", pKey);
                                // Takes the first MediaTitle whose _pKey equals the key; no match
                                // leaves mediaTitle null.
                                MediaTitle found = (MediaTitle) (RealmModel) where.findFirst();
                                if (found != null) {
                                    mediaTitle = found;
                                }
                            }
                        }
                        if (mediaTitle != null) {
                            RGMediaContentType contentType2 = mediaTitle.getContentTypeEnum();
                            String title = mediaTitle.getTitle();
                            // Only movies and episodes get the rent/buy popup; every other type
                            // does nothing.
                            if (contentType2 == RGMediaContentType.movie || contentType2 == RGMediaContentType.episode) {
                                PopupFragment2.Config options = PlaybackOptions.buildRentBuyOption(controller, mediaTitle, (kotlin.jvm.functions.Function1) AlwaysAvailablePlatform.INSTANCE, new OptionSelectionHandler(contentType2, title, deviceType), selectionHandler);
                                RGRouter.present$default(RGRouter.instance, new PopupFragment2(options), false, false, false, 6);
                            }
                        }
                    }
                }
                return;
            case 15:
                WeakReference $weakBase4 = this.target;
                Boolean bool3 = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakBase4, "$weakBase");
                ScrollLockView scrollLockView = (ScrollLockView) $weakBase4.get();
                if (scrollLockView != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool3, "it");
                    // true enables scrolling and false locks it.
                    scrollLockView.setScrollingEnabled(bool3.booleanValue());
                    return;
                }
                return;
            default:
                WeakReference $weakThis = this.target;
                ImpressionEvent state = (ImpressionEvent) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakThis, "$weakThis");
                ImpressionTracker it13 = (ImpressionTracker) $weakThis.get();
                if (it13 != null) {
                    // The state is stored before tracking, and the reference is read twice. If the
                    // tracker is collected between the reads, it keeps the state but no event is
                    // tracked.
                    it13.lastState = state;
                }
                ImpressionTracker it14 = (ImpressionTracker) $weakThis.get();
                if (it14 != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(state, "state");
                    it14.trackEvent(state);
                    return;
                }
                return;
        }
    }
}
