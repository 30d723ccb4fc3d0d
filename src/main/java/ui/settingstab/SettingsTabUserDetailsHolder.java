/*
 * Binds the signed-in user section of the settings list. The constructor connects relays from the
 * passed-in view model and from the shared SourceSettings instance to the text, enabled state and
 * visibility of views, and sets fixed click listeners. Every subscription goes into disposables,
 * so disposing it ends them all. Some views take several sources: the user name view is bound to
 * searchQuery three times, and the email view is bound to both email and locale. The
 * confirmation-email layout takes notificationsEnabled for its enabled state and pendingRefresh
 * for its visibility.
 */
package ui.settingstab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.actions.ActionResultHandler;

import binding.BindingUtils;
import app.binding.DispatchConsumer;

import app.browse.collection.SourceSettings;

import app.compat.GridViewUtils;

import app.details.ContentMapper;
import app.details.SettingsViewModel;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.Observable;

import io.reactivex.internal.functions.Functions;

import scheduling.MainThreadSchedulers;

import com.jakewharton.rxrelay2.BehaviorRelay;

import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.HomeMenuClickListener;
import app.ui.WatchNextMenuClickListener;

public final class SettingsTabUserDetailsHolder extends RecyclerView.ViewHolder {
    /** The holder's root view (the layout container that the view lookups read). */
    public final View containerView = super.itemView;
    public static final int INDEX;
    public static final int CLASS_INIT = 0;
    public static final int DEFAULT_VALUE = 0;
    public final View view;
    public final CompositeDisposable disposables;

    static {
        INDEX = 0;
    }

    /**
     * Uses the view model the caller passes in, so its relays are shared with the caller instead
     * of being built here.
     */
    public SettingsTabUserDetailsHolder(View view, SettingsViewModel settingsViewModel) {
        super(view);
        this.view = view;
        this.disposables = new CompositeDisposable();
        BehaviorRelay<Boolean> notificationsEnabled = settingsViewModel.notificationsEnabled;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(com.brisavo.reelgood.R.id.settingsTabSendConfirmationEmailLinearLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "settingsTabSendConfirmationEmailLinearLayout");
        // notificationsEnabled controls whether the confirmation-email layout is enabled;
        // pendingRefresh, bound further down, controls whether the same layout is visible.
        this.disposables.add(BindingUtils.subscribeOn(notificationsEnabled, GridViewUtils.enabledConsumer(GridViewUtils.wrapLayout(linearLayout))));
        BehaviorRelay<Boolean> autoSelectEnabled = settingsViewModel.autoSelectEnabled;
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(com.brisavo.reelgood.R.id.settingsTabUserDetailsLinearLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "settingsTabUserDetailsLinearLayout");
        // autoSelectEnabled controls the visibility of the whole user-details layout.
        this.disposables.add(BindingUtils.subscribeOn(autoSelectEnabled, GridViewUtils.visibilityConsumer(GridViewUtils.wrapLayout(linearLayout2))));
        SourceSettings.Companion companion = SourceSettings.Companion;
        SourceSettings sourceSettings = SourceSettings.instance;
        BehaviorRelay<String> searchQuery = sourceSettings.searchQuery;
        TextView userNameView = getUserNameView();
        Intrinsics.checkNotNullExpressionValue(userNameView, "settingsTabUserNameTextView");
        // searchQuery supplies the user name view's text; the same binding is added twice more
        // below.
        this.disposables.add(BindingUtils.subscribeOn(searchQuery, GridViewUtils.textConsumer(GridViewUtils.wrapView(userNameView))));
        BehaviorRelay region = sourceSettings.region;
        // Throws NullPointerException at construction if the region relay is null.
        Objects.requireNonNull(region);
        // Each region value is turned into display text by ContentMapper.INSTANCE before it
        // reaches the selected-region view.
        ObservableMap regionName = new ObservableMap(region, ContentMapper.INSTANCE);
        TextView textView = (TextView) view.findViewById(com.brisavo.reelgood.R.id.settingsTabSelectedRegionLoggedInTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "settingsTabSelectedRegionLoggedInTextView");
        this.disposables.add(BindingUtils.subscribeOn(regionName, GridViewUtils.textConsumer(GridViewUtils.wrapView(textView))));
        BehaviorRelay<String> searchQuery2 = sourceSettings.searchQuery;
        TextView userNameView2 = getUserNameView();
        Intrinsics.checkNotNullExpressionValue(userNameView2, "settingsTabUserNameTextView");
        this.disposables.add(BindingUtils.subscribeOn(searchQuery2, GridViewUtils.textConsumer(GridViewUtils.wrapView(userNameView2))));
        BehaviorRelay<String> email = settingsViewModel.email;
        TextView textView2 = (TextView) view.findViewById(com.brisavo.reelgood.R.id.settingsTabUserEmailTextView);
        Intrinsics.checkNotNullExpressionValue(textView2, "settingsTabUserEmailTextView");
        // email is the first source for the email view; locale is bound to the same view further
        // down, so both relays write into it.
        this.disposables.add(BindingUtils.subscribeOn(email, GridViewUtils.textConsumer(GridViewUtils.wrapView(textView2))));
        getLogoutButton().setOnClickListener(new ActionClickListener2(this, 12));
        ((RGButton) view.findViewById(com.brisavo.reelgood.R.id.settingsTabChangePasswordButton)).setOnClickListener(ActionClickListener.defaultAction);
        ((RGButton) view.findViewById(com.brisavo.reelgood.R.id.settingsTabSendConfirmationEmailButton)).setOnClickListener(HomeMenuClickListener.emailConfirmAction);
        ((LinearLayout) view.findViewById(com.brisavo.reelgood.R.id.settingsTabSelectedRegionLoggedInWrapperLinearLayout)).setOnClickListener(WatchNextMenuClickListener.discoverAction);
        BehaviorRelay<String> searchQuery3 = sourceSettings.searchQuery;
        TextView userNameView3 = getUserNameView();
        Intrinsics.checkNotNullExpressionValue(userNameView3, "settingsTabUserNameTextView");
        this.disposables.add(BindingUtils.subscribeOn(searchQuery3, GridViewUtils.textConsumer(GridViewUtils.wrapView(userNameView3))));
        Observable distinctUntilChanged = sourceSettings.region.distinctUntilChanged();
        // Besides the text binding, distinct region changes go on the main thread to
        // DispatchConsumer index 16, and errors go to ActionResultHandler.historyErrorLogger.
        this.disposables.add(distinctUntilChanged.observeOn(MainThreadSchedulers.getMainThread()).subscribe(new DispatchConsumer(this, 16), ActionResultHandler.historyErrorLogger, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        BehaviorRelay<String> locale = sourceSettings.locale;
        TextView textView3 = (TextView) view.findViewById(com.brisavo.reelgood.R.id.settingsTabUserEmailTextView);
        Intrinsics.checkNotNullExpressionValue(textView3, "settingsTabUserEmailTextView");
        // Second source for the email view, after email.
        this.disposables.add(BindingUtils.subscribeOn(locale, GridViewUtils.textConsumer(GridViewUtils.wrapView(textView3))));
        BehaviorRelay<Boolean> pendingRefresh = sourceSettings.pendingRefresh;
        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(com.brisavo.reelgood.R.id.settingsTabSendConfirmationEmailLinearLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "settingsTabSendConfirmationEmailLinearLayout");
        this.disposables.add(BindingUtils.subscribeOn(pendingRefresh, GridViewUtils.visibilityConsumer(GridViewUtils.wrapLayout(linearLayout3))));
    }

    /**
     * Both getters look their view up on every call instead of caching it.
     */
    public final RGButton getLogoutButton() {
        return (RGButton) this.view.findViewById(com.brisavo.reelgood.R.id.settingsTabLogoutButton);
    }

    public final TextView getUserNameView() {
        return (TextView) this.view.findViewById(com.brisavo.reelgood.R.id.settingsTabUserNameTextView);
    }
}
