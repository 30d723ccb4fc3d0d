/*
 * Routes RxJava emissions to one of twenty-three small UI and data handlers, chosen by an integer
 * kind fixed when the consumer is built. The captured target is cast to a type that depends on
 * that kind, and the emitted value is cast the same way. Most branches update views held by a
 * fragment, activity or view holder, and some reload paged collections or forward errors to
 * observers. Some branches read shared singletons such as the cast service, the connectivity
 * monitor, the router and the source repository. The kind and the target are final, so a consumer
 * always runs the same branch on the same object.
 */
package app.binding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.extensions.ImageViewKt;
import com.brisavo.reelgood.ui.MainActivity;
import com.brisavo.reelgood.ui.subclasses.RGButton;
import com.brisavo.reelgood.ui.subclasses.StickyToastView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model.lists.ServiceError;
import app.auth.login.ChangePasswordFragment;
import app.auth.login.LoginEmailFragment;
import app.browse.SourceRepository;
import app.browse.collection.CollectionRow;
import app.browse.collection.ListingTracker;
import app.browse.collection.MovieListing;
import app.browse.collection.TrackedTvListModel;
import app.cast.CastService;
import app.catalog.ProviderPackages;
import app.core.RGKit;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.details.ServiceSelectionHolder;
import app.episode.ShowItemViewHolder;
import app.event.ClickRegionSelector;
import app.filter.PagedCollection;
import app.filters.FiltersPopupLayout;
import app.home2.WatchNextTab;
import app.model.TextInputHolder;
import app.network.body.ConnectivityMonitor;
import app.ui.AppConfig;
import app.ui.CastManualIpFragment;
import app.ui.FeedbackFragment;
import app.ui.ServiceSelectionFragment;
import app.ui.cards.SyncSelectedIndexAction;
import app.ui.cards.WatchNextHeaderHolder;
import app.util2.AppUtils;
import cast.Platform;
import services.selection.ServiceSelectionViewHolder;
import ui.collapsible.CollapsibleViewHolder;
import ui.settingstab.SettingsTabAuthViewHolder;
import ui.settingstab.SettingsTabRemoteHolder;
import ui.settingstab.SettingsTabUserDetailsHolder;

/* Consumer shared by several callbacks; kind selects which one runs on the captured target. */
public final class DispatchConsumer implements io.reactivex.functions.Consumer {

    /**
     * Selects the branch in accept: values 0 to 21 each have their own case, and any other value
     * falls into the default branch, which treats the target as a tracked TV list model.
     */
    public final int kind;

    /**
     * The object the chosen branch works on; its runtime type must match what that branch casts
     * to, or accept throws ClassCastException on the first emission.
     */
    public final Object target;

    /**
     * Stores the target and the kind as given, with no check that they belong together; a mismatch
     * only shows up when accept runs.
     */
    public DispatchConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Casts the target and the emitted value for the current kind, then runs that branch's work;
     * several branches ignore the emitted value and act only on the target's own state.
     */
    @Override
    public final void accept(Object obj) {
        // Scratch locals shared by the selection, settings and item-styling branches; each one is
        // assigned before it is read within its branch.
        Boolean bool;
        ArrayList<String> selected;
        com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<String>> selectionSubject;
        boolean visible;
        boolean isSelected;
        Boolean bool2;
        com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<String>> selectionSubject2;
        Boolean bool3;
        switch (this.kind) {
            case 0:
                // Treats the target as a list of observers and the emission as an error.
                List<io.reactivex.Observer> list = (List) this.target;
                Throwable th = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$to");
                // Sends the same Throwable to every observer in order; an empty list does nothing.
                for (io.reactivex.Observer subscriber : list) {
                    subscriber.onError(th);
                }
                return;
            case 1:
                TextInputHolder textInputHolder = (TextInputHolder) this.target;
                CharSequence charSequence = (CharSequence) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textInputHolder, "this$0");
                // The typed text is ignored and the return value of isReady is discarded, so this
                // branch only triggers whatever that call does as a side effect.
                textInputHolder.isReady();
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                kotlin.Pair pair = (kotlin.Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The pair holds a list and a triple of three flags.
                List list2 = (List) pair.getFirst();
                kotlin.Triple triple = (kotlin.Triple) pair.getSecond();
                Boolean bool4 = (Boolean) triple.getFirst();
                Boolean bool5 = (Boolean) triple.getSecond();
                Boolean bool6 = (Boolean) triple.getThird();
                // The remote overlay is shown only when all three flags are false and the list has
                // at least one entry, for example an empty list with all flags false still hides
                // it; visibility 0 is VISIBLE and 8 is GONE.
                if (!bool4 && !bool5 && !bool6 && !list2.isEmpty()) {
                    ((FrameLayout) mainActivity.findViewById(R.id.remote_overlay_container)).setVisibility(0);
                    return;
                } else {
                    ((FrameLayout) mainActivity.findViewById(R.id.remote_overlay_container)).setVisibility(8);
                    return;
                }
            case 3:
                CastManualIpFragment castManualIpFragment = (CastManualIpFragment) this.target;
                // The Unit emission carries no data and only signals the trigger.
                kotlin.Unit unit = (kotlin.Unit) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(castManualIpFragment, "this$0");
                // Nothing happens unless the fragment reports it is ready, so a trigger before
                // that is dropped without feedback.
                if (castManualIpFragment.isReady()) {
                    // Reads the typed address and puts the add button into its loading state
                    // before probing the device.
                    String ipAddress = ((EditText) castManualIpFragment.getView().findViewById(R.id.castManualIPEditText)).getText().toString();
                    ((RGButton) castManualIpFragment.getView().findViewById(R.id.castManualIPAddButton)).setLoading(true);
                    // On success the address goes to a StringDispatchConsumer of kind 1 on the
                    // main thread; on error only the button's loading state is cleared, and
                    // completion and subscription need no action.
                    io.reactivex.disposables.Disposable disposable = CastService.INSTANCE.probeDevice(ipAddress, Platform.roku).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StringDispatchConsumer(castManualIpFragment, ipAddress, 1), new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable th4) {
                            ((RGButton) castManualIpFragment.getView().findViewById(R.id.castManualIPAddButton)).setLoading(false);
                        }
                    }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                    // Adding the disposable to the fragment's composite lets the fragment cancel
                    // an unfinished probe when it clears that composite.
                    io.reactivex.disposables.CompositeDisposable compositeDisposable = castManualIpFragment.compositeDisposable;
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
                    compositeDisposable.add(disposable);
                    return;
                }
                return;
            case 4:
                ServiceSelectionFragment serviceSelectionFragment = (ServiceSelectionFragment) this.target;
                ArrayList arrayList = (ArrayList) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceSelectionFragment, "this$0");
                // Refreshes the whole service list so each row can redraw its selected state.
                RecyclerView.Adapter adapter = serviceSelectionFragment.getServiceAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                RGButton rGButton = (RGButton) serviceSelectionFragment.getView().findViewById(R.id.serviceSelectionDoneButton);
                ServiceSelectionHolder serviceSelectionHolder = serviceSelectionFragment.viewModel;
                // A missing view model, relay or relay value all end as null, and null counts the
                // same as an empty selection.
                if (serviceSelectionHolder == null) {
                    selectionSubject = null;
                } else {
                    selectionSubject = serviceSelectionHolder.getSelectedKeys();
                }
                if (selectionSubject == null || (selected = selectionSubject.getValue()) == null) {
                    bool = null;
                } else {
                    bool = Boolean.valueOf(!selected.isEmpty());
                }
                // The done button is visible only when at least one key is selected; for example,
                // one selected key gives TRUE and VISIBLE, while none or null gives GONE.
                rGButton.setVisibility(kotlin.jvm.internal.Intrinsics.areEqual(bool, Boolean.TRUE) ? 0 : 8);
                // The sticky toast is touched only when the fragment allows it; otherwise its
                // visibility stays as it was.
                if (serviceSelectionFragment.canShowStickyToast()) {
                    ServiceSelectionHolder serviceSelectionHolder2 = serviceSelectionFragment.viewModel;
                    if (serviceSelectionHolder2 == null) {
                        selectionSubject2 = null;
                    } else {
                        selectionSubject2 = serviceSelectionHolder2.getSelectedKeys();
                    }
                    // This repeats the null-safe selection check from above against the current
                    // relay value.
                    if (selectionSubject2 == null) {
                        bool2 = null;
                    } else {
                        ArrayList<String> selected2 = selectionSubject2.getValue();
                        if (selected2 == null) {
                            bool3 = null;
                        } else {
                            bool3 = Boolean.valueOf(!selected2.isEmpty());
                        }
                        bool2 = bool3;
                    }
                    // The toast is the opposite of the done button: hidden when something is
                    // selected, shown when nothing is or the selection is unknown.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(bool2, Boolean.TRUE)) {
                        ((StickyToastView) serviceSelectionFragment.getView().findViewById(R.id.stickyToast)).setVisibility(View.GONE);
                        return;
                    } else {
                        ((StickyToastView) serviceSelectionFragment.getView().findViewById(R.id.stickyToast)).setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                AppConfig appConfig = (AppConfig) this.target;
                // The emitted reachability is not used; the branch re-reads the current value from
                // the monitor instead.
                ConnectivityMonitor.Reachability reachability = (ConnectivityMonitor.Reachability) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appConfig, "this$0");
                ConnectivityMonitor connectivityMonitor = ConnectivityMonitor.INSTANCE;
                ConnectivityMonitor.Reachability current = ConnectivityMonitor.currentReachability();
                // Acts only on a change from the last stored value, so repeated emissions of the
                // same state do nothing.
                if (appConfig.lastReachability != current) {
                    // Discovery starts only on a move into Wi-Fi: if the last value was some other
                    // state and the current one is Wi-Fi, discovery runs once and Wi-Fi is stored,
                    // so a second Wi-Fi emission does not start it again.
                    if (current == ConnectivityMonitor.Reachability.reachableViaWiFi) {
                        ClickRegionSelector socket = ClickRegionSelector.settings;
                        CastService.INSTANCE.startDiscovery(5, socket);
                    }
                    // Any change is recorded, including a move away from Wi-Fi, so the next move
                    // back onto Wi-Fi is seen as a change again.
                    appConfig.lastReachability = current;
                    return;
                }
                return;
            case 6:
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                // Shows the thank-you message through the shared router before the fragment is
                // dismissed.
                RGRouter2.showMessage(RGRouter.instance, "Thank you for sharing your feedback");
                feedbackFragment.dismiss(null);
                return;
            case 7:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                // Here the fragment is dismissed first and the confirmation message is shown
                // afterwards through the router.
                changePasswordFragment.dismiss(null);
                RGRouter2.showMessage(RGRouter.instance, "Your password has been changed!");
                return;
            case 8:
                LoginEmailFragment loginEmailFragment = (LoginEmailFragment) this.target;
                Throwable th2 = (Throwable) obj;
                // The login button leaves its loading state for every error type, even those that
                // show no message.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginEmailFragment, "this$0");
                ((RGButton) loginEmailFragment.getView().findViewById(R.id.loginEmailLoginButton)).setLoading(false);
                // Only HTTP errors produce a message; any other Throwable ends the branch silently
                // once the button is reset.
                if (th2 instanceof ServiceError.HttpError) {
                    // Status 400 maps to the wrong email or password message, and every other
                    // status code, such as 500, maps to the generic failure text.
                    if (((ServiceError.HttpError) th2).statusCode == 400) {
                        String message = loginEmailFragment.getString(R.string.toast_auth_wrong_email_password);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.toast_auth_wrong_email_password)");
                        RGRouter2.showErrorMessage(RGRouter.instance, message);
                        return;
                    } else {
                        String message2 = loginEmailFragment.getString(R.string.toast_global_something_went_wrong);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message2, "getString(R.string.toast_global_something_went_wrong)");
                        RGRouter2.showErrorMessage(RGRouter.instance, message2);
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                WatchNextTab watchNextTab = (WatchNextTab) this.target;
                Throwable th3 = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchNextTab, "this$0");
                // Any error clears the tab's loading flag; the Throwable itself is not inspected.
                watchNextTab.loading = false;
                return;
            case 10:
                ShowItemViewHolder showItemViewHolder = (ShowItemViewHolder) this.target;
                String str = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(showItemViewHolder, "this$0");
                TextView textView = (TextView) showItemViewHolder.containerView.findViewById(R.id.showItemTitleTextview);
                // The title view may be missing from the holder's layout, in which case the new
                // title is dropped.
                if (textView != null) {
                    textView.setText(str);
                    return;
                }
                return;
            case 11:
                LinearLayout linearLayout = (LinearLayout) this.target;
                Iterable iterable = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearLayout, "$rootStackView");
                // Replaces the stack's children outright: old views are removed first and the new
                // ones are added in list order, so an empty list leaves the layout empty.
                linearLayout.removeAllViews();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iterable, "newItems");
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    linearLayout.addView((View) it.next());
                }
                return;
            case 12:
                WatchNextHeaderHolder watchNextHeaderHolder = (WatchNextHeaderHolder) this.target;
                Boolean bool7 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchNextHeaderHolder, "this$0");
                // Defers the selected-index sync by 100 units on the main thread, passing the
                // emitted flag and the holder to the action.
                RGKit.instance.delayedExecutionOnMain(100, new SyncSelectedIndexAction(bool7, watchNextHeaderHolder, null));
                return;
            case 13:
                ServiceSelectionViewHolder serviceSelectionViewHolder = (ServiceSelectionViewHolder) this.target;
                Boolean bool8 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceSelectionViewHolder, "this$0");
                // Each of the three views is looked up and styled only if it exists, so a layout
                // without one of them still styles the rest.
                LinearLayout linearLayout2 = (LinearLayout) serviceSelectionViewHolder.containerView.findViewById(R.id.serviceSelectionItemLinearLayout);
                if (linearLayout2 != null) {
                    Context context = linearLayout2.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool8, "selected");
                    // A true value picks the selected background drawable and false the unselected
                    // one.
                    int i12 = bool8.booleanValue() ? R.drawable.rg_selected_service_item : R.drawable.rg_unselected_service_item;
                    Resources resources = context.getResources();
                    linearLayout2.setBackground(resources.getDrawable(i12, null));
                }
                TextView textView2 = (TextView) serviceSelectionViewHolder.containerView.findViewById(R.id.serviceSelectionItemServiceSubtitleTextView);
                if (textView2 != null) {
                    Context context2 = textView2.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "context");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool8, "selected");
                    if (bool8.booleanValue()) {
                        isSelected = true;
                    } else {
                        isSelected = false;
                    }
                    // Selected items get full white subtitle text and unselected ones the 60%
                    // alpha white.
                    int i13 = isSelected ? R.color.white : R.color.whiteAlpha60;
                    Resources resources2 = context2.getResources();
                    // Resources.getColor with a Theme argument exists only from API 23, so older
                    // devices use the one-argument form.
                    if (Build.VERSION.SDK_INT >= 23) {
                        textView2.setTextColor(resources2.getColor(i13, null));
                    } else {
                        textView2.setTextColor(resources2.getColor(i13));
                    }
                }
                ImageView imageView = (ImageView) serviceSelectionViewHolder.containerView.findViewById(R.id.serviceSelectionItemServiceArrowImageView);
                if (imageView != null) {
                    Context context3 = imageView.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "context");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool8, "selected");
                    // The arrow icon follows the same selected or unselected choice as the
                    // background.
                    int i14 = bool8.booleanValue() ? R.drawable.rg_symbols_service_selected_icon : R.drawable.rg_symbols_service_unselected_icon;
                    Resources resources3 = context3.getResources();
                    imageView.setImageDrawable(resources3.getDrawable(i14, null));
                    return;
                }
                return;
            case 14:
                SettingsTabAuthViewHolder settingsTabAuthViewHolder = (SettingsTabAuthViewHolder) this.target;
                String str2 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsTabAuthViewHolder, "this$0");
                // The emitted string is the region value for the logged-out row; the view lookup
                // is asserted non-null before the flag is loaded into it.
                ImageView imageView2 = (ImageView) settingsTabAuthViewHolder.containerView.findViewById(R.id.settingsTabSelectedRegionLoggedOutImageView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView2, "settingsTabSelectedRegionLoggedOutImageView");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "it");
                ImageViewKt.loadFlag(imageView2, str2, 0);
                return;
            case 15:
                SettingsTabRemoteHolder settingsTabRemoteHolder = (SettingsTabRemoteHolder) this.target;
                Boolean bool9 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsTabRemoteHolder, "this$0");
                LinearLayout linearLayout3 = (LinearLayout) settingsTabRemoteHolder.containerView.findViewById(R.id.settingsTabRemoteHiddenLinearLayout);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool9, "it");
                // True shows the hidden remote section and false removes it from layout with GONE,
                // not INVISIBLE.
                if (bool9.booleanValue()) {
                    visible = true;
                } else {
                    visible = false;
                }
                linearLayout3.setVisibility(visible ? 0 : 8);
                return;
            case 16:
                SettingsTabUserDetailsHolder settingsTabUserDetailsHolder = (SettingsTabUserDetailsHolder) this.target;
                String str3 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsTabUserDetailsHolder, "this$0");
                // For the logged-in row, the same region value sets both the flag image and the
                // label text.
                ImageView imageView3 = (ImageView) settingsTabUserDetailsHolder.containerView.findViewById(R.id.settingsTabSelectedRegionLoggedInImageView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView3, "settingsTabSelectedRegionLoggedInImageView");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str3, "it");
                ImageViewKt.loadFlag(imageView3, str3, 0);
                ((TextView) settingsTabUserDetailsHolder.containerView.findViewById(R.id.settingsTabSelectedRegionLoggedInTextView)).setText(SourceRepository.instance.resolveAlias(str3));
                return;
            case 17:
                CollapsibleViewHolder collapsibleViewHolder = (CollapsibleViewHolder) this.target;
                Integer num = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collapsibleViewHolder, "this$0");
                // The emitted integer is not used; the holder's stored last position decides the
                // state, and a null position means nothing happens.
                Number number = collapsibleViewHolder.lastPosition;
                if (number != null) {
                    int intValue = number.intValue();
                    // Holders that cannot collapse are never changed here.
                    if (collapsibleViewHolder.isCollapsible()) {
                        // An expanded holder whose position is no longer selected collapses; for
                        // example, position 3 expanded while index 5 is selected goes to FALSE.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(collapsibleViewHolder.expandedState.getValue(), Boolean.TRUE) && !collapsibleViewHolder.selectedIndexViewModel.isSelected(intValue)) {
                            CollapsibleViewHolder.setExpanded$default(collapsibleViewHolder, Boolean.FALSE, false, 2, null);
                            return;
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(collapsibleViewHolder.expandedState.getValue(), Boolean.FALSE) && collapsibleViewHolder.selectedIndexViewModel.isSelected(intValue)) {
                            CollapsibleViewHolder.setExpanded$default(collapsibleViewHolder, Boolean.TRUE, false, 2, null);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 18:
                FiltersPopupLayout filtersPopupLayout = (FiltersPopupLayout) this.target;
                List list3 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filtersPopupLayout, "$filtersView");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list3, "newOptions");
                // Pushes the new option list into the popup's media subject so its subscribers
                // receive it.
                filtersPopupLayout.mediaSubject.onNext(list3);
                return;
            case 19:
                CollectionRow collectionRow = (CollectionRow) this.target;
                Map map = (Map) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collectionRow, "this$0");
                // Any map emission, whatever its contents, restarts this row's paging from the
                // first page.
                PagedCollection.PagedCollectionHelpers.loadFirstPage(collectionRow);
                return;
            case 20:
                ListingTracker listingTracker = (ListingTracker) this.target;
                Boolean bool10 = (Boolean) obj;
                // No null check on the target is made here, and the emitted flag is ignored; only
                // the provider setting decides the path.
                if (!ProviderPackages.isProviderSettingEnabled()) {
                    // With the provider setting off, all seven tracked lists are cleared, and
                    // observation is not restarted.
                    AppUtils.clearList(listingTracker.allTracked.items);
                    AppUtils.clearList(listingTracker.watchNext.items);
                    AppUtils.clearList(listingTracker.comingSoon.items);
                    AppUtils.clearList(listingTracker.onSourcesSeen.items);
                    AppUtils.clearList(listingTracker.offSourcesSeen.items);
                    AppUtils.clearList(listingTracker.onSourcesToSee.items);
                    AppUtils.clearList(listingTracker.offSourcesToSee.items);
                    return;
                }
                // With the setting on, the tracker resubscribes to all of its listings instead of
                // clearing them.
                listingTracker.observeAllListings();
                return;
            case 21:
                MovieListing movieListing = (MovieListing) this.target;
                Map map2 = (Map) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(movieListing, "this$0");
                // As with the collection row, any map emission reloads the movie listing from its
                // first page.
                PagedCollection.PagedCollectionHelpers.loadFirstPage(movieListing);
                return;
            default:
                // Reached by every kind not listed above, not only 22; the Boolean is ignored and
                // the model reloads from its first page.
                TrackedTvListModel trackedTvListModel = (TrackedTvListModel) this.target;
                Boolean bool11 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackedTvListModel, "this$0");
                PagedCollection.PagedCollectionHelpers.loadFirstPage(trackedTvListModel);
                return;
        }
    }
}
