/*
 * Routes each emission of an RxJava stream to one of twenty branches picked by the id fixed at
 * construction: ids 0 to 18 have their own case and any other id goes to the default. The branch
 * casts target to the type it expects and applies its effect there: view visibility and text on
 * fragments and view holders, flags or relays on adapters and models, navigation to a filter
 * options screen, login and password-change requests, or a device description and port from an
 * HTTP response. Locals declared before the switch are shared, and found starts null so ternaries
 * that fall back to it yield null.
 */
package callbacks;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.fragments.RemoteOverlayFragment;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import java.util.List;
import java.util.Map;

import app.ui.TrailerPlaybackFragment;
import fragments.WebosRemoteFragment;

/**
 * Consumer shared by several screens; {@code id} selects which handler runs
 * and {@code target} is the object that handler works on.
 */
public final class UiEventConsumer implements io.reactivex.functions.Consumer {
    /**
     * Fixed at construction, so an instance always runs the same branch; any value outside 0 to 18
     * lands in the default branch, which expects a DialService target.
     */
    public final int id;
    /**
     * Its required runtime type depends on id, for example a Binding wrapping a Ticker for 0 or a
     * Kotlin ObjectRef for 1; a mismatched pair fails with ClassCastException when accept runs.
     */
    public final Object target;

    /**
     * Arguments come target first, then id, the reverse of the field order.
     */
    public UiEventConsumer(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    /**
     * The expected type of value also depends on id: Integer for 0, LinkResult for 1, Boolean for
     * 2, 13 and 18, String for 11, an Action for 16, while cases 3 to 10, 12, 14 and 17 never read
     * it.
     */
    @Override
    public final void accept(Object value) {
        int id = this.id;
        // 8 is View.GONE and 0 is View.VISIBLE, the two visibility values the branches below
        // switch between.
        int gone = 8;
        // Fallback for a null profile name or password in the change-password and login branches.
        String empty = "";
        // These are shared by every branch; found records whether a lookup in cases 3, 5 and
        // default produced a value, and stays null elsewhere.
        dial.DeviceDescription description = null;
        String deviceName = null;
        Object found = null;
        switch (id) {
            case 0:
                {
                    events.Binding binding = (events.Binding) this.target;
                    Integer integer = (Integer) value;
                    Ticker ticker = (Ticker) binding.target;
                    // The emitted Integer is stored before the restart check, so an inactive
                    // ticker keeps the new value without being started.
                    ticker.value = integer;
                    // restart so the new value takes effect
                    if (ticker.isActive()) {
                        ticker.setActive(false);
                        ticker.setActive(true);
                    }
                    return;
                }
            case 1:
                {
                    // The ObjectRef is shared with whoever built this consumer; each usable item
                    // overwrites element, so after the loop it holds the option from the last
                    // usable item, or keeps its old value if none qualifies.
                    kotlin.jvm.internal.Ref.ObjectRef launchOption = (kotlin.jvm.internal.Ref.ObjectRef) this.target;
                    links.LinkResult result = (links.LinkResult) value;
                    for (linkitems.LinkItem item : result.items) {
                        launch.LaunchOption option;
                        if (item instanceof linkitems.LinkItem.Typed) {
                            linkitems.LinkItem.Typed typed = (linkitems.LinkItem.Typed) item;
                            // Ordinal 0 always builds a Primary option, ordinal 1 builds a
                            // Secondary only when the item is enabled, and any other ordinal is
                            // skipped without touching the ref.
                            int ordinal = typed.kind.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1 || !typed.enabled) {
                                    continue;
                                }
                                String first = typed.first;
                                String second = typed.second;
                                option = new launch.LaunchOption.Secondary(first, second);
                            } else {
                                String first = typed.first;
                                String second = typed.second;
                                option = new launch.LaunchOption.Primary(first, second);
                            }
                        } else {
                            // Items that are neither Typed nor Simple are skipped.
                            if (!(item instanceof linkitems.LinkItem.Simple)) {
                                continue;
                            }
                            String single = ((linkitems.LinkItem.Simple) item).value;
                            option = new launch.LaunchOption.Single(single);
                        }
                        launchOption.element = option;
                    }
                    return;
                }
            case 2:
                {
                    // A true value hides the refresh button and shows the progress bar, false does
                    // the reverse; each view is looked up from the fragment's current root and
                    // left alone if the root or the view is missing.
                    Fragment fragment = (RemoteOverlayFragment) this.target;
                    Boolean loading = (Boolean) value;
                    View root = fragment.getView();
                    ImageButton button = (ImageButton) (root == null ? null
                            : root.findViewById(R.id.remoteFabDevicesRefreshDevicesButton));
                    if (button != null) {
                        button.setVisibility(loading.booleanValue() ? 8 : 0);
                    }
                    View root1 = fragment.getView();
                    ProgressBar bar = (ProgressBar) (root1 != null
                            ? root1.findViewById(R.id.remoteFabDevicesRefreshDevicesProgressBar) : found);
                    if (bar != null) {
                        bar.setVisibility(loading.booleanValue() ? 0 : gone);
                    }
                    return;
                }
            case 3:
                {
                    // The rename button is touched only when a device is set, and then shown just
                    // for a SavedDevice.
                    app.ui.RokuRemoteFragment fragment = (app.ui.RokuRemoteFragment) this.target;
                    devices.RemoteDevice device = fragment.device;
                    if (device != null) {
                        View root = fragment.getView();
                        ((RGButton) (root == null ? null : root.findViewById(R.id.rokuRemoteRenameButton)))
                                .setVisibility(device instanceof devices.SavedDevice ? 0 : gone);
                    }
                    // The name comes from the first non-null of: the custom name stored for a
                    // saved device, the device's getName, then the literal Roku Device; an unsaved
                    // device whose getName returns null therefore shows Roku Device.
                    View root = fragment.getView();
                    TextView nameView = (TextView) (root == null ? null
                            : root.findViewById(R.id.rokuRemoteDeviceNameTextView));
                    devices.RemoteDevice current = fragment.device;
                    devices.SavedDevice saved;
                    if (current instanceof devices.SavedDevice) {
                        saved = (devices.SavedDevice) current;
                    } else {
                        saved = null;
                    }
                    if (saved != null) {
                        deviceName = devicenames.DeviceNameStore.INSTANCE.getCustomName(saved);
                        // found mirrors deviceName so the check below sees whether the custom-name
                        // lookup returned anything.
                        found = deviceName;
                    }
                    if (found == null) {
                        devices.RemoteDevice fallback = fragment.device;
                        if (fallback != null) {
                            deviceName = fallback.getName();
                            found = deviceName;
                            if (found == null) {
                                deviceName = "Roku Device";
                                found = deviceName;
                            }
                        } else {
                            deviceName = "Roku Device";
                            found = deviceName;
                        }
                    }
                    nameView.setText(deviceName);
                    return;
                }
            case 4:
                {
                    // Hides the trailer buttons wrapper; the emitted value is ignored.
                    Fragment fragment = (TrailerPlaybackFragment) this.target;
                    View root = fragment.getView();
                    ((LinearLayout) (root != null ? root.findViewById(R.id.trailerPlaybackButtonsWrapperLinearLayout)
                            : found)).setVisibility(8);
                    return;
                }
            case 5:
                {
                    // Same flow as case 3 with the webOS view ids, and LG TV as the last fallback
                    // name.
                    WebosRemoteFragment fragment = (WebosRemoteFragment) this.target;
                    devices.RemoteDevice device = fragment.device;
                    if (device != null) {
                        View root = fragment.getView();
                        ((RGButton) (root == null ? null : root.findViewById(R.id.webosRemoteRenameButton)))
                                .setVisibility(device instanceof devices.SavedDevice ? 0 : gone);
                    }
                    View root = fragment.getView();
                    TextView nameView = (TextView) (root == null ? null
                            : root.findViewById(R.id.webosRemoteDeviceNameTextView));
                    devices.RemoteDevice current = fragment.device;
                    devices.SavedDevice saved;
                    if (current instanceof devices.SavedDevice) {
                        saved = (devices.SavedDevice) current;
                    } else {
                        saved = null;
                    }
                    if (saved != null) {
                        deviceName = devicenames.DeviceNameStore.INSTANCE.getCustomName(saved);
                        found = deviceName;
                    }
                    if (found == null) {
                        devices.RemoteDevice fallback = fragment.device;
                        if (fallback != null) {
                            deviceName = fallback.getName();
                            found = deviceName;
                            if (found == null) {
                                deviceName = "LG TV";
                                found = deviceName;
                            }
                        } else {
                            deviceName = "LG TV";
                            found = deviceName;
                        }
                    }
                    nameView.setText(deviceName);
                    return;
                }
            case 6:
                {
                    app.auth.login.ChangePasswordFragment fragment = (app.auth.login.ChangePasswordFragment) this.target;
                    // Nothing happens unless validateInput passes; otherwise the change button
                    // enters its loading state and both password fields are read from the current
                    // view.
                    if (fragment.validateInput()) {
                        View root = fragment.getView();
                        ((RGButton) (root == null ? null : root.findViewById(R.id.changePasswordChangeButton)))
                                .setLoading(true);
                        View root1 = fragment.getView();
                        String currentPassword = ((EditText) (root1 == null ? null
                                : root1.findViewById(R.id.changePasswordCurrentPasswordEditText))).getText()
                                .toString();
                        View root2 = fragment.getView();
                        String newPassword = ((EditText) (root2 != null
                                ? root2.findViewById(R.id.changePasswordNewPasswordEditText) : found)).getText()
                                .toString();
                        tracking.Tracker.log(analytics.Event.ChangePasswordSubmitted.INSTANCE);
                        api.ApiClient client = api.ApiClient.INSTANCE;
                        // Null passwords become empty strings, so hashPassword and the form always
                        // get non-null text.
                        if (currentPassword == null) {
                            currentPassword = "";
                        }
                        if (newPassword == null) {
                            newPassword = "";
                        }
                        settings.UserSettings userSettings = settings.UserSettings.instance;
                        String email = userSettings.email.U();
                        // The salt is the stored email lowercased, or empty when no email is
                        // stored; it is derived the same way for both hashes.
                        String currentSalt;
                        if (email == null) {
                            currentSalt = "";
                        } else {
                            currentSalt = email.toLowerCase();
                        }
                        // Both hashes use the same salt, so an email stored with capitals still
                        // hashes exactly as its lowercase form would.
                        String hashedCurrent = client.hashPassword(currentPassword, currentSalt);
                        String emailAgain = userSettings.email.U();
                        String newSalt;
                        if (emailAgain == null) {
                            newSalt = "";
                        } else {
                            newSalt = emailAgain.toLowerCase();
                        }
                        String hashedNew = client.hashPassword(newPassword, newSalt);
                        String url = api.UrlBuilder.DefaultImpls.buildUrl(client, "account/update", null, null, null,
                                api.RequestTag.ACCOUNT_UPDATE, 14, null);
                        // Seven form fields: the profile name (empty if unset), the current and
                        // new password each in hashed and plain form, and region and language,
                        // which fall back to us and en when unset.
                        kotlin.Pair[] params = new kotlin.Pair[7];
                        String name = userSettings.name.U();
                        String nameValue = name != null ? name : empty;
                        params[0] = new kotlin.Pair<>("name", nameValue);
                        params[1] = new kotlin.Pair<>("password", hashedCurrent);
                        params[2] = new kotlin.Pair<>("unhashed_password", currentPassword);
                        params[3] = new kotlin.Pair<>("new_password", hashedNew);
                        params[4] = new kotlin.Pair<>("new_unhashed_password", newPassword);
                        String region = userSettings.region.U();
                        String regionValue = region == null ? "us" : region;
                        params[5] = new kotlin.Pair<>("region_id", regionValue);
                        String language = userSettings.language.U();
                        String languageValue = language == null ? "en" : language;
                        params[6] = new kotlin.Pair<>("language_id", languageValue);
                        Map map = kotlin.collections.MapsKt.mapOf(params);
                        // The request is sent as a form body, AndroidSchedulers.mainThread() is
                        // passed to E, and K receives FragmentCallbacks and CompletionActions
                        // built with id 7 around the fragment plus a logging error consumer.
                        io.reactivex.disposables.Disposable disposable = network.RequestSender.DefaultImpls.request(client, url,
                                new app.network.body.RequestBody.Form(map), null, null, null, null, 0, null, null,
                                null, 1020, null).E(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .K(new events.FragmentCallbacks(fragment, 7), errors.LoggingConsumers.ON_ERROR,
                                        new handlers.CompletionActions(fragment, 7), io.reactivex.internal.functions.Functions.EMPTY_CONSUMER);
                        // Adding the Disposable keeps this request tracked with the fragment's
                        // other subscriptions.
                        io.reactivex.disposables.CompositeDisposable disposables = fragment.compositeDisposable;
                        disposables.add(disposable);
                    }
                    return;
                }
            case 7:
                {
                    app.auth.login.LoginEmailFragment fragment = (app.auth.login.LoginEmailFragment) this.target;
                    // Mirrors case 6: runs only when validateInput passes, marks the login button
                    // loading, then reads the email and password fields.
                    if (fragment.validateInput()) {
                        View root = fragment.getView();
                        ((RGButton) (root == null ? null : root.findViewById(R.id.loginEmailLoginButton)))
                                .setLoading(true);
                        View root1 = fragment.getView();
                        String email = ((EditText) (root1 == null ? null
                                : root1.findViewById(R.id.loginEmailEmailEditText))).getText().toString();
                        View root2 = fragment.getView();
                        String password = ((EditText) (root2 != null ? root2.findViewById(R.id.loginEmailPasswordEditText)
                                : found)).getText().toString();
                        // Null email or password is replaced by an empty string before the login
                        // call; K receives a no-op login consumer, FragmentCallbacks id 8 and
                        // FragmentActions id 6, and the Disposable joins the fragment's
                        // CompositeDisposable.
                        io.reactivex.disposables.Disposable disposable = api.ApiClient.INSTANCE.login(email == null ? "" : email,
                                password != null ? password : empty).E(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .K(events.NoOpConsumers.ON_LOGIN, new events.FragmentCallbacks(fragment, 8),
                                        new events.FragmentActions(fragment, 6), io.reactivex.internal.functions.Functions.EMPTY_CONSUMER);
                        io.reactivex.disposables.CompositeDisposable disposables = fragment.compositeDisposable;
                        disposables.add(disposable);
                    }
                    return;
                }
            case 8:
                {
                    // Clears the adapter's loading flag; the emitted value is not read.
                    widgets.LoadingAdapter adapter = (widgets.LoadingAdapter) this.target;
                    adapter.loading = false;
                    return;
                }
            case 9:
                {
                    widgets.RefreshingAdapter adapter = (widgets.RefreshingAdapter) this.target;
                    // Every emission triggers a refresh regardless of its value.
                    adapter.refresh();
                    return;
                }
            case 10:
                {
                    widgets.PagingAdapter adapter = (widgets.PagingAdapter) this.target;
                    // Same effect as case 8, on a PagingAdapter.
                    adapter.loading = false;
                    return;
                }
            case 11:
                {
                    holders.ShowItemHolder holder = (holders.ShowItemHolder) this.target;
                    String date = (String) value;
                    // The label is found inside the holder's container view; if it is absent the
                    // emitted date is dropped.
                    TextView view = (TextView) holder.containerView.findViewById(R.id.showItemContentReturnsAtDateTextView);
                    if (view != null) {
                        view.setText(date);
                    }
                    return;
                }
            case 12:
                {
                    filters.FilterBarView filterBar = (filters.FilterBarView) this.target;
                    // The filter bar's kind, options, values observable and both callbacks are
                    // copied into Arguments for a new FilterOptionsFragment.
                    filtermodel.FilterOption.Kind kind = filterBar.getConfig().kind;
                    List<filtermodel.FilterOption> options = filterBar.getConfig().options;
                    io.reactivex.Observable<Map<String, models.Selection>> values = filterBar.getConfig().values;
                    kotlin.jvm.functions.Function1<filtermodel.FilterOption.Value, kotlin.Unit> onSelected = filterBar.getConfig().onSelected;
                    kotlin.jvm.functions.Function0<filtermodel.FilterOption.Value> selected = filterBar.getConfig().selected;
                    fragments.FilterOptionsFragment.Arguments arguments =
                            new fragments.FilterOptionsFragment.Arguments(kind, options, values, onSelected, selected);
                    fragments.FilterOptionsFragment optionsFragment = new fragments.FilterOptionsFragment();
                    // Arguments are handed to the new fragment through its argumentsRelay before
                    // Navigator.show is called with it.
                    optionsFragment.argumentsRelay.b(arguments);
                    navigation.Navigator.show(navigation.Navigator.INSTANCE, optionsFragment, true, false, false, 12);
                    return;
                }
            case 13:
                {
                    regions.RegionItemHolder holder = (regions.RegionItemHolder) this.target;
                    Boolean selected = (Boolean) value;
                    // A true value picks the selected background and arrow drawables, false the
                    // unselected pair; each view is updated only if found in the holder's
                    // container.
                    LinearLayout layout = (LinearLayout) holder.containerView.findViewById(R.id.regionSelectionItemLinearLayout);
                    if (layout != null) {
                        Context context = layout.getContext();
                        int backgroundRes = selected.booleanValue() ? R.drawable.rg_selected_service_item
                                : R.drawable.rg_unselected_service_item;
                        Resources resources = context.getResources();
                        // Drawables load through Resources.getDrawable with a null theme.
                        layout.setBackground(resources.getDrawable(backgroundRes, null));
                    }
                    ImageView view = (ImageView) holder.containerView.findViewById(R.id.regionSelectionItemServiceArrowImageView);
                    if (view != null) {
                        Context context = view.getContext();
                        int iconRes = selected.booleanValue() ? R.drawable.rg_symbols_service_selected_icon
                                : R.drawable.rg_symbols_service_unselected_icon;
                        Resources resources = context.getResources();
                        view.setImageDrawable(resources.getDrawable(iconRes, null));
                    }
                    return;
                }
            case 14:
                {
                    screens.RefreshableScreen screen = (screens.RefreshableScreen) this.target;
                    // Every emission reloads the screen; the value is ignored.
                    screen.reload();
                    return;
                }
            case 15:
                {
                    TextView overviewLabel = (TextView) this.target;
                    d2.c_2 event = (d2.c_2) value;
                    // Integer division by 100 sets the line limit, so d = 250 gives 2 lines and
                    // any d under 100 gives 0.
                    overviewLabel.setMaxLines(event.d / 100);
                    return;
                }
            case 16:
                {
                    viewmodels.ScreenViewModel model = (viewmodels.ScreenViewModel) this.target;
                    viewmodels.ScreenViewModel.Action action = (viewmodels.ScreenViewModel.Action) value;
                    // The emitted Action is wrapped in an Event before being passed to the model's
                    // eventRelay.
                    model.eventRelay.e(new events.Event<>(action));
                    return;
                }
            case 17:
                {
                    // The target is a no-argument function that runs once per emission.
                    kotlin.jvm.functions.Function0 buttonAction = (kotlin.jvm.functions.Function0) this.target;
                    buttonAction.invoke();
                    return;
                }
            case 18:
                {
                    state.ToggleModel model = (state.ToggleModel) this.target;
                    Boolean enabled = (Boolean) value;
                    // The emitted Boolean is forwarded unchanged to the model's enabledRelay.
                    model.enabledRelay.e(enabled);
                    return;
                }
            default:
                {
                    // Reached for any id without its own case; only an HttpResponse whose body is
                    // a DeviceDescription is acted on, and every other value is ignored.
                    devices.DialService service = (devices.DialService) this.target;
                    network.HttpResponse response;
                    if (value instanceof network.HttpResponse) {
                        response = (network.HttpResponse) value;
                    } else {
                        response = null;
                    }
                    if (response != null) {
                        Object body = ((network.HttpResponse) value).body;
                        if (body instanceof dial.DeviceDescription) {
                            description = (dial.DeviceDescription) body;
                            found = description;
                        }
                        if (found != null) {
                            // The description is stored before the header is read, so it stays set
                            // even if the URL below cannot be parsed.
                            service.setDescription(description);
                            // When the Application-URL header is present its port is stored on the
                            // service; Uri.getPort returns -1 for a URL with no explicit port,
                            // while one naming port 8060 stores 8060.
                            String applicationUrl = response.headers.d("Application-URL");
                            if (applicationUrl != null) {
                                try {
                                    Uri uri = Uri.parse(applicationUrl);
                                    if (uri != null) {
                                        service.port = uri.getPort();
                                        uri.getHost();
                                    }
                                } catch (Exception e1) {
                                    // Parse failures are logged through Timber instead of
                                    // propagating, leaving the port unchanged.
                                    timber.log.Timber.Forest.e(e1);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
