package app.ui.actions;

import app.model.LaunchOption;
import app.model.lists.SetupOption;
import grid2.SetupResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import lists.ListOption;
import regionchange.ChangeSource;
import regionchange.RegionChange;

/**
 * Consumer shared by several screens; kind selects which handler runs and target is the object
 * that handler works on.
 */
public final class UiActionConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public UiActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 1: {
                // The launch destination follows the setup options: the last one that maps to a
                // LaunchOption wins, the others leave it as it is.
                Ref.ObjectRef launchOption = (Ref.ObjectRef) this.target;
                SetupResult result = (SetupResult) value;
                Intrinsics.checkNotNullParameter(launchOption, "$destination");
                for (SetupOption option : result.options) {
                    LaunchOption next;
                    if (option instanceof RegionChange.Item) {
                        RegionChange.Item change = (RegionChange.Item) option;
                        if (change.source == ChangeSource.locally) {
                            next = new LaunchOption.RegionChanged(change.oldRegion, change.newRegion);
                        } else if (change.available) {
                            next = new LaunchOption.External(change.oldRegion, change.newRegion);
                        } else {
                            continue;
                        }
                    } else if (option instanceof ListOption.Entry) {
                        next = LaunchOption.Activity.INSTANCE;
                    } else {
                        continue;
                    }
                    launchOption.element = next;
                }
                return;
            }
            case 6: {
                // Change password's button: with the form ready, the spinner shows and account/update is posted
                // (both passwords hashed with the account's e-mail, the name, region and language kept); the answer
                // goes to DispatchConsumer 7 (close, message), an error to ActionResultHandler 14 (message), the end and
                // an error to TaskAdapter 7 (spinner off).
                app.auth.login.ChangePasswordFragment fragment = (app.auth.login.ChangePasswordFragment) this.target;
                if (fragment.isReady()) {
                    android.view.View root = fragment.requireView();
                    ((com.brisavo.reelgood.ui.subclasses.RGButton) root.findViewById(com.brisavo.reelgood.R.id.changePasswordChangeButton)).setLoading(true);
                    String currentPassword = ((android.widget.EditText) root.findViewById(com.brisavo.reelgood.R.id.changePasswordCurrentPasswordEditText)).getText().toString();
                    String newPassword = ((android.widget.EditText) root.findViewById(com.brisavo.reelgood.R.id.changePasswordNewPasswordEditText)).getText().toString();
                    app.browse.collection.SourceSettings settings = app.browse.collection.SourceSettings.instance;
                    String email = settings.locale.getValue() == null ? "" : settings.locale.getValue().toLowerCase();
                    String region = settings.region.getValue();
                    String language = settings.country.getValue();
                    app.browse.AccountManager accountManager = app.browse.AccountManager.instance;
                    String url = app.browse.ApiClient2.DefaultImpls.buildUrl$default(accountManager, "account/update", null, null, null, app.catalog.SingleVariant.v3, 14, null);
                    java.util.Map<String, Object> body = kotlin.collections.MapsKt.mapOf(
                            new kotlin.Pair<>("name", settings.searchQuery.getValue() == null ? "" : settings.searchQuery.getValue()),
                            new kotlin.Pair<>("password", accountManager.hashPassword(currentPassword, email)),
                            new kotlin.Pair<>("unhashed_password", currentPassword),
                            new kotlin.Pair<>("new_password", accountManager.hashPassword(newPassword, email)),
                            new kotlin.Pair<>("new_unhashed_password", newPassword),
                            new kotlin.Pair<>("region_id", region == null ? "us" : region),
                            new kotlin.Pair<>("language_id", language == null ? "en" : language));
                    fragment.getDisposables().add(app.network.body.RequestClient.DefaultImpls.request(accountManager, url,
                                    new app.network.body.RequestBody.FormBody(body), null, null, null, null, 0, null, null, null, 1020, null)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            // A refused change ends the spinner too, so the button takes another try (as the login form's error does).
                            .doOnError(io.reactivex.internal.functions.Functions.actionConsumer(new app.dispatch.TaskAdapter(fragment, 7)))
                            .subscribe(new app.binding.DispatchConsumer(fragment, 7), app.actions.ActionResultHandler.accountNotFoundMessenger,
                                    new app.dispatch.TaskAdapter(fragment, 7), io.reactivex.internal.functions.Functions.emptyConsumer()));
                }
                return;
            }
            case 7: {
                // E-mail login's "Log in": with the form ready, the spinner shows and the account logs in;
                // an error goes to DispatchConsumer 8, the end to RunnableTask 6 (spinner off, close).
                app.auth.login.LoginEmailFragment fragment = (app.auth.login.LoginEmailFragment) this.target;
                if (fragment.isReady()) {
                    android.view.View root = fragment.requireView();
                    ((com.brisavo.reelgood.ui.subclasses.RGButton) root.findViewById(com.brisavo.reelgood.R.id.loginEmailLoginButton)).setLoading(true);
                    String email = ((android.widget.EditText) root.findViewById(com.brisavo.reelgood.R.id.loginEmailEmailEditText)).getText().toString();
                    String password = ((android.widget.EditText) root.findViewById(com.brisavo.reelgood.R.id.loginEmailPasswordEditText)).getText().toString();
                    fragment.getDisposables().add(app.browse.AccountManager.instance.login(email, password)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), new app.binding.DispatchConsumer(fragment, 8),
                                    new app.binding.RunnableTask(fragment, 6), io.reactivex.internal.functions.Functions.emptyConsumer()));
                }
                return;
            }
            case 3: {
                // The Roku remote's title on each nickname change: the nickname, else the device's
                // name, else "Roku Device"; rename shows for a stored device.
                app.ui.RokuRemoteFragment fragment = (app.ui.RokuRemoteFragment) this.target;
                cast.CastDevice device = fragment.rokuDevice instanceof cast.CastDevice ? (cast.CastDevice) fragment.rokuDevice : null;
                android.view.View root = fragment.getView();
                if (root == null) {
                    return;
                }
                root.findViewById(com.brisavo.reelgood.R.id.rokuRemoteRenameButton).setVisibility(device != null ? android.view.View.VISIBLE : android.view.View.GONE);
                String name = device == null ? null : device.getNickname();
                if (name == null && device != null) {
                    name = device.getName();
                }
                ((android.widget.TextView) root.findViewById(com.brisavo.reelgood.R.id.rokuRemoteDeviceNameTextView)).setText(name == null ? "Roku Device" : name);
                return;
            }
            case 19: {
                // A Roku's description, as RokuDiscoveryClient fetches it: it fills in the discovery
                // response as the DIAL client's does (UiConsumer case 20).
                new app.binding.UiConsumer(this.target, 20).accept(value);
                return;
            }
            case 17: {
                Function0 buttonAction = (Function0) this.target;
                Intrinsics.checkNotNullParameter(buttonAction, "$action");
                buttonAction.invoke();
                return;
            }
            case 12: {
                // A filter popup's chip (OptionsFilterView): its options open in the filter popup,
                // whose "Set" commits the changes through the chip's commit.
                app.browse2.OptionsFilterView.Config config = ((app.browse2.OptionsFilterView) this.target).getConfig();
                app.ui.SwipeFilterFragment popup = new app.ui.SwipeFilterFragment();
                popup.getConfigSubject().onNext(new app.ui.SwipeFilterFragment.Config(config.title, config.options, config.filters, config.onCommit, config.onClear));
                app.deeplink.RGRouter.present$default(app.deeplink.RGRouter.INSTANCE, popup, true, false, false, 12);
                return;
            }
            default:
                return;
        }
    }
}
