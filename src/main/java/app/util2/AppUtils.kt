/*
 * Gathers shared helpers in the companion of AppUtils: enriching and sending analytics events,
 * checking SQLite tables, half-serialized RxJava signalling, copy-then-emit updates to lists and
 * maps held in BehaviorRelays, length-prefixed Parcel sections, pruning of search filters,
 * watch-option selection and Drawable-to-Bitmap conversion. Most helpers keep no state. The
 * instant-app check caches its answer in appContext and cachedInstantApp and reuses it while the
 * same application context asks. The Parcel writers depend on beginParcelableSection and
 * endParcelableSection being called as a pair around each section. The instance methods take the
 * router's current view controller, may unwrap one navigation or tab level, then climb past
 * parents whose class names are filtered.
 */
package app.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.WithHint
import app.actions.MediaActions
import app.analytics.AnalyticsProviders
import app.analytics.tracking.AnalyticsTracker
import app.browse.AccountManager
import app.browse.SourceRepository
import app.browse.collection.SourceSettings
import app.catalog.AvailabilityType
import app.catalog.ProviderPackages as Session
import app.content.MediaTitle
import app.content.VideoLink
import app.core.RGKit
import app.deeplink.RGRouter
import app.dispatch.NavigationController2
import app.dispatch.TabContainer
import app.dispatch.ViewController
import app.event.ScreenSource as CardPlacement
import app.event.MixpanelEventLog
import app.event.MixpanelTracker
import app.event.TrackingOption
import app.event.UiEvent
import app.filter.FilterOption
import app.filter.FilterValue
import app.filter.SortOrder
import app.network.body.ConnectivityMonitor
import realmaccess.RealmProvider
import app.realmaccess.RealmStats
import com.brisavo.reelgood.RGApplication
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import java.io.Closeable
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KClassifier
import kotlin.reflect.KClass
import org.json.JSONObject

/**
 * Has no instance fields; its open methods read only the router and the controllers passed in, so
 * every plain instance gives the same result unless a subclass overrides them.
 */
open class AppUtils {

    companion object {
        /**
         * Application context whose instant-app answer is held in cachedInstantApp; isInstantApp2
         * compares it by identity before reusing that answer.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Null until isInstantApp2 has computed an answer; set back to null before each
         * recomputation.
         */
        @JvmField
        var cachedInstantApp: Boolean? = null

        /**
         * Two shared AppUtils instances; neither holds state, since the class declares no fields.
         */
        @JvmField
        val primary: AppUtils = AppUtils()

        @JvmField
        val secondary: AppUtils = AppUtils()

        /** trackMixpanelEvent with the event as argument, for Kotlin callers (AppUtils.trackMixpanelEvent(event)). */
        @JvmName("trackMixpanelEventOf")
        fun trackMixpanelEvent(event: UiEvent) = event.trackMixpanelEvent()

        /** trackMixpanelEvent under the name the settings menu's actions call it by. */
        @JvmStatic
        fun track(event: UiEvent) = event.trackMixpanelEvent()

        /**
         * The top fragment of the app's stack (the last one added to the host activity), passing
         * over those whose class name is in excluding; null when there is none.
         */
        fun topMostFragment(excluding: List<String>): androidx.fragment.app.Fragment? =
            app.fragments.FragmentRouter.instance?.host?.supportFragments?.fragments
                ?.lastOrNull { it.javaClass.name !in excluding }

        /** resolveFilteredVcs with Kotlin's default mask, under the name the analytics tracker calls. */
        @JvmStatic
        @JvmName("resolveController\$default")
        fun resolveControllerDefault(utils: AppUtils, discardSingleSubVcs: Boolean, filterVCs: List<String>?, mask: Int): ViewController? =
            AppCoordinator.findCurrentViewController(utils, discardSingleSubVcs, filterVCs, mask)

        /**
         * Starts from the event's own analytics parameters, then overlays each provider's user
         * traits, source settings, session, network, battery, Realm statistics and OS region; a
         * later put overwrites an earlier key of the same name. The event is sent to Mixpanel only
         * when a tracker exists and the user has not opted out, but it is logged and added to the
         * in-memory queue in every case.
         */
        @JvmStatic
        fun UiEvent.trackMixpanelEvent() {
            val properties = this.toAnalyticsParams().toMutableMap()

            for (provider in AnalyticsProviders.providers) {
                properties.putAll(provider.userTraits())
            }

            // The "free" marker is left out here and reported on its own as has_free_sources.
            properties["selected_sources"] =
                SourceSettings.instance.newSources.filterNot { it == "free" }
            val sourceSettings = SourceSettings.instance
            properties["has_free_sources"] = sourceSettings.newSources.contains("free")
            properties["installed_sources"] = sourceSettings.installedSources.value
            properties["logged_in"] = Session.isLoggedIn()
            properties["user_ip"] = SourceRepository.locationSubject.value
            properties["user_id"] = AccountManager.instance.userId
            // rawOffset is in milliseconds and excludes daylight saving; converting to minutes and
            // negating turns UTC+2 (7,200,000 ms) into -120.
            properties["tz_offset"] = TimeZone.getDefault().rawOffset / 1000 / 60 * -1
            // Used as an expression with no else branch, so it must cover every NetworkState
            // value; a new state needs a new branch here.
            properties["network_state"] = when (ConnectivityMonitor.currentState()) {
                ConnectivityMonitor.NetworkState.notConnected -> "not_connected"
                ConnectivityMonitor.NetworkState.cellular -> "cellular"
                ConnectivityMonitor.NetworkState.wifi -> "wifi"
            }
            // Null when there is no context or no Wi-Fi service; otherwise the SSID of the current
            // connection info.
            properties["network_ssid"] = (RGKit.context?.getSystemService(
                Context.WIFI_SERVICE
            ) as? WifiManager)?.connectionInfo?.ssid
            val batteryManager =
                RGKit.context?.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
            // Falls back to 0 when the battery service is unavailable, so a reported 0 can also
            // mean unknown.
            properties["battery_life"] =
                batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0
            properties["rg_region_id"] = sourceSettings.region.value
            properties["ip_region_id"] = SourceRepository.ipLocationSubject.value
            properties["aaid"] = MixpanelTracker.advertisingId
            properties["realm_total_bytes"] = RealmStats.totalBytes
            properties["realm_used_bytes"] = RealmStats.usedBytes
            properties["realm_percentage_used"] = RealmStats.percentageUsed
            properties["realm_did_compact"] = RealmStats.didCompact
            // The locale list exists from Android N; older releases read the single deprecated
            // locale field.
            val country: String? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                    RGKit.context?.resources?.configuration?.locales?.get(0)?.country
                else ->
                    @Suppress("DEPRECATION")
                    RGKit.context?.resources?.configuration?.locale?.country
            }
            // Lowercased with the default locale; an empty string stands for a country that could
            // not be read.
            properties["os_region_id"] = country?.lowercase(Locale.getDefault()) ?: ""

            val mixpanel = MixpanelTracker.mixpanel
            if (mixpanel != null) {
                val eventName = this.eventName
                val json = JSONObject(properties)
                // Opting out skips only the Mixpanel send; the debug log and the queue below still
                // record the event.
                if (!mixpanel.hasOptedOutTracking()) {
                    mixpanel.track(eventName, json)
                }
            }
            timber.log.Timber.d(
                StringBuilder("Did Track Mixpanel Event:\n\t").append(eventName).append('\n')
                    .append(properties).toString()
            )
            // Copies the relay's list before adding, so the list already emitted to subscribers is
            // never changed.
            val eventQueue = ArrayList<MixpanelEventLog>(MixpanelTracker.eventQueue.value ?: ArrayList())
            eventQueue.add(MixpanelEventLog(eventName, properties))
            // Keeps only the newest 50 entries: with 50 already queued, the new one makes 51 and
            // the oldest is dropped.
            MixpanelTracker.eventQueue.accept(ArrayList(eventQueue.takeLast(50)))
        }

        /**
         * Closes the way Kotlin's use does: with no pending cause, an exception from close
         * propagates; with one, it is attached to the cause as suppressed so the original failure
         * stays the one the caller throws. A null closeable is ignored.
         */
        @JvmStatic
        fun closeWithSuppressed(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (exception: Throwable) {
                        cause.addSuppressed(exception)
                    }
                }
            }
        }


        /**
         * Ensures the table exists and has every column named in requiredColumns, creating it with
         * createEntry when missing and running alteration statements for absent optional columns.
         * A missing required column throws SQLiteException after logging; extra columns are only
         * logged.
         */
        @JvmStatic
        fun Any?.verifyTable(
            database: SQLiteDatabase,
            table: String,
            createEntry: String,
            requiredColumns: String,
            alteration: Array<String>? = null
        ) {
            val monitor = requireNotNull(this) { "Monitor must not be null" }

            var cursor: Cursor? = null
            var result = false

            try {
                // A cursor with at least one row from SQLITE_MASTER means a table of that name
                // exists.
                cursor = database.query(
                    "SQLITE_MASTER",
                    arrayOf("name"),
                    "name=?",
                    arrayOf(table),
                    null,
                    null,
                    null
                )
                result = cursor.moveToFirst()
            } catch (exception: SQLiteException) {
                timber.log.Timber.w("Error querying for table", table, exception)
            } finally {
                cursor?.close()
            }

            if (!result) {
                database.execSQL(createEntry)
            }

            try {
                val columns = HashSet<String>()
                // LIMIT 0 returns no rows but still reports the table's column names.
                val tempCursor =
                    database.rawQuery("SELECT * FROM $table LIMIT 0", null)

                try {
                    Collections.addAll(columns, *tempCursor.columnNames)
                } finally {
                    tempCursor.close()
                }

                // Same splitting rules as String.split in Java (trailing empty parts dropped)
                for (column in Pattern.compile(",").split(requiredColumns)) {
                    // Each found name is removed from the set, so what remains afterwards are
                    // columns not required. Names must match exactly: "a, b" looks for " b" with
                    // its leading space, while "a,b," checks only a and b.
                    if (!columns.remove(column)) {
                        throw SQLiteException(
                            "Table $table is missing required column: $column"
                        )
                    }
                }

                alteration?.let {
                    // alteration is read in pairs, a column name followed by the SQL that adds it.
                    // For ["rating", "ALTER TABLE t ADD rating INT"] the ALTER runs only when
                    // rating is absent; when present, rating is removed from the leftover set
                    // instead.
                    var index = 0
                    while (index < it.size) {
                        if (columns.remove(it[index]).not()) {
                            database.execSQL(it[index + 1])
                        }
                        index += 2
                    }
                }

                // Whatever is left was neither required nor named in alteration.
                if (columns.isNotEmpty()) {
                    timber.log.Timber.w(
                        "Table has extra columns. table, columns",
                        table, TextUtils.join(", ", columns)
                    )
                }
            } catch (exception: SQLiteException) {
                // Logs with the table name before rethrowing, so the failure can be traced to its
                // table.
                timber.log.Timber.e("Failed to verify columns on table that was just created", table)
                throw exception
            }
        }

        /**
         * Clears read and write permission for all users first, then grants both back to the owner
         * only, leaving the file usable by its owner alone. The order matters: granting owner
         * access first and clearing for everyone afterwards would also remove the owner's access.
         * A failed step is only logged and the remaining steps still run.
         */
        @JvmStatic
        fun Any?.restrictDatabaseFilePermissions(
            database: SQLiteDatabase
        ) {
            val monitor = requireNotNull(this) { "Monitor must not be null" }

            val databaseFile = File(database.path)

            if (!databaseFile.setReadable(false, false)) {
                timber.log.Timber.w("Failed to turn off database read permission")
            }

            if (!databaseFile.setWritable(false, false)) {
                timber.log.Timber.w("Failed to turn off database write permission")
            }

            if (!databaseFile.setReadable(true, true)) {
                timber.log.Timber.w("Failed to turn on database read permission for owner")
            }

            if (!databaseFile.setWritable(true, true)) {
                timber.log.Timber.w("Failed to turn on database write permission for owner")
            }
        }

        /**
         * A KClass erases to itself; a type parameter erases to its first bound whose classifier
         * is a class that is neither an interface nor an annotation, else to its first bound,
         * resolved recursively; with no bounds the result is Any::class. Example: T :
         * Comparable<T> has only an interface bound, so the fallback picks it and the result is
         * Comparable::class. Other classifiers throw.
         */
        @JvmStatic
        fun jvmErasure(classifier: KClassifier): KClass<*> {
            if (classifier is KClass<*>) {
                return classifier
            }
            if (classifier !is KTypeParameter) {
                throw kotlin.reflect.jvm.internal.KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
            }
            val upperBounds = classifier.upperBounds
            // Prefer a bound that is a class other than an interface or an annotation
            val bound = upperBounds.firstOrNull {
                // Only a bound whose classifier is a class can qualify.
                val descriptor = (it.classifier as? KClass<*>)?.java
                descriptor != null && !descriptor.isInterface && !descriptor.isAnnotation
            } ?: upperBounds.firstOrNull()
            if (bound != null) {
                val boundClassifier = bound.classifier
                if (boundClassifier != null) {
                    return jvmErasure(boundClassifier)
                }
                throw kotlin.reflect.jvm.internal.KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $bound")
            }
            return Any::class
        }

        /**
         * Only the caller that moves wip from 0 delivers the terminal signal, so onComplete and
         * onError are never sent twice and never overlap an onNext; a stored error wins over
         * completion. If an onNext is running, wip goes from 1 to 2 and that onNext delivers the
         * terminal signal after its decrement.
         */
        @JvmStatic
        fun <T> onComplete(observer: io.reactivex.Observer<T>, wip: AtomicInteger, error: io.reactivex.internal.util.AtomicThrowable) {
            if (wip.getAndIncrement() == 0) {
                val ex = error.terminate()

                if (ex != null) {
                    observer.onError(ex)
                } else {
                    observer.onComplete()
                }
            }
        }

        /**
         * When error accepts ex and nothing else is delivering, the accumulated error is sent at
         * once. After error has been terminated, addThrowable returns false and ex goes to
         * RxJavaPlugins.onError instead of being lost.
         */
        @JvmStatic
        fun <T> onError(observer: io.reactivex.Observer<T>, ex: Throwable, wip: AtomicInteger, error: io.reactivex.internal.util.AtomicThrowable) {
            if (error.addThrowable(ex)) {
                if (wip.getAndIncrement() == 0) {
                    observer.onError(error.terminate())
                }
            } else {
                io.reactivex.plugins.RxJavaPlugins.onError(ex)
            }
        }

        @JvmStatic
        fun <T : Any> onNext(observer: io.reactivex.Observer<T>, value: T, wip: AtomicInteger, error: io.reactivex.internal.util.AtomicThrowable) {
            // The plain get skips the compare-and-set when another signal already owns wip; a
            // value that arrives during or after a terminal signal is dropped.
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                observer.onNext(value)

                // A nonzero result means onComplete or onError came in while onNext ran and left
                // delivery to this thread, which now sends the terminal signal.
                if (wip.decrementAndGet() != 0) {
                    val ex = error.terminate()

                    if (ex != null) {
                        observer.onError(ex)
                    } else {
                        observer.onComplete()
                    }
                }
            }
        }

        /** compareNullable for boxed ints (sort ranks, priority indexes), as the Java comparators pass them. */
        @JvmStatic
        fun compareNullable(first: Int?, second: Int?): Int = when {
            // Nulls sort first: (null, 3) gives -1, (3, null) gives 1, and (null, null) is caught
            // by the equality check and gives 0.
            first == second -> 0
            first == null -> -1
            second == null -> 1
            else -> first.compareTo(second)
        }

        @JvmStatic
        fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
            return when {
                // Identity, not equals, short-circuits here; two equal but distinct values still
                // reach compareTo, and two nulls are identical and give 0.
                first === second -> 0
                first == null -> -1
                second == null -> 1
                else -> first.compareTo(second)
            }
        }

        /**
         * compareNullable for Java callers holding values of one Comparable type (String, Integer),
         * which javac can't pass as Comparable<Any>: the same order, nulls first.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun compareNullable(first: Any?, second: Any?): Int =
            compareNullable(first as Comparable<Any>?, second as Comparable<Any>?)

        /**
         * Like the relay helpers below, copies the current list, changes the copy and emits it, so
         * a list a subscriber already received never changes afterwards; a relay with no value
         * counts as empty.
         */
        @JvmStatic
        fun <T> com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<T>>.appendToList(value: T) {
            val currentList = ArrayList<T>(this.value ?: ArrayList())
            currentList.add(value)
            accept(currentList)
        }

        @JvmStatic
        fun <T> com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<T>>.addAllToList(newContent: List<T>) {
            val currentList = ArrayList<T>(value ?: ArrayList())
            currentList.addAll(newContent)
            accept(currentList)
        }

        /** addAllToList in the call form the listing loaders use: AppUtils.appendAll(relay, items). */
        @JvmStatic
        fun <T> appendAll(relay: com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<T>>, newContent: List<T>) =
            relay.addAllToList(newContent)

        /**
         * Emits a new empty list rather than clearing the one subscribers already hold.
         */
        @JvmStatic
        fun <T> com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<T>>.clearList() {
            accept(ArrayList())
        }

        /**
         * Re-emits the same current instance so subscribers run again; a relay with no value emits
         * nothing.
         */
        @JvmStatic
        fun <T> com.jakewharton.rxrelay2.BehaviorRelay<T>.refreshListValue() {
            val currentList = value
            if (currentList != null) {
                accept(currentList)
            }
        }

        /**
         * index follows ArrayList.add: 0 up to the current size is accepted, anything else throws
         * IndexOutOfBoundsException before anything is emitted.
         */
        @JvmStatic
        fun <T> com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<T>>.insertIntoList(newContent: T, index: Int) {
            val currentList = ArrayList<T>(value ?: ArrayList())
            currentList.add(index, newContent)
            accept(currentList)
        }

        @JvmStatic
        fun <T> com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<T>>.removeFromList(index: Int) {
            // A negative index, as indexOf gives for a missing item, is ignored; an index at or
            // past the size still throws from removeAt.
            if (index < 0) return
            val currentList = ArrayList<T>(value ?: ArrayList())
            currentList.removeAt(index)
            accept(currentList)
        }

        /**
         * Takes the value before the key. A relay with no value starts from an empty
         * LinkedHashMap, so insertion order is kept.
         */
        @JvmStatic
        fun <K, V> com.jakewharton.rxrelay2.BehaviorRelay<Map<K, V>>.putInMap(value: V, key: K) {
            val currentMap: MutableMap<K, V> = this.value?.toMutableMap() ?: LinkedHashMap()
            currentMap[key] = value
            accept(currentMap)
        }

        /**
         * Builds a path starting with '$' from the first len entries: kinds 1 and 2 append
         * [index], kinds 3 to 5 append a dot and the name if any, other kinds append nothing.
         * Example: kinds [3, 1], names ["items", null], indices [0, 2] and len 2 give
         * "$.items[2]".
         */
        @JvmStatic
        fun buildNamePath(
            len: Int,
            kinds: IntArray,
            names: Array<String?>,
            indices: IntArray
        ): String {
            val builder = StringBuilder().append('$')

            for (i in 0 until len) {
                when (kinds[i]) {
                    1, 2 -> {
                        builder.append('[')
                        builder.append(indices[i])
                        builder.append(']')
                    }

                    3, 4, 5 -> {
                        builder.append('.')

                        if (names[i] != null) {
                            builder.append(names[i])
                        }
                    }
                }
            }

            return builder.toString()
        }

        /**
         * Returns early when watch actions are explicitly disabled (a null setting counts as
         * enabled) or the title can't be found. The title is looked up in Realm only when pKey is
         * non-empty and its part before the first "-" is a known content type. After tracking, a
         * purchase-type platform selects the matching purchase option; every other case, including
         * an unknown source or platform, selects the matching streaming option.
         */
        @JvmStatic
        fun MediaActions.Companion.selectWatchOption(
            pKey: String,
            source: String,
            platformId: String?,
            option: TrackingOption
        ) {
            val enabled = SourceRepository.watchActionsEnabled.value
            if (enabled != null && !enabled) {
                return
            }

            val title: MediaTitle? = if (pKey.isNotEmpty()) {
                val contentType = pKey.split("-").first()
                if (RGMediaContentType.fromRawValue(contentType) != null) {
                    val realm = RealmProvider.instance.realm()
                    realm.where(MediaTitle::class.java).equalTo("_pKey", pKey).findFirst()
                } else {
                    null
                }
            } else {
                null
            }

            if (title == null) {
                return
            }

            // An unknown platform is still tracked, with an empty platform id.
            val platform = SourceRepository.sources[source]?.platforms?.get(platformId)
            AnalyticsTracker.trackWatchAction(
                title.contentTypeEnum,
                title.primaryKey,
                platform?.id ?: "",
                CardPlacement.watchNext,
                title.isTracked || title.isSaved,
                null,
                null,
                option
            )

            val sourceInfo = SourceRepository.sources[source]
            val sourcePlatform = sourceInfo?.platforms?.get(platformId)
            if (sourceInfo != null && sourcePlatform != null &&
                sourcePlatform.availability == AvailabilityType.purchase
            ) {
                title.purchaseOptions.firstOrNull { it.source == source }
                    ?.select(source, platformId)
                return
            }

            title.streamingOptions.firstOrNull { it.source == source }
                ?.select(source, platformId)
        }

        /**
         * selectWatchOption under the name the watch-next option handlers call it by: the chosen
         * source and platform of the title pKey, tracked with the card's placement.
         */
        @JvmStatic
        fun trackWatchNextOption(receiver: MediaActions.Companion, pKey: String, source: String, platformId: String?, option: TrackingOption) =
            receiver.selectWatchOption(pKey, source, platformId, option)

        /**
         * Resolves the title the same way as selectWatchOption, then opens the watch URI of its
         * preferred link. A missing title, link or URI ends the call before tracking, so only
         * launches with a URI are tracked; tracking comes before the launch, so it is recorded
         * even when no app can open the URI.
         */
        @JvmStatic
        fun MediaActions.Companion.openContentUri(
            pKey: String
        ) {
            val title: MediaTitle? = if (pKey.isNotEmpty()) {
                val contentType = pKey.split("-").first()
                if (RGMediaContentType.fromRawValue(contentType) != null) {
                    val realm = RealmProvider.instance.realm()
                    realm.where(MediaTitle::class.java).equalTo("_pKey", pKey).findFirst()
                } else {
                    null
                }
            } else {
                null
            }

            if (title == null) {
                return
            }

            val preferredResource: VideoLink? = title.preferredLink

            if (preferredResource == null) {
                return
            }

            val uri = preferredResource.watchUri

            if (uri == null) {
                return
            }

            AnalyticsTracker.trackContentEvent(
                title.contentTypeEnum,
                title.primaryKey,
                preferredResource.platformKey,
                preferredResource.source,
                title.isTracked || title.isSaved
            )

            val application = RGApplication.instance
            if (application != null) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    // ActivityNotFoundException is swallowed, so a URI that no app handles does
                    // nothing.
                    application.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                }
            }
        }

        /**
         * Writes a header int that combines startPosition with a fixed mask, then a zero
         * placeholder for the length, and returns the position just after the placeholder.
         * Example: starting at byte 100, the header fills 100-103, the placeholder 104-107, and
         * 108 is returned.
         */
        @JvmStatic
        fun Parcel.beginParcelableSection(startPosition: Int): Int {
            // Field header followed by a size placeholder that endParcelableSection fills in.
            writeInt(startPosition or 0xffff0000.toInt())
            writeInt(0)
            // Position where the section data starts.
            val dataPosition = dataPosition()
            return dataPosition
        }

        /**
         * Steps back one int from dataPosition to the placeholder, writes the byte count since
         * dataPosition and returns to the end. Continuing the example, 20 bytes of data end at
         * 128, so 20 goes into 104 and the position goes back to 128. dataPosition must be exactly
         * the value beginParcelableSection returned.
         */
        @JvmStatic
        fun Parcel.endParcelableSection(dataPosition: Int) {
            val endPosition = dataPosition()
            // Write the section size into the placeholder.
            setDataPosition(dataPosition - 4)
            writeInt(endPosition - dataPosition)
            setDataPosition(endPosition)
        }

        /**
         * The int 1 is only a placeholder, replaced afterwards by the item's byte length so a
         * reader can skip the item.
         */
        @JvmStatic
        fun Parcel.writeSizedItem(item: Parcelable, parcelableFlags: Int) {
            val startPosition = dataPosition()
            writeInt(1)
            val itemStart = dataPosition()
            item.writeToParcel(this, parcelableFlags)
            val itemEnd = dataPosition()
            // Replace the marker with the size of the written item.
            setDataPosition(startPosition)
            writeInt(itemEnd - itemStart)
            setDataPosition(itemEnd)
        }

        /**
         * With a null source, writes just startPosition when forceParceling is set and nothing
         * otherwise. The one-argument writeString inside resolves to Parcel's own member, since
         * members win over extensions, so it does not recurse.
         */
        @JvmStatic
        fun Parcel.writeString(
            startPosition: Int,
            source: String?,
            forceParceling: Boolean
        ) {
            if (source == null) {
                if (forceParceling) {
                    writeInt(startPosition)
                }
                return
            }
            val dataPosition = beginParcelableSection(startPosition)
            writeString(source)
            endParcelableSection(dataPosition)
        }

        /**
         * Same pattern as writeString, with the binder written inside the section.
         */
        @JvmStatic
        fun Parcel.writeBinder(
            startPosition: Int,
            source: IBinder?,
            forceParceling: Boolean
        ) {
            if (source == null) {
                if (forceParceling) {
                    writeInt(startPosition)
                }
                return
            }
            val dataPosition = beginParcelableSection(startPosition)
            writeStrongBinder(source)
            endParcelableSection(dataPosition)
        }

        /**
         * Same pattern; the inner writeBundle(source) is Parcel's own member, not this extension.
         */
        @JvmStatic
        fun Parcel.writeBundle(
            startPosition: Int,
            source: Bundle?,
            forceParceling: Boolean
        ) {
            if (source == null) {
                if (forceParceling) {
                    writeInt(startPosition)
                }
                return
            }
            val dataPosition = beginParcelableSection(startPosition)
            writeBundle(source)
            endParcelableSection(dataPosition)
        }

        /**
         * Same pattern; the Parcelable writes itself inside the section with parcelableFlags.
         */
        @JvmStatic
        fun Parcel.writeParcelable(
            startPosition: Int,
            source: Parcelable?,
            parcelableFlags: Int,
            forceParceling: Boolean
        ) {
            if (source == null) {
                if (forceParceling) {
                    writeInt(startPosition)
                }
                return
            }
            val dataPosition = beginParcelableSection(startPosition)
            source.writeToParcel(this, parcelableFlags)
            endParcelableSection(dataPosition)
        }

        /**
         * The section holds the element count followed by one entry per element: 0 for a null
         * slot, otherwise a length-prefixed item written with flags 0.
         */
        @JvmStatic
        fun Parcel.writeList(
            startPosition: Int,
            source: List<Parcelable?>?,
            forceParceling: Boolean
        ) {
            if (source == null) {
                if (forceParceling) {
                    writeInt(startPosition)
                }
                return
            }
            val dataPosition = beginParcelableSection(startPosition)
            val size = source.size

            writeInt(size)

            for (i in 0 until size) {
                val parcel = source[i]

                if (parcel == null) {
                    writeInt(0)
                } else {
                    writeSizedItem(parcel, 0)
                }
            }

            endParcelableSection(dataPosition)
        }

        /**
         * Same layout as writeList for an array, except that items are written with the given
         * parcelableFlags.
         */
        @JvmStatic
        fun Parcel.writeType(
            startPosition: Int,
            source: Array<Parcelable?>?,
            parcelableFlags: Int,
            forceParceling: Boolean
        ) {
            if (source == null) {
                if (forceParceling) {
                    writeInt(startPosition)
                }
                return
            }
            val dataPosition = beginParcelableSection(startPosition)
            val size = source.size

            writeInt(size)

            for (i in 0 until size) {
                val parcel = source[i]

                if (parcel == null) {
                    writeInt(0)
                } else {
                    writeSizedItem(parcel, parcelableFlags)
                }
            }

            endParcelableSection(dataPosition)
        }

        /**
         * Searches only the toolbar's direct children and returns the first TextView whose text
         * equals text; TextUtils.equals treats two nulls as equal.
         */
        @JvmStatic
        fun findTextViewByText(toolbar: Toolbar, text: CharSequence?): TextView? {
            for (i in 0 until toolbar.childCount) {
                val view = toolbar.getChildAt(i)
                if (view is TextView && TextUtils.equals(view.text, text)) {
                    return view
                }
            }
            return null
        }

        /**
         * Copies each search option except those left at a default, so only non-default params
         * remain; keys with no rule here are always kept, in the input map's order.
         */
        @JvmStatic
        fun filterSearchParams(
            searchOptions: Map<String, FilterValue>,
            filterOptions: List<FilterOption>
        ): Map<String, FilterValue> {
            val filteredParams = LinkedHashMap<String, FilterValue>()

            for (entry in searchOptions.entries) {
                var shouldAddParam = true

                when (entry.key) {
                    "contentKind" -> {
                        val searchFilter =
                            searchOptions[entry.key] as? FilterValue.ContentKindFilter
                        val defaultContentKindOption =
                            filterOptions.find { it is FilterOption.ContentKindOption }
                                .let { it as? FilterOption.ContentKindOption }
                        val defaultContentKind =
                            defaultContentKindOption?.options?.let { kinds ->
                                kinds.firstOrNull()
                            }
                        val searchContentKind = searchFilter?.kind
                        // Compared by identity with the first option of the first
                        // ContentKindOption; when that list is empty or absent the default is
                        // null, so any non-null kind is kept and a missing one is dropped.
                        shouldAddParam = searchContentKind !== defaultContentKind
                    }

                    "sort" -> {
                        val searchSortFilter = searchOptions[entry.key] as? FilterValue.SortFilter
                        // Standard and popular sorts count as defaults and are dropped, as is a
                        // value that is not a SortFilter.
                        shouldAddParam = searchSortFilter?.let { filter ->
                            filter.sort.rawValue != SortOrder.standard.rawValue &&
                                filter.sort.rawValue != SortOrder.popular.rawValue
                        } ?: false
                    }

                    "overrideSources" -> {
                        val searchSourceFilter =
                            searchOptions[entry.key] as? FilterValue.OverrideSourcesFilter
                        // Compared as sets, so order and duplicates don't matter; with no current
                        // sources the default is null and any filter is kept. A value that is not
                        // an OverrideSourcesFilter is dropped.
                        shouldAddParam = if (searchSourceFilter != null) {
                            val searchSources = searchSourceFilter.sources.toSet()
                            val defaultSources =
                                SourceSettings.instance.sourcesSubject.value
                                    ?.let { list ->
                                        list.toSet()
                                    }
                            searchSources != defaultSources
                        } else {
                            false
                        }
                    }
                }

                if (shouldAddParam) {
                    filteredParams[entry.key] = entry.value
                }
            }
            return filteredParams
        }

        /**
         * A second call with the same application context returns the cached answer; a different
         * context recomputes it and replaces the cache. From Android O the package manager
         * answers; before that, the result is whether the receiver's class loader can load the
         * named class. Synchronized, so concurrent callers can't interleave the reset and the
         * store.
         */
        @JvmStatic
        @Synchronized
        fun Context.isInstantApp2(): Boolean {
            val appContext = applicationContext
            val cachedContext = AppUtils.appContext
            if (cachedContext != null) {
                val cached = cachedInstantApp
                if (cached != null && cachedContext === appContext) {
                    return cached
                }
            }
            cachedInstantApp = null

            if (com.google.android.gms.common.util.PlatformVersion.isAtLeastO()) {
                cachedInstantApp = appContext.packageManager.isInstantApp
            } else {
                cachedInstantApp = try {
                    classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    true
                } catch (exception: ClassNotFoundException) {
                    false
                }
            }

            AppUtils.appContext = appContext
            // Not null here, because both branches above have just assigned it.
            return cachedInstantApp!!
        }

        /**
         * Walks array from index 0 upward and reads it live, so an element written during
         * iteration is seen.
         */
        @JvmStatic
        fun <T> arrayIterator(array: Array<T>): Iterator<T> = array.iterator()

        /**
         * Fills info.hintText from the nearest ancestor that implements WithHint, only when a
         * connection exists and no hint is set yet; the connection is returned unchanged on every
         * path. The walk stops at the first parent that is not a View, such as the view root.
         */
        @JvmStatic
        fun onCreateInputConnection(
            connection: InputConnection?,
            info: EditorInfo,
            view: View
        ): InputConnection? {
            if (connection != null && info.hintText == null) {
                // Take the hint from the nearest parent that provides one.
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        info.hintText = parent.hint
                        return connection
                    }
                    parent = (parent as View).parent
                }
                return connection
            }
            return connection
        }

        /**
         * A BitmapDrawable of matching size returns its own bitmap, not a copy, so callers must
         * not recycle or change it; a different size gives a scaled copy. Other drawables are
         * drawn into a new ARGB_8888 bitmap, and width and height must be positive for
         * createBitmap.
         */
        @JvmStatic
        fun Drawable.toBitmap(
            width: Int = intrinsicWidth,
            height: Int = intrinsicHeight,
            config: Bitmap.Config = Bitmap.Config.ARGB_8888
        ): Bitmap {
            // Fast path if the Drawable is a BitmapDrawable
            if (this is BitmapDrawable) {
                if (width == bitmap.width && height == bitmap.height) {
                    return bitmap
                }
                return Bitmap.createScaledBitmap(bitmap, width, height, true)
            }

            // Copied into locals because getBounds may return the drawable's own Rect, which the
            // setBounds call below overwrites.
            val bounds = bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom

            // Create an empty bitmap
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            // Draw its content into the bitmap, then restore the original bounds
            setBounds(0, 0, width, height)
            draw(Canvas(bitmap))
            setBounds(left, top, right, bottom)

            return bitmap
        }

        /** toBitmap at the drawable's own size, for the poster targets. */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
    }

    /**
     * With discardSingleSubVcs and a navigation controller on top that has children, starts from
     * its last child unwrapped by unwrapSingleVc; otherwise starts from the router's current
     * controller. The start then goes through filterVcChain. Null only when the router has no
     * current controller.
     */
    open fun resolveFilteredVcs(
        discardSingleSubVcs: Boolean = false,
        filterVCs: List<String> = emptyList()
    ): ViewController? {
        val vc = RGRouter.instance.currentController() ?: return null
        val navigation = vc as? NavigationController2
        val childController = navigation?.childControllers?.lastOrNull()

        return filterVcChain(
            if (discardSingleSubVcs && navigation != null && childController != null) {
                unwrapSingleVc(childController)
            } else {
                vc
            },
            filterVCs
        )
    }

    /**
     * Unwraps at most one tab level and one navigation level: a tab container becomes its selected
     * tab, or stays itself when none is selected, and a navigation controller with children
     * becomes its last child, which is not unwrapped further.
     */
    open fun unwrapSingleVc(vc: ViewController): ViewController {
        val selected = (vc as? TabContainer)?.selectedTab
        val base = selected ?: vc

        val navigation = base as? NavigationController2
        val childController = navigation?.childControllers?.lastOrNull()

        return if (navigation == null || childController == null) base else childController
    }

    /**
     * Climbs while the controller's class name is in filterVCs, replacing it with its unwrapped
     * parent; stops at the first controller not in the list or one without a live parent, which is
     * returned even if filtered. Parents are held weakly, so a collected parent ends the climb.
     */
    open fun filterVcChain(vc: ViewController, filterVCs: List<String>): ViewController {
        val parentReference: WeakReference<ViewController>? = vc.parentReference
        val parent = parentReference?.get()
        return if (filterVCs.contains(vc.javaClass.name) && parent != null) filterVcChain(
            unwrapSingleVc(parent),
            filterVCs
        ) else vc
    }
}
