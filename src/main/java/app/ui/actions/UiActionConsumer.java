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
            default:
                return;
        }
    }
}
