/*
 * Builds the settings menu rows, which depend on whether the user is logged in, and rebuilds them
 * whenever the logged-in state changes. The rows share one settings model, which is refreshed
 * before each build and handed to the rows that ask for it through getExtras.
 */
package app.home2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import accounts.AccountStatus;
import io.reactivex.schedulers.Schedulers;
import app.binding.ErrorConsumer;
import io.reactivex.internal.functions.Functions;
import kotlin.Pair;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import scheduling.MainThreadSchedulers;
import app.browse.AccountManager;
import app.home.rows.Row;
import app.home.rows.RowType;
import app.details.SettingsViewModel;

public final class MenuItemsViewModel extends MediaDetailsBase {

    public SettingsViewModel contentViewModel = new SettingsViewModel();

    public MenuItemsViewModel() {
        buildMenuItems();
        // The first state is dropped because the rows were just built. distinctUntilChanged sits
        // after skip, so for the values false, false, true the second false still causes one
        // rebuild and true causes another.
        Disposable subscription = AccountManager.loggedInState.subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.main()).skip(1L).distinctUntilChanged().subscribe(loggedIn -> buildMenuItems(), ErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        compositeDisposable.add(subscription);
    }

    @Override
    public Map<String, Object> getExtras(RowType rowType) {
        // Only ordinal 36 gets extras, the settings model under the key vm; other row types get
        // null.
        if (rowType.ordinal() == 36) {
            return kotlin.collections.MapsKt.mapOf(new Pair<>("vm", this.contentViewModel));
        }
        return null;
    }

    public final void buildMenuItems() {
        // The rows' settings model takes the current state (logged in or not, e-mail) before the rows are rebuilt.
        contentViewModel.refresh();
        // Rows that do not apply are null here and are filtered out below. Logged in gives six
        // rows, including notifications and user details; logged out gives five, with the auth row
        // second.
        Iterable rows = kotlin.collections.CollectionsKt.arrayListOf(new Row[]{
                Row.SettingsTabYourServicesRow.INSTANCE,
                AccountStatus.isLoggedIn() ? null : Row.SettingsTabAuthRow.INSTANCE,
                AccountStatus.isLoggedIn() ? Row.SettingsTabNotificationsRow.INSTANCE : null,
                Row.SettingsTabBrowseRow.INSTANCE,
                Row.SettingsTabRokuRow.INSTANCE,
                AccountStatus.isLoggedIn() ? Row.SettingsTabUserDetailsRow.INSTANCE : null,
                Row.SettingsTabMoreRow.INSTANCE});
        Collection arrayList = new ArrayList();
        for (Row row : (Iterable<Row>) rows) {
            if (row != null) {
                arrayList.add(row);
            }
        }
        setItems(new ArrayList(arrayList));
    }
}
