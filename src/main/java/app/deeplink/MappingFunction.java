/*
 * Runs several RxJava mapping steps from one class. The constructor stores a selector and one
 * captured object, and apply casts that object and its input to match the selector. Selector 2
 * turns an episode position into an adapter position, and 1 starts image loading for a poster
 * view. Selector 0 turns cast devices into popup menu items, and any other value turns available
 * filters into filter option models. A captured object or input of the wrong type makes the casts
 * throw.
 */
package app.deeplink;

import android.content.Context;

import com.brisavo.reelgood.extensions.ImageViewKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import app.filter.FilterOption;
import app.filter2.ChangesForwarder;
import app.filter2.FilterViewModel2;
import app.filter2.IgnoreChangeHandler;
import app.filter2.IgnoreChangeListener;
import app.filter2.Option;
import app.filter2.WeakChangeDispatcher;
import app.onboarding.IsActive;
import app.home.rows.Row;
import app.home.rows.RowType;
import coil.Coil;
import app.media.cards.LoadingEnabler;
import app.media.cards.MediaPosterView;
import app.media.cards.MediaTargetsEmitter;
import app.popup.PopupFragment2;
import app.ui.MediaDetailsFragment;
import app.view.ErrorLogger;
import cast.CastDevice;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.operators.observable.ObservableMap;

// One mapping function class for several callbacks; kind selects which body runs.
public final class MappingFunction implements Function {
    /**
     * Chooses the body that apply runs. It is fixed for the life of the instance.
     */
    public final int kind;
    /**
     * Holds the owner the chosen body needs: a MediaDetailsFragment, a MediaPosterView, a device
     * selection callback or a FilterViewModel2, matching kind.
     */
    public final Object captured;

    public MappingFunction(Object object, int n) {
        this.kind = n;
        this.captured = object;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 2: {
                MediaDetailsFragment this$0 = (MediaDetailsFragment)this.captured;
                Integer episodeIndex = (Integer)object;
                int n = MediaDetailsFragment.initialIndex;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(episodeIndex, "episodeIndex");
                // Finds the position of the first showEpisode row. If there is no such row, the
                // offset falls back to 0.
                Iterator<Row> iterator2 = this$0.getMediaDetailsAdapter().getRows().iterator();
                int index = 0;
                Integer episodeRowIndex;
                while (true) {
                    if (!iterator2.hasNext()) {
                        episodeRowIndex = null;
                        break;
                    }
                    if (iterator2.next().getRowType() == RowType.showEpisode) {
                        episodeRowIndex = index;
                        break;
                    }
                    index++;
                }
                int episodeItemIndex = episodeRowIndex != null ? episodeRowIndex.intValue() : 0;
                // Adds that row offset to the episode index, then subtracts 1 when the flag is
                // off. Example: with the first episode row at 3 and an episode index of 2, the
                // flag off gives 2 + 3 - 1 = 4, and the flag on gives 5.
                return episodeIndex.intValue() + episodeItemIndex - (ErrorLogger.isFlagEnabled() ^ true ? 1 : 0);
            }
            case 1: {
                MediaPosterView this$02 = (MediaPosterView)this.captured;
                List resources = (List)object;
                int defaultIndex = MediaPosterView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(resources, "resources");
                Context context = this$02.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "this.context");
                MediaTargetsEmitter emitter = new MediaTargetsEmitter(this$02);
                LoadingEnabler enabler = LoadingEnabler.INSTANCE;
                // Passes the view's context, the resource list, an emitter bound to this poster
                // view, the shared Coil loader and the loading enabler. Whatever loadObservable
                // returns becomes the mapped value.
                return ImageViewKt.loadObservable(context, resources, emitter, Coil.loader(), enabler);
            }
            case 0: {
                Function1 $deviceSelection = (Function1)this.captured;
                List devices = (List)object;
                Intrinsics.checkNotNullParameter($deviceSelection, "$deviceSelection");
                Intrinsics.checkNotNullParameter(devices, "devices");
                // Presized to the device count when the input is a Collection, otherwise to 10.
                ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(devices, 10));
                for (CastDevice p0 : (Iterable<CastDevice>)devices) {
                    // Builds one entry per device, in input order, labelled with its display name
                    // and without an image. The attached action holds both the selection callback
                    // and that device.
                    items.add(new PopupFragment2.Config.Item.ActionItem(p0.getDisplayName(), null, true, true, PopupFragment2.Config.Item.Image.NoImage.INSTANCE, new ArgumentCallbackAction($deviceSelection, p0)));
                }
                return items;
            }
            default: {
                FilterViewModel2 this$03 = (FilterViewModel2)this.captured;
                List availableFilters = (List)object;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(availableFilters, "availableFilters");
                // The view model is read back through its self reference. If that reference has
                // been cleared, the result is an empty list and no options are built.
                FilterViewModel2 filterViewModel2 = (FilterViewModel2)this$03.selfRef.get();
                Object result;
                if (filterViewModel2 == null) {
                    result = CollectionsKt.emptyList();
                } else {
                    IsActive isActive = IsActive.INSTANCE;
                    Objects.requireNonNull(this$03.filters);
                    // Maps the filters stream through IsActive to give the active-filter state
                    // that each option reads. The requireNonNull above throws if filters is null.
                    ObservableMap activeFilters = new ObservableMap<>(this$03.filters, isActive);
                    WeakChangeDispatcher changeDispatcher = new WeakChangeDispatcher(this$03);
                    Iterable filterOptions = filterViewModel2.buildOptions(availableFilters, activeFilters);
                    ArrayList options = new ArrayList<>();
                    for (FilterViewModel2.Section it : (Iterable<FilterViewModel2.Section>)filterOptions) {
                        Option option;
                        if (it instanceof FilterViewModel2.Section.SingleOption) {
                            // A standalone option reports its changes through the weak dispatcher
                            // bound to this view model.
                            option = filterViewModel2.createOption(((FilterViewModel2.Section.SingleOption)it).option, activeFilters, changeDispatcher);
                        } else if (it instanceof FilterViewModel2.Section.GroupOption) {
                            FilterViewModel2.Section.GroupOption group = (FilterViewModel2.Section.GroupOption)it;
                            Option.GroupTitle groupTitle = group.title;
                            Observable<Boolean> set = group.set;
                            Iterable groupFilters = group.options;
                            ArrayList children = new ArrayList<>();
                            for (FilterOption filter : (Iterable<FilterOption>)groupFilters) {
                                // Group members get a handler that ignores their own changes, and
                                // only the group as a whole is wired to the dispatcher. Null
                                // children are dropped.
                                Option child = filterViewModel2.createOption(filter, activeFilters, IgnoreChangeHandler.INSTANCE);
                                if (child != null) {
                                    children.add(child);
                                }
                            }
                            Function0<Option.Changes> clear = group.clear;
                            option = new Option.Group(groupTitle, set, children, changeDispatcher, clear);
                        } else {
                            if (!(it instanceof FilterViewModel2.Section.PopupOption)) {
                                // Any Section subtype other than the three handled here fails
                                // instead of being skipped.
                                throw new NoWhenBranchMatchedException();
                            }
                            FilterViewModel2.Section.PopupOption popup = (FilterViewModel2.Section.PopupOption)it;
                            Option.PopupTitle popupTitle = popup.title;
                            Observable<Boolean> set = popup.set;
                            Iterable popupFilters = popup.options;
                            ArrayList children = new ArrayList<>();
                            for (FilterOption filter : (Iterable<FilterOption>)popupFilters) {
                                // Popup members also ignore their own changes. The popup itself
                                // gets the active filters and a forwarder to the dispatcher.
                                Option child = filterViewModel2.createOption(filter, activeFilters, IgnoreChangeListener.INSTANCE);
                                if (child != null) {
                                    children.add(child);
                                }
                            }
                            ChangesForwarder forwarder = new ChangesForwarder(changeDispatcher);
                            Function0<Option.Changes> clear = popup.clear;
                            option = new Option.Popup(popupTitle, set, children, activeFilters, forwarder, clear);
                        }
                        // createOption may return null, and such sections are left out, so the
                        // result can be shorter than the section list.
                        if (option != null) {
                            options.add(option);
                        }
                    }
                    result = options;
                }
                return result;
            }
        }
    }
}
