/*
 * Gathers static helpers in a companion object and makes the class itself an RxJava Function. The
 * Rx helpers subscribe a source and send its errors to ErrorConsumer or ErrorHandlers.FLOWABLE.
 * Some first drop repeated values and move delivery to the main thread, and others fan events out
 * to a list of observers or to a weakly held target. Preference writers share the companion's
 * lock, and maps are stored as JSON text that loadJsonMap and jsonToMap turn back into nested maps
 * and lists. The rest wrap okio streams, precondition checks, logging under a "TransportRuntime."
 * tag, density conversion and lookup recording for Kotlin reflection names.
 */
package app.binding

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Binder
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.core.RGKit as AppContext
import app.binding.Optional as OptionalValue
import androidx.core.view.children
import okio.buffer
import okio.sink
import okio.source
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.Socket
import java.util.concurrent.TimeUnit

class AppUtils : io.reactivex.functions.Function<Pair<*, *>, Any> {

    companion object {
        /**
         * PRIMARY and SECONDARY are separate instances of the same function, and apply reads no
         * fields, so either gives the same result for the same pair.
         */
        @JvmField
        val PRIMARY = AppUtils()

        @JvmField
        val SECONDARY = AppUtils()

        /**
         * distinctUntilChanged drops consecutive equal values before the hop to the main thread,
         * so onNext runs on the main thread and only on a change. Errors go to
         * ErrorHandlers.FLOWABLE, and RequestMax requests Long.MAX_VALUE items on subscribe, so no
         * backpressure limit applies.
         */
        @JvmStatic
        fun <T> bindFlowableTo(source: io.reactivex.Flowable<T>, onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            source.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(onNext, ErrorHandlers.FLOWABLE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)

        /**
         * Observable counterpart of bindFlowableTo, with errors going to ErrorConsumer. Its
         * Consumer parameter keeps it apart from RxJava's own subscribeOn(Scheduler), which takes
         * a scheduler and moves the subscription rather than the delivery.
         */
        @JvmStatic
        fun <T> io.reactivex.Observable<T>.subscribeOn(onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(onNext, ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())

        @JvmStatic
        fun versionCode(): Int {
            val context = AppContext.context
            // Gives -1 when AppContext.context is null, so callers must treat -1 as an unknown
            // version.
            return if (context == null) -1 else context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        }

        @JvmStatic
        fun versionName(): String {
            val context = AppContext.context
            // "n/a" is kept both when there is no context and when the package reports no version
            // name.
            var name = "n/a"
            if (context != null) {
                val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                if (versionName != null) {
                    name = versionName
                }
            }
            return name
        }

        @JvmStatic
        fun isGetsocknameFailure(error: AssertionError): Boolean {
            // True only when the error has a cause and its message contains "getsockname failed".
            // The same message without a cause gives false.
            var result = false
            if (error.cause != null) {
                val message = error.message
                if (message != null && message.contains("getsockname failed")) {
                    result = true
                }
            }
            return result
        }

        @JvmStatic
        fun kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker.recordPackageLookup(from: kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation, scopeOwner: kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor, name: kotlin.reflect.jvm.internal.impl.name.Name) {
            val packageName = scopeOwner.fqName.asString()
            val nameString = name.asString()
            // Nothing is recorded for the DO_NOTHING tracker or when the location is null. When
            // the tracker does not require positions, Position(-1, -1) is passed instead of the
            // location's own, and the scope is the package's fully qualified name with
            // ScopeKind.PACKAGE.
            if (this != kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker.DO_NOTHING.INSTANCE) {
                val location = from.location
                if (location != null) {
                    val position = if (requiresPosition) location.position else kotlin.reflect.jvm.internal.impl.incremental.components.Position(-1, -1)
                    record(location.filePath, position, packageName, kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind.PACKAGE, nameString)
                }
            }
        }

        /** Wraps the name in backticks when it is a keyword or holds characters other than letters, digits and '_'. */
        @JvmStatic
        fun kotlin.reflect.jvm.internal.impl.name.Name.render(): String {
            var needsQuoting = false
            // A special name is returned without backticks whatever its text.
            if (!isSpecial) {
                // Example: "fun" is a keyword and renders as `fun`, and "my-name" holds '-' and
                // renders as `my-name`, while "value_1" stays bare.
                val text = asString()
                needsQuoting = kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated.KEYWORDS.contains(text) ||
                    text.any { !Character.isLetterOrDigit(it) && it != '_' }
            }
            return if (needsQuoting) "`" + asString() + "`" else asString()
        }

        @JvmStatic
        fun bitmapOrNull(drawable: Drawable?): Bitmap? = (drawable as? BitmapDrawable)?.bitmap

        @JvmStatic
        fun openAppending(file: File): okio.Sink {
            // true opens the file in append mode, so writes go after the bytes already there, and
            // FileOutputStream creates the file if it is missing. Closing the returned Sink closes
            // the stream.
            val stream = FileOutputStream(file, true)
            return stream.sink()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketOutput(socket: Socket): okio.Sink {
            // Throws IOException when the socket's output stream cannot be obtained, for example
            // when the socket is closed or not connected.
            return socket.sink()
        }

        @JvmStatic
        fun openOutput(file: File, append: Boolean = false): okio.Sink {
            // With append false, the default, an existing file is truncated to empty as soon as it
            // is opened.
            val stream = FileOutputStream(file, append)
            return stream.sink()
        }

        @JvmStatic
        fun inputSource(stream: InputStream): okio.Source = stream.source()

        @JvmStatic
        @Throws(IOException::class)
        fun socketInput(socket: Socket): okio.Source {
            return socket.source()
        }

        @JvmStatic
        fun okio.Sink.bufferedSink(): okio.BufferedSink = buffer()

        @JvmStatic
        fun okio.Source.bufferedSource(): okio.BufferedSource = buffer()

        @JvmStatic
        fun frameLayoutParams(
            width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            height: Int = ViewGroup.LayoutParams.MATCH_PARENT
        ): FrameLayout.LayoutParams = FrameLayout.LayoutParams(width, height)

        @JvmStatic
        fun <T> io.reactivex.Observable<T>.timeoutWithComparer(time: Long, unit: TimeUnit, scheduler: io.reactivex.Scheduler?, comparer: (T) -> Any?): io.reactivex.Observable<T> =
            switchMap(ConditionalDelayFunction(comparer, time, unit, scheduler) as io.reactivex.functions.Function<T, io.reactivex.Observable<T>>)

        @JvmStatic
        fun logError(name: String?, message: String?, error: Throwable?) {
            // The tag comes from tag(name). error may be null, in which case only the message is
            // logged.
            Log.e(tag(name), message, error)
        }

        /** Makes every child fill the layout along its orientation with equal weight. */
        @JvmStatic
        fun equalizeChildSizes(layout: LinearLayout) {
            val orientation = layout.orientation
            // Only the size along the orientation becomes MATCH_PARENT, and each child's cross
            // size is left as it was. The cast throws ClassCastException for a child whose params
            // are not LinearLayout.LayoutParams.
            if (orientation == LinearLayout.HORIZONTAL) {
                for (view in layout.children) {
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    params.weight = 1.0f
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Assigning the params back makes the view request a new layout, which
                    // changing the fields in place would not do.
                    view.layoutParams = params
                }
                return
            }
            if (orientation == LinearLayout.VERTICAL) {
                for (view in layout.children) {
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    params.weight = 1.0f
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    view.layoutParams = params
                }
            }
        }

        /** Formats a duration in nanoseconds as seconds, milliseconds or microseconds, padded to six characters. */
        @JvmStatic
        fun formatDuration(nanos: Long): String {
            // Worked: 1_234_567 ns is not below 999_500 but is below 999_500_000, so it becomes
            // (1_234_567 + 500_000) / 1_000_000 = 1 and gives "1 ms". The cut points sit half a
            // unit below 1000 so that a value which would round to 1000 of a unit shows as 1 of
            // the next unit: 999_499 gives 999 µs, while 999_500 gives 1 ms.
            val text = when {
                nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
                nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"
                // Negative values subtract the half unit because integer division truncates toward
                // zero, which keeps the rounding away from zero: -1_500 gives -2_000 / 1_000 = -2
                // µs.
                nanos <= 0 -> "${(nanos - 500) / 1_000} \u00b5s"
                nanos < 999_500 -> "${(nanos + 500) / 1_000} \u00b5s"
                nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
                else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
            }
            // %6s pads on the left to at least six characters, so "1 ms" becomes "  1 ms". Longer
            // text is not cut.
            return String.format("%6s", text)
        }

        @JvmStatic
        fun pixelsToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun Context.androidIdentifier(name: String?, type: String?): Int =
            resources.getIdentifier(name, type, "android")

        @JvmStatic
        fun loadJsonMap(preferences: SharedPreferences, key: String?): Map<*, *> {
            var map: Map<*, *>? = null
            // An absent key gives the empty map. A stored string that is not a JSON object makes
            // the JSONObject constructor throw JSONException.
            val string = preferences.getString(key, null)
            if (string != null) {
                map = jsonToMap(JSONObject(string))
            }
            return map ?: emptyMap<Any?, Any?>()
        }

        @JvmStatic
        fun dpToPixels(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun tag(name: String?): String = "TransportRuntime." + name

        @JvmStatic
        fun logInfo(name: String?, message: String) {
            Log.i(tag(name), message)
        }

        @JvmStatic
        fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

        @JvmStatic
        fun <T> createDefaultLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

        @JvmStatic
        fun logVerbose(tag: String, message: String) {
            // The message is logged only if the tag is enabled at VERBOSE. Android's default level
            // is INFO, so these calls print nothing unless that level is lowered.
            if (Log.isLoggable(tag, Log.VERBOSE)) {
                Log.v(tag, message)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, message: String) {
            // WARN is above the default INFO level, so with default settings this call does log.
            if (Log.isLoggable(tag, Log.WARN)) {
                Log.w(tag, message)
            }
        }

        @JvmStatic
        fun kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker.recordClassifierLookup(from: kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation, scopeOwner: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, name: kotlin.reflect.jvm.internal.impl.name.Name) {
            // Nothing is recorded when the receiver is DO_NOTHING or the location is null. The
            // position falls back to NO_POSITION when no position is required.
            if (this == kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker.DO_NOTHING.INSTANCE) {
                return
            }
            val location = from.location ?: return
            val position = if (requiresPosition) location.position else kotlin.reflect.jvm.internal.impl.incremental.components.Position(-1, -1)
            val path = location.filePath
            // Unlike recordPackageLookup, the scope name comes from DescriptorUtils.getFqName of
            // the class descriptor, and the names are built only after both early returns.
            val scopeName = kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.getFqName(scopeOwner).asString()
            val kind = kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind.CLASSIFIER
            val nameString = name.asString()
            record(path, position, scopeName, kind, nameString)
        }

        @JvmStatic
        @Synchronized
        fun removePreference(preferences: SharedPreferences, key: String?) {
            preferences.edit().remove(key).apply()
        }

        @JvmStatic
        fun renderPath(pathSegments: List<kotlin.reflect.jvm.internal.impl.name.Name>): String {
            val builder = StringBuilder()
            for (segment in pathSegments) {
                // The separator goes before every segment but the first, so [kotlin, my-name]
                // renders as kotlin.`my-name`, and an empty list gives "".
                if (builder.length > 0) {
                    builder.append(".")
                }
                builder.append(segment.render())
            }
            return builder.toString()
        }

        @JvmStatic
        fun nextPowerOfTwo(value: Int): Int = 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))

        @JvmStatic
        @Synchronized
        fun putPreference(preferences: SharedPreferences, value: Any, key: String?) {
            val editor = preferences.edit()
            // Only Boolean, Int and String values are written. A value of any other type, such as
            // Long, leaves the editor unchanged, yet apply still runs.
            if (value is Boolean) {
                editor.putBoolean(key, value)
            } else if (value is Int) {
                editor.putInt(key, value)
            } else if (value is String) {
                editor.putString(key, value)
            }
            editor.apply()
        }

        @JvmStatic
        fun putJsonMap(preferences: SharedPreferences, map: Map<*, *>, key: String?) {
            // The map is stored as the JSON object's string form through putPreference, which is
            // the form that loadJsonMap and getStringMap parse back.
            val json = JSONObject(map) as? JSONObject
            if (json != null) {
                putPreference(preferences, json.toString(), key)
            }
        }

        @JvmStatic
        fun <T> io.reactivex.Observable<T>.subscribeTo(to: io.reactivex.Observer<in T>): io.reactivex.disposables.Disposable = subscribeAll(this, listOf(to))

        @JvmStatic
        fun <T> subscribeAll(source: io.reactivex.Observable<T>, observers: List<*>): io.reactivex.disposables.Disposable =
            source.subscribe(
                { value -> observers.forEach { (it as io.reactivex.Observer<in T>).onNext(value) } },
                { error -> observers.forEach { (it as io.reactivex.Observer<in T>).onError(error) } },
                { observers.forEach { (it as io.reactivex.Observer<in T>).onComplete() } },
                { d -> observers.forEach { (it as io.reactivex.Observer<in T>).onSubscribe(d) } }
            )

        /** Retries the call with the caller's identity cleared when it is denied. */
        @JvmStatic
        fun <V> callWithIdentityFallback(call: java.util.concurrent.Callable<V>): V {
            // The first attempt runs under the caller's identity. A SecurityException from it
            // triggers a second attempt under this process's own identity, and a SecurityException
            // from that attempt propagates.
            return try {
                call.call()
            } catch (e: SecurityException) {
                val identity = Binder.clearCallingIdentity()
                try {
                    call.call()
                } finally {
                    // finally restores the identity even when the retry throws, so the thread
                    // never keeps the cleared identity.
                    Binder.restoreCallingIdentity(identity)
                }
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, message: Any?) {
            if (!expression) {
                // A null message becomes the text "null" through toString. The same holds in
                // checkNotNullReference.
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int): Int {
            if (value < 0) {
                throw IllegalArgumentException()
            }
            return value
        }

        @JvmStatic
        fun checkNonNegativeWithMessage(value: Int, message: String?): Int {
            if (value < 0) {
                throw IllegalArgumentException(message)
            }
            return value
        }

        @JvmStatic
        fun <T> checkNotNullReference(reference: T?, message: Any?): T {
            if (reference == null) {
                throw NullPointerException(message.toString())
            }
            return reference
        }

        @JvmStatic
        fun checkState(expression: Boolean, message: String?) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size passes, as for an exclusive end bound. A negative toIndex is
            // not rejected here.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun logDebug(name: String?, format: String, arg: Any?) {
            // String.format uses the default locale, so numbers may print with that locale's
            // digits or separators.
            Log.d(tag(name), String.format(format, arg))
        }

        @JvmStatic
        fun logDebugFormat(name: String?, format: String, vararg args: Any?) {
            Log.d(tag(name), String.format(format, *args))
        }

        @JvmStatic
        fun <T> io.reactivex.Observable<T>.timeout(time: Long, unit: TimeUnit, scheduler: io.reactivex.Scheduler?): io.reactivex.Observable<T> =
            switchMap(DelayFunction(time, unit, scheduler) as io.reactivex.functions.Function<T, io.reactivex.Observable<T>>)

        /** A JSON object as a map; nested objects and arrays become maps and lists. */
        @JvmStatic
        fun jsonToMap(json: JSONObject): Map<String, Any?> {
            // LinkedHashMap keeps the order json.keys() yields. Each value goes through jsonValue,
            // so nested objects and arrays are converted at every depth.
            val map = LinkedHashMap<String, Any?>()
            for (key in json.keys()) {
                map[key] = jsonValue(json.get(key))
            }
            return map
        }

        // ── Helpers under the names and forms their callers use ───────────────────

        /** dpToPixels under its short name. */
        @JvmStatic
        fun dp(dp: Int): Int = dpToPixels(dp)

        @JvmStatic
        fun getVersionCode(): Int = versionCode()

        @JvmStatic
        fun getVersionName(): String = versionName()

        /** The JSON map stored under key with its keys and values as strings; empty when absent. */
        @JvmStatic
        fun getStringMap(preferences: SharedPreferences, key: String?): Map<String, String> =
            loadJsonMap(preferences, key).entries.associate { it.key.toString() to it.value.toString() }

        /** Replaces the relay's list with an empty one. */
        @JvmStatic
        fun <T> clearList(relay: com.jakewharton.rxrelay2.Relay<in ArrayList<T>>) = relay.accept(ArrayList())

        /** Runs block in a write transaction of realm, or directly when one is already open. */
        @JvmStatic
        fun runInTransaction(realm: io.realm.Realm, block: () -> Any?) {
            // Realm does not allow nested transactions, so when one is already open block runs
            // inside it. Otherwise executeTransaction commits after block and cancels if block
            // throws.
            if (realm.isInTransaction) block() else realm.executeTransaction { block() }
        }

        /** A sorted copy of items. */
        @JvmStatic
        fun <T : Comparable<T>> sorted(items: Iterable<T>): List<T> = items.sorted()

        /** Hands every value of source to onNext; errors go to ErrorConsumer. */
        @JvmStatic
        fun <T> subscribeAll(source: io.reactivex.Observable<T>, onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            source.subscribe(onNext, ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())

        /**
         * subscribe, both Observable forms of subscribeDefault, subscribeRelay, bindTo and
         * bindOptionalTo all reduce to subscribeAll with a Consumer, so their behaviour is
         * identical.
         */
        @JvmStatic
        fun <T> subscribe(source: io.reactivex.Observable<T>, onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            subscribeAll(source, onNext)

        @JvmStatic
        fun <T> subscribeDefault(source: io.reactivex.Observable<T>, onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            subscribeAll(source, onNext)

        /** subscribeDefault for a Flowable: every value to onNext, errors logged, no backpressure limit. */
        @JvmStatic
        fun <T> subscribeDefault(source: io.reactivex.Flowable<T>, onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            source.subscribe(onNext, ErrorHandlers.FLOWABLE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)

        /** Feeds source into the relay. */
        @JvmStatic
        fun <T> subscribeRelay(source: io.reactivex.Observable<T>, relay: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            subscribeAll(source, relay)

        @JvmStatic
        fun <T> bindTo(source: io.reactivex.Observable<T>, relay: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            subscribeAll(source, relay)

        @JvmStatic
        fun <T> bindOptionalTo(source: io.reactivex.Observable<T>, relay: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            subscribeAll(source, relay)

        /** Forwards every event of source to the subject. */
        @JvmStatic
        fun <T> bindToSubject(source: io.reactivex.Observable<T>, subject: io.reactivex.Observer<in T>): io.reactivex.disposables.Disposable =
            subscribeAll(source, listOf(subject))

        /** Hands each value to block with target as receiver while target is alive (held weakly). */
        @JvmStatic
        fun <T, E> subscribeWeak(source: io.reactivex.Observable<E>, target: T, block: T.(E) -> Unit): io.reactivex.disposables.Disposable =
            source.subscribe(WeakConsumer(WeakReference(target), block, 0), ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())

        /** Hands each value to onNext while it is alive (held weakly). */
        @JvmStatic
        fun <T> subscribeWeak(source: io.reactivex.Observable<T>, onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            subscribeWeak(source, onNext) { value -> accept(value) }

        @JvmStatic
        fun <T> subscribeWeakTarget(source: io.reactivex.Observable<T>, onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            subscribeWeak(source, onNext)

        /** subscribeTo in call form (source first), as the Kotlin listings call it. */
        @JvmStatic
        @JvmName("subscribeSourceTo")
        fun <T> subscribeTo(source: io.reactivex.Observable<T>, to: io.reactivex.Observer<in T>): io.reactivex.disposables.Disposable = subscribeAll(source, listOf(to))

        /** subscribeOn in call form (source first), as the Kotlin listings call it. */
        @JvmStatic
        @JvmName("subscribeSourceOn")
        fun <T> subscribeOn(source: io.reactivex.Observable<T>, onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable = source.subscribeOn(onNext)

        /** subscribeWeak of the distinct values, delivered on the main thread. */
        @JvmStatic
        fun <T> subscribeWeakOn(source: io.reactivex.Observable<T>, onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            subscribeWeak(source.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), onNext)

        /** The constraint toggle wrapped for createSource. */
        @JvmStatic
        fun <T : app.ui.actions.ToggleState> wrapWith(toggle: T): Reactive<T> = Reactive(toggle)

        /**
         * Sets each value as the toggle's size or margin (its flags) and applies it again: the
         * toggle is switched off and then to active.
         */
        @JvmStatic
        fun createSource(toggle: Reactive<out app.ui.actions.ToggleState>, active: Boolean): io.reactivex.functions.Consumer<Int> =
            io.reactivex.functions.Consumer { value ->
                val state = toggle.base
                // flags changes only while the toggle is off, and the toggle is then set to
                // active. With active false it stays off but keeps the new value.
                state.setActive(false)
                state.flags = value
                state.setActive(active)
            }

        /**
         * Converts recursively: a JSONObject becomes a map, a JSONArray becomes a list of
         * converted items, and JSONObject.NULL becomes null, while strings, numbers and booleans
         * pass through. Example: {"a":[1,{"b":null}]} becomes a=[1, {b=null}].
         */
        private fun jsonValue(value: Any?): Any? = when (value) {
            is JSONObject -> jsonToMap(value)
            is JSONArray -> (0 until value.length()).map { jsonValue(value.get(it)) }
            JSONObject.NULL -> null
            else -> value
        }
    }

    override fun apply(pair: Pair<*, *>): Any {
        // The pair's first element must be an OptionalValue, or the cast throws
        // ClassCastException. A first element whose value is x, with y second, gives
        // CurrentAndPrevious(y, x).
        val current = pair.second
        val previous = (pair.first as OptionalValue<*>).value
        return CurrentAndPrevious(current, previous)
    }
}
