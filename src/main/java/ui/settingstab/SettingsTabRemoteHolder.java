/*
 * Binds the remote-control section of the settings list. The constructor reads the current remote
 * flag into a switch, attaches fixed click listeners, and opens Rx subscriptions that push cast
 * and connectivity state into the views. Every subscription is added to disposables, so disposing
 * that one CompositeDisposable ends them all. Device ids and nicknames are merged and handed to
 * SheetItem, and the discovery flag drives both the rescan button and the scanning status.
 * refreshVisibility toggles the Wi-Fi and device views from a single reachability reading.
 */
package ui.settingstab;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.ui.subclasses.RGButton;

import binding.BindingUtils;
import app.binding.DispatchConsumer;
import app.binding.DispatchTask;
import app.binding.EventConsumer;
import app.binding.LoggingConsumer;

import app.browse2.ItemMapper;

import app.cast.CastService;

import combine.Combiners;

import app.compat.GridViewUtils;

import app.details.SettingsViewModel;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import app.adholder.ShowMappers;

import app.network.body.ConnectivityMonitor;

import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.Observable;

import io.reactivex.internal.functions.Functions;

import scheduling.MainThreadSchedulers;

import com.jakewharton.rxrelay2.BehaviorRelay;

import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.HomeMenuClickListener;
import app.ui.MenuClickListener;
import app.ui.WatchNextMenuClickListener;

import app.ui.actions.UiActionConsumer;

import ui.binding.CheckedChangeObservable;

public final class SettingsTabRemoteHolder extends RecyclerView.ViewHolder {
    /** The holder's root view (the layout container that the view lookups read). */
    public final View containerView = super.itemView;
    public static final int INDEX;
    public static final int CLASS_INIT = 0;
    public static final int VIEW_TYPE = 0;
    public final View view;
    public final CompositeDisposable disposables;

    static {
        INDEX = 0;
    }

    public SettingsTabRemoteHolder(View view) {
        super(view);
        this.view = view;
        // A view model is built for this holder alone and is used only to read the switch's
        // starting value.
        SettingsViewModel settingsViewModel = new SettingsViewModel();
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        this.disposables = compositeDisposable;
        Switch remoteEnabledSwitch = (Switch) view.findViewById(com.brisavo.reelgood.R.id.settingsTabRokuRemoteRemoteEnabled);
        Boolean value = settingsViewModel.betaEnabled.getValue();
        // BehaviorRelay.getValue is null until the relay holds a value, so betaEnabled must
        // already have one or construction throws here.
        Intrinsics.checkNotNull(value);
        remoteEnabledSwitch.setChecked(value.booleanValue());
        // Sets the initial visibility from the current reachability; later reachability changes
        // arrive through the subscription below.
        refreshVisibility();
        getEnableWifiButton().setOnClickListener(new ActionClickListener2(this, 11));
        ((RGButton) view.findViewById(com.brisavo.reelgood.R.id.settingsTabRemoteAddManualDeviceButton)).setOnClickListener(ActionClickListener.settingsSectionAction);
        ((Button) view.findViewById(com.brisavo.reelgood.R.id.settingsTabRemoteShowRemoteButton)).setOnClickListener(HomeMenuClickListener.settingsAction);
        ((RGButton) view.findViewById(com.brisavo.reelgood.R.id.settingsTabRemoteAboutFunctionButton)).setOnClickListener(WatchNextMenuClickListener.settingsAction);
        ((Button) view.findViewById(com.brisavo.reelgood.R.id.settingsTabRemoteRescanNetworkButton)).setOnClickListener(MenuClickListener.ACTION_10);
        Switch remoteEnabledSwitch2 = (Switch) view.findViewById(com.brisavo.reelgood.R.id.settingsTabRokuRemoteRemoteEnabled);
        Intrinsics.checkNotNullExpressionValue(remoteEnabledSwitch2, "settingsTabRokuRemoteRemoteEnabled");
        // skip(1) drops the switch's first emitted value, so only later changes go on; those
        // passing DispatchTask.NOT_TRUE_FLAG reach EventConsumer.CASE_22, and errors go to
        // LoggingConsumer.CASE_28.
        compositeDisposable.add(new ObservableFilter(new CheckedChangeObservable(remoteEnabledSwitch2).skip(1L), DispatchTask.NOT_TRUE_FLAG).subscribe(EventConsumer.CASE_22, LoggingConsumer.CASE_28, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        ObservableMap deviceIds = new ObservableMap(CastService.INSTANCE.getDevices(), ItemMapper.idsOf);
        BehaviorRelay behaviorSubject = CastService.nicknames;
        // Throws NullPointerException here if the nickname relay is null.
        Objects.requireNonNull(behaviorSubject);
        // combineLatest emits nothing until the id stream and the mapped nickname stream have each
        // produced a value, then emits again whenever either changes; each pair is joined by
        // Combiners.COMBINER, mapped by ShowMappers.Mapper10, and observed on the main thread so
        // the consumer may touch views.
        Observable busy = new ObservableMap(Observable.combineLatest(deviceIds, new ObservableMap(behaviorSubject, ShowMappers.Mapper11), Combiners.COMBINER), ShowMappers.Mapper10).observeOn(MainThreadSchedulers.getMainThread());
        compositeDisposable.add(busy.subscribe(new SheetItem(this, 0), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        ConnectivityMonitor monitor = ConnectivityMonitor.INSTANCE;
        // distinctUntilChanged suppresses repeated equal reachability values, so the consumer runs
        // only when the connection kind changes.
        Observable<ConnectivityMonitor.Reachability> distinctUntilChanged = ConnectivityMonitor.reachability.distinctUntilChanged();
        compositeDisposable.add(distinctUntilChanged.observeOn(MainThreadSchedulers.getMainThread()).subscribe(new UiActionConsumer(this, 14), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        BehaviorRelay<Boolean> isDiscovering = CastService.isDiscovering;
        Button button = (Button) view.findViewById(com.brisavo.reelgood.R.id.settingsTabRemoteRescanNetworkButton);
        Intrinsics.checkNotNullExpressionValue(button, "settingsTabRemoteRescanNetworkButton");
        // The same discovery flag feeds the rescan button's enabled state and the scanning status
        // layout's visibility, so both follow one value.
        compositeDisposable.add(BindingUtils.subscribeOn(isDiscovering, GridViewUtils.enabledConsumer(GridViewUtils.wrapView(button))));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(com.brisavo.reelgood.R.id.settingsTabRemoteScanningNetworkStatusLinearLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "settingsTabRemoteScanningNetworkStatusLinearLayout");
        compositeDisposable.add(BindingUtils.subscribeOn(isDiscovering, GridViewUtils.visibilityConsumer(GridViewUtils.wrapLayout(linearLayout))));
        Observable<Boolean> distinctUntilChanged2 = CastService.manualSetting.distinctUntilChanged();
        // Changes to the manual setting, with repeats removed, go on the main thread to
        // DispatchConsumer index 15.
        compositeDisposable.add(distinctUntilChanged2.observeOn(MainThreadSchedulers.getMainThread()).subscribe(new DispatchConsumer(this, 15), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Reads reachability once per call and is not subscribed; 8 and 0 are View.GONE and
     * View.VISIBLE. On Wi-Fi the enable-Wi-Fi button is hidden, and the found-devices layout and
     * manual-device button are shown; on any other reachability it is the reverse.
     */
    public final void refreshVisibility() {
        ConnectivityMonitor monitor = ConnectivityMonitor.INSTANCE;
        ConnectivityMonitor.Reachability currentReachability = ConnectivityMonitor.currentReachability();
        getEnableWifiButton().setVisibility(currentReachability == ConnectivityMonitor.Reachability.reachableViaWiFi ? 8 : 0);
        ((LinearLayout) this.view.findViewById(com.brisavo.reelgood.R.id.settingsTabRemoteFoundDevicesLinearLayout)).setVisibility(currentReachability == ConnectivityMonitor.Reachability.reachableViaWiFi ? 0 : 8);
        ((RGButton) this.view.findViewById(com.brisavo.reelgood.R.id.settingsTabRemoteAddManualDeviceButton)).setVisibility(currentReachability == ConnectivityMonitor.Reachability.reachableViaWiFi ? 0 : 8);
    }

    /**
     * Both getters look their view up on every call instead of caching it.
     */
    public final RGButton getEnableWifiButton() {
        return (RGButton) this.view.findViewById(com.brisavo.reelgood.R.id.settingsTabRemoteEnableWifiButton);
    }

    public final LinearLayout getDevicesLayout() {
        return (LinearLayout) this.view.findViewById(com.brisavo.reelgood.R.id.settingsTabRemoteFoundDevicesDevicesLinearLayout);
    }
}
