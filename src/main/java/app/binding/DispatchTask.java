/*
 * Bundles many small callbacks into one class: each instance carries an integer kind, and each
 * interface method switches on it to pick a behavior. One object can therefore serve as an Rx
 * Action, Predicate or BiPredicate, a cursor-reading callback for the SQLite event store, a
 * version extractor or a JSON parser. The shared constants below fix the kinds, and a caller must
 * pass a constant whose kind fits the interface it is used through, because the switches send
 * unlisted kinds to their default branch instead of failing. Instances share no state beyond their
 * immutable kind.
 */
package app.binding;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import app.browse.AccountManager;
import app.browse.collection.SourceSettings;
import app.cast.CastService;
import app.content.Episode;
import app.content.Season;
import app.crashreport.JsonCodec;
import app.deeplink.AppRouter;
import app.deeplink.AppRouterKt;
import app.filter.FilterStore;
import app.network.codes.CodeConverter;
import app.network.core.LogTag;
import app.network.events.Event;
import app.network.events.EventData;
import app.network.store.FilterTask;
import app.network.store.MessageStore;
import app.platform.VersionInfo;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFilter;
import com.jakewharton.rxrelay2.BehaviorRelay;
import app.sync.SyncConsumer;
import app.sync.SyncManager;
import ui.settingstab.SettingsTabBrowseViewHolder;
import ui.settingstab.SettingsTabRemoteHolder;
import app.util.AppUtils;
import io.reactivex.disposables.Disposable;
import io.realm.RealmList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Which of the six interfaces is meaningful for an instance depends on its kind; READ_LONG, for
 * example, is only useful through b, and NOT_EMPTY_LIST only through test(Object).
 */
public final class DispatchTask implements Action, Predicate, BiPredicate, persistence.SQLiteEventStore.b_2, VersionInfo.VersionExtractor, JsonCodec.ObjectParser {

    /**
     * Kind 0 makes run() return without doing anything.
     */
    public static final DispatchTask NOOP = new DispatchTask(0);
    /**
     * Kinds 1 to 3 are handled by b: the first long of the first row, a list of decoded events,
     * and all blobs joined into one array.
     */
    public static final DispatchTask READ_LONG = new DispatchTask(1);
    public static final DispatchTask READ_ITEMS = new DispatchTask(2);
    public static final DispatchTask READ_BLOB = new DispatchTask(3);
    /**
     * Has no case of its own, so it reaches the default branch of whichever method it is used
     * with: the remote-setting check in test(Object), the blob join in b, the message in run.
     */
    public static final DispatchTask SLOT_4 = new DispatchTask(4);
    /**
     * Kind 5 takes the lenient parse in readFromJson; every other kind parses strictly.
     */
    public static final DispatchTask READ_JSON_ALT = new DispatchTask(5);
    public static final DispatchTask SLOT_6 = new DispatchTask(6);
    /**
     * Kinds 7 and 8 are Actions dispatched by run().
     */
    public static final DispatchTask SYNC_SETTINGS = new DispatchTask(7);
    public static final DispatchTask CLEAR_NOT_SEEN = new DispatchTask(8);
    public static final DispatchTask NOT_EMPTY_LIST = new DispatchTask(9);
    public static final DispatchTask SLOT_10 = new DispatchTask(10);
    /**
     * Kind 11 compares seasons by their episode keys through test(Object, Object); kinds 9, 12 and
     * 13 are single-argument predicates.
     */
    public static final DispatchTask SEASON_EPISODES_EQUAL = new DispatchTask(11);
    public static final DispatchTask NON_NEGATIVE_INT = new DispatchTask(12);
    public static final DispatchTask MATCHES_SETTING = new DispatchTask(13);
    /**
     * Kind 14 has no case in test(Object), so it uses the default remote-setting comparison there.
     */
    public static final DispatchTask NOT_TRUE_FLAG = new DispatchTask(14);
    public static final DispatchTask SLOT_15 = new DispatchTask(15);
    /** As an Action, a kind that run() sends to its default branch: the "All episodes marked not seen!" message. */
    public static final DispatchTask INSTANCE = SLOT_15;
    /**
     * Set once in the constructor and read by every switch to select a branch.
     */
    public final int kind;

    public DispatchTask(int i) {
        this.kind = i;
    }

    @Override
    public boolean test(Object o) {
        switch (this.kind) {
            case 9: {
                // Kind 9: passes only non-empty lists; the input must be an ArrayList or the cast
                // throws.
                return !((ArrayList) o).isEmpty();
            }
            case 12: {
                // Kind 12: passes zero and positive values, so 0 passes and -1 is dropped; a null
                // input fails on unboxing.
                return ((Integer) o).intValue() >= 0;
            }
            case 13: {
                int i = SettingsTabBrowseViewHolder.VIEW_TYPE;
                Boolean value = (Boolean) o;
                // Kind 13: passes only when the emitted Boolean differs from the current
                // trackingMedia value, so re-emitting the stored value is filtered out; areEqual
                // treats two nulls as equal.
                return !Intrinsics.areEqual(value, SourceSettings.Keys.trackingMedia.getValue());
            }
            default: {
                int i2 = SettingsTabRemoteHolder.VIEW_TYPE;
                // When the remote setting holds TRUE the inner value is false, so a TRUE input
                // passes and a FALSE input is dropped; when the setting is FALSE or null the
                // reverse holds.
                return !Intrinsics.areEqual((Boolean) o, !Intrinsics.areEqual(CastService.remoteSetting.getValue(), Boolean.TRUE));
            }
        }
    }

    @Override
    public boolean test(Object o, Object o2) {
        switch (this.kind) {
            case 11: {
                Season season = (Season) o;
                Season season2 = (Season) o2;
                Intrinsics.checkNotNullParameter(season, "seasonLhs");
                Intrinsics.checkNotNullParameter(season2, "seasonRhs");

                // Collects the left season's episode primary keys in list order; the presizing
                // call uses the list's size because a RealmList is a Collection.
                RealmList<Episode> episodes = season.getEpisodes();
                final ArrayList pKeysLhs = new ArrayList(CollectionsKt.collectionSizeOrDefault(
                        episodes, 10
                ));
                Iterator it = episodes.iterator();
                while (it.hasNext()) {
                    Episode episode = (Episode) it.next();
                    pKeysLhs.add(episode.getPKey());
                }


                RealmList<Episode> episodes2 = season2.getEpisodes();
                final ArrayList pKeysRhs = new ArrayList(CollectionsKt.collectionSizeOrDefault(
                        episodes2, 10
                ));
                Iterator it2 = episodes2.iterator();
                while (it2.hasNext()) {
                    Episode episode = (Episode) it2.next();
                    pKeysRhs.add(episode.getPKey());
                }
                // Equal only when both key lists match in length, content and order: [a, b]
                // against [b, a] gives false, and two empty seasons give true.
                return Intrinsics.areEqual(pKeysLhs, pKeysRhs);
            }
            default: {
                FilterStore.SourceFilter sourceFilterLhs = (FilterStore.SourceFilter) o;
                FilterStore.SourceFilter sourceFilterRhs = (FilterStore.SourceFilter) o2;
                Intrinsics.checkNotNullParameter(sourceFilterLhs, "lhs");
                Intrinsics.checkNotNullParameter(sourceFilterRhs, "rhs");
                // Default: equal when the search queries are equal (null-safe) and the locale
                // fields are the same under ==.
                return Intrinsics.areEqual(sourceFilterLhs.searchQuery, sourceFilterRhs.searchQuery) && sourceFilterLhs.locale == sourceFilterRhs.locale;
            }
        }


    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives the target SDK level as a decimal string, such as "30", or an empty string when
        // the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Object readFromJson(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 5: {
                return JsonCodec.readLenient(jsonReader);
            }
            default: {
                return JsonCodec.read(jsonReader);
            }
        }
    }

    @Override
    public Object b(Object obj) {
        switch (this.kind) {
            case 1: {
                Cursor cursor = (Cursor) obj;
                LogTag logTag = MessageStore.LOG_TAG;

                // Kind 1: reads only column 0 of the first row. An empty cursor yields 0, and
                // because the ternary mixes long and int, the result is always a boxed Long.
                return cursor.moveToNext() ? cursor.getLong(0) : 0;
            }
            case 2: {
                LogTag logTag2 = MessageStore.LOG_TAG;
                Cursor cursor2 = (Cursor) obj;

                ArrayList arrayList = new ArrayList();
                // Kind 2: every row becomes one event, with column 1 as the name, column 2 as the
                // type code and column 3 as a Base64 payload; column 0 is not read.
                while (cursor2.moveToNext()) {
                    Event.Builder builder = Event.builder();
                    builder.setName(cursor2.getString(1));
                    builder.setType(CodeConverter.fromCode(cursor2.getInt(2)));
                    String string = cursor2.getString(3);
                    byte[] payload = null;
                    if (string != null) {
                        // Flag 0 is Base64.DEFAULT; a null column leaves the payload null instead
                        // of failing.
                        payload = Base64.decode(string, 0);
                    }
                    // The builder from Event.builder() is cast to EventData.Builder so the payload
                    // field can be set directly before build().
                    EventData.Builder eventDataBuilder = (EventData.Builder) builder;
                    eventDataBuilder.payload = payload;
                    arrayList.add(eventDataBuilder.build());
                }
                return arrayList;
            }
            default: {
                LogTag logTag3 = MessageStore.LOG_TAG;
                Cursor cursor3 = (Cursor) obj;
                ArrayList arrayList2 = new ArrayList();
                int length = 0;
                // First pass: keeps every blob and sums their lengths, so the result can be
                // allocated once at its exact size.
                while (cursor3.moveToNext()) {
                    byte[] blob = cursor3.getBlob(0);
                    arrayList2.add(blob);
                    length += blob.length;
                }
                byte[] results = new byte[length];
                int i = 0;
                // Second pass: copies each blob at a running offset. For blobs of 3 and 2 bytes
                // the result has 5 bytes and the second blob starts at offset 3; an empty cursor
                // gives a zero-length array.
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    byte[] next = (byte[]) arrayList2.get(i2);
                    System.arraycopy(next, 0, results, i, next.length);
                    i += next.length;
                }
                return results;
            }
        }
    }

    @Override
    public void run() {
        switch(kind) {
            case 0:
                // no op
                break;
            case 7:
                BehaviorRelay loggedInState = AccountManager.loggedInState;
                FilterTask loggedInFilter = FilterTask.LOGGED_IN;
                Objects.requireNonNull(loggedInState);
                // Kind 7: waits for the first loggedInState value that passes the LOGGED_IN
                // filter, runs the settings-sync consumer once, then completes through take(1);
                // errors go to ConsumerTask.ON_ERROR.
                Disposable disposable = new ObservableFilter<>(loggedInState, loggedInFilter)
                        .take(1L)
                        .subscribe(SyncConsumer.SYNC_SETTINGS, ConsumerTask.ON_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // The subscription is stored in SyncManager's disposables so the pending wait can
                // be cancelled from there.
                SyncManager.disposables.add(disposable);
                break;
            case 8:
                // Kind 8 shows the region-change info through the alert presenter.
                AppUtils.showRegionChangeInfo(AppRouter.AlertPresenter.INSTANCE);
                break;
            default:
                AppRouterKt.showMessage(AppRouter.INSTANCE, "All episodes marked not seen!");
                break;
        }
    }
}
