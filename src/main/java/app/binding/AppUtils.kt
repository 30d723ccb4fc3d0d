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
import app.core.AppContext
import app.drawable.WeakTargetConsumer
import e9.BindableTarget
import impression.CurrentAndPrevious
import impression.OptionalValue
import app.drawable.BindingConsumer
import app.ui.actions.BindingTarget
import app.ui.actions.WeakConsumer
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.Socket
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation

class AppUtils : io.reactivex.functions.Function<Pair<*, *>, Any>, j5.f1_2<Any>, coil.memory.MemoryCache {

    companion object {
        @JvmField
        val PRIMARY = AppUtils()

        @JvmField
        val SECONDARY = AppUtils()

        @JvmStatic
        fun <T> subscribeFlowableOnMain(source: io.reactivex.Flowable<T>, onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            source.b().d(io.reactivex.android.schedulers.AndroidSchedulers.a()).f(onNext, ErrorHandlers.FLOWABLE, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)

        @JvmStatic
        fun <T> io.reactivex.Observable<T>.bindWeakly(target: BindableTarget): io.reactivex.disposables.Disposable {
            // The target is held weakly, so this subscription does not keep it reachable.
            val reference = WeakReference(target)
            return s().E(io.reactivex.android.schedulers.AndroidSchedulers.a()).K(WeakTargetConsumer(reference, 2), io.reactivex.internal.functions.Functions.e, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d)
        }

        @JvmStatic
        fun <T> io.reactivex.Observable<T>.subscribeOnMain(onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable =
            s().E(io.reactivex.android.schedulers.AndroidSchedulers.a()).K(onNext, ErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d)

        @JvmStatic
        fun weakConsumer(binding: Binding<*>): io.reactivex.functions.Consumer<*> {
            val reference = WeakReference(binding.target)
            return WeakConsumer(reference, 0)
        }

        @JvmStatic
        fun versionCode(): Int {
            val context = AppContext.context
            // Returns -1 when AppContext.context is null.
            return if (context == null) -1 else context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        }

        @JvmStatic
        fun versionName(): String {
            val context = AppContext.context
            // "n/a" is returned both when the context is null and when the package has no version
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
            var result = false
            // Only an AssertionError with a cause and a message containing "getsockname failed"
            // matches. If either is missing, the result is false.
            if (error.cause != null) {
                val message = error.message
                if (message != null && message.contains("getsockname failed")) {
                    result = true
                }
            }
            return result
        }

        @JvmStatic
        fun ze.c_2.recordPackageLookup(from: ze.b_2, scopeOwner: kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor, name: kotlin.reflect.jvm.internal.impl.name.Name) {
            val packageName = scopeOwner.f().b()
            val nameString = name.f()
            if (this != ze.c_2.a_2.a) {
                val location = from.e()
                if (location != null) {
                    val position = if (b()) location.b() else ze.e_2.x
                    a(location.a(), position, packageName, ze.f_2.PACKAGE, nameString)
                }
            }
        }

        /** Wraps the name in backticks when it is a keyword or holds characters other than letters, digits and '_'. */
        @JvmStatic
        fun kotlin.reflect.jvm.internal.impl.name.Name.render(): String {
            var needsQuoting = false
            // When w is true, the name is returned without backticks whatever its text.
            if (!w) {
                val text = f()
                // For example, "my-name" holds '-', so it renders as `my-name`.
                needsQuoting = sf.m_2.a.contains(text) ||
                    text.any { !Character.isLetterOrDigit(it) && it != '_' }
            }
            return if (needsQuoting) "`" + f() + "`" else f()
        }

        @JvmStatic
        fun bitmapOrNull(drawable: Drawable?): Bitmap? = (drawable as? BitmapDrawable)?.bitmap

        @JvmStatic
        fun logTask(task: okhttp3.internal.concurrent.Task, queue: okhttp3.internal.concurrent.TaskQueue, message: String) {
            val logger = okhttp3.internal.concurrent.TaskRunner.i
            // "%-22s" left-aligns and pads the message to 22 characters so the task column lines
            // up. Longer messages are not truncated.
            val padded = String.format("%-22s", message)
            logger.fine(queue.f + " " + padded + ": " + task.c)
        }

        @JvmStatic
        fun signature(components: w.d_2, classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, jvmDescriptor: String): String {
            val unsafeName = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.g(classDescriptor).j()
            val classId = re.c_2.a.g(unsafeName)
            // When re.c_2.a.g finds no mapping for the class, the internal name comes from
            // de.g_2.k instead.
            val internalName = if (classId == null) {
                de.g_2.k(classDescriptor, de.g_2.x_2)
            } else {
                yf.a_2.b(classId).e()
            }
            return components.l(internalName, jvmDescriptor)
        }

        @JvmStatic
        fun openAppending(file: File): okio.Sink {
            val stream = FileOutputStream(file, true)
            return okio.OutputStreamSink(stream, okio.Timeout())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketOutput(socket: Socket): okio.Sink {
            // The same timeout object built from the socket wraps both the raw sink and the
            // returned one.
            val timeout = okio.SocketAsyncTimeout(socket)
            val outputStream = socket.getOutputStream()
            val sink = okio.OutputStreamSink(outputStream, timeout)
            return kh.c_2(timeout, sink)
        }

        @JvmStatic
        fun <T> subscribeWeakly(source: io.reactivex.Observable<T>, target: BindableTarget): io.reactivex.disposables.Disposable {
            val reference = WeakReference(target)
            return source.K(WeakConsumer(reference, 1), io.reactivex.internal.functions.Functions.e, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d)
        }

        @JvmStatic
        fun openOutput(file: File, append: Boolean = false): okio.Sink {
            val stream = FileOutputStream(file, append)
            return okio.OutputStreamSink(stream, okio.Timeout())
        }

        @JvmStatic
        fun inputSource(stream: InputStream): okio.Source = okio.InputStreamSource(stream, okio.Timeout())

        @JvmStatic
        fun <T> io.reactivex.Observable<T>.subscribeNext(onNext: io.reactivex.functions.Consumer<in T>): io.reactivex.disposables.Disposable {
            val list = listOf(onNext)
            return K(ListNextConsumer(list, 0), ErrorHandlers.LIST, CompleteAction.INSTANCE, SubscribeConsumer.INSTANCE)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketInput(socket: Socket): okio.Source {
            val timeout = okio.SocketAsyncTimeout(socket)
            val inputStream = socket.getInputStream()
            val source = okio.InputStreamSource(inputStream, timeout)
            return kh.d_2(timeout, source)
        }

        @JvmStatic
        fun okio.Sink.bufferedSink(): okio.BufferedSink = okio.RealBufferedSink(this)

        @JvmStatic
        fun okio.Source.bufferedSource(): okio.BufferedSource = okio.RealBufferedSource(this)

        @JvmStatic
        fun frameLayoutParams(
            width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            height: Int = ViewGroup.LayoutParams.MATCH_PARENT
        ): FrameLayout.LayoutParams = FrameLayout.LayoutParams(width, height)

        @JvmStatic
        fun <T> io.reactivex.Observable<T>.timeWindowBy(time: Long, unit: TimeUnit, scheduler: io.reactivex.Scheduler?, comparer: (T) -> Any?): io.reactivex.Observable<T> =
            o(ComparingTimedTransformer(comparer, time, unit, scheduler))

        @JvmStatic
        fun logError(name: String?, message: String?, error: Throwable?) {
            Log.e(tag(name), message, error)
        }

        /** Makes every child fill the layout along its orientation with equal weight. */
        @JvmStatic
        fun stretchChildren(layout: LinearLayout) {
            val orientation = layout.orientation
            if (orientation == LinearLayout.HORIZONTAL) {
                for (view in androidx.core.view.ViewGroupKt.a(layout)) {
                    // Each child must already use LinearLayout.LayoutParams, or the cast throws
                    // ClassCastException.
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    params.weight = 1.0f
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Setting the params back requests a new layout, which mutating the object
                    // alone does not.
                    view.layoutParams = params
                }
                return
            }
            if (orientation == LinearLayout.VERTICAL) {
                for (view in androidx.core.view.ViewGroupKt.a(layout)) {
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
            // Each unit rounds half away from zero. Positive values add half a unit and negative
            // ones subtract it before the truncating division, e.g. 1_500_000 ns gives (1_500_000
            // + 500_000) / 1_000_000 = 2 ms.
            val text = when {
                nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
                nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"
                nanos <= 0 -> "${(nanos - 500) / 1_000} \u00b5s"
                // Thresholds sit half a unit below 1000, so a value that would round to "1000 µs"
                // shows as "1 ms" instead.
                nanos < 999_500 -> "${(nanos + 500) / 1_000} \u00b5s"
                nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
                else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
            }
            // "%6s" right-aligns to six characters without cutting longer text. Seconds end with a
            // space so they line up with "ms" and "µs".
            return String.format("%6s", text)
        }

        @JvmStatic
        fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun Context.androidIdentifier(name: String?, type: String?): Int =
            resources.getIdentifier(name, type, "android")

        @JvmStatic
        fun readMap(preferences: SharedPreferences, key: String?): Map<*, *> {
            var map: Map<*, *>? = null
            // A missing key gives an empty map. A stored string that is not valid JSON makes the
            // JSONObject constructor throw JSONException.
            val string = preferences.getString(key, null)
            if (string != null) {
                map = e5.j_2.t(JSONObject(string))
            }
            return map ?: emptyMap<Any?, Any?>()
        }

        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun BindingTarget.toBinding() = Binding(this)

        /**
         * Every tag built here carries the "TransportRuntime." prefix.
         */
        @JvmStatic
        fun tag(name: String?): String = "TransportRuntime." + name

        @JvmStatic
        fun logInfo(name: String?, message: String?) {
            Log.i(tag(name), message)
        }

        @JvmStatic
        fun se.f0_2.isTopLevel(): Boolean = s() == null

        @JvmStatic
        fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

        @JvmStatic
        fun logVerbose(tag: String?, message: String?) {
            // Verbose and warning messages are dropped unless the tag is loggable at that level.
            // The info, error and debug helpers log unconditionally.
            if (Log.isLoggable(tag, Log.VERBOSE)) {
                Log.v(tag, message)
            }
        }

        @JvmStatic
        fun logWarning(tag: String?, message: String?) {
            if (Log.isLoggable(tag, Log.WARN)) {
                Log.w(tag, message)
            }
        }

        @JvmStatic
        fun ze.c_2.recordClassifierLookup(from: ze.b_2, scopeOwner: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, name: kotlin.reflect.jvm.internal.impl.name.Name) {
            // Nothing is recorded when the receiver is ze.c_2.a_2.a or the location is null. The
            // position falls back to ze.e_2.x when b() is false.
            if (this == ze.c_2.a_2.a) {
                return
            }
            val location = from.e() ?: return
            val position = if (b()) location.b() else ze.e_2.x
            val path = location.a()
            val scopeName = tf.f_2.g(scopeOwner).b()
            val kind = ze.f_2.CLASSIFIER
            val nameString = name.f()
            a(path, position, scopeName, kind, nameString)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
        fun <T> stateToResult(state: Any?, continuation: Continuation<T>): kotlin.Result<T> =
            if (state is kotlinx.coroutines.CompletedExceptionally) kotlin.Result.failure(state.a) else kotlin.Result.success(state as T)

        @JvmStatic
        @Synchronized
        fun removePreference(preferences: SharedPreferences, key: String?) {
            preferences.edit().remove(key).apply()
        }

        @JvmStatic
        fun renderPath(pathSegments: List<kotlin.reflect.jvm.internal.impl.name.Name>): String {
            val builder = StringBuilder()
            for (segment in pathSegments) {
                // The dot goes only between segments, and an empty list gives an empty string.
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
            if (value is Boolean) {
                editor.putBoolean(key, value)
            } else if (value is Int) {
                editor.putInt(key, value)
            } else if (value is String) {
                editor.putString(key, value)
            }
            // apply() updates memory at once and writes to disk asynchronously.
            editor.apply()
        }

        @JvmStatic
        fun writeMap(preferences: SharedPreferences, map: Map<*, *>, key: String?) {
            // When the conversion does not yield a JSONObject, nothing is written and the old
            // value stays.
            val json = e5.j_2.r(map) as? JSONObject
            if (json != null) {
                putPreference(preferences, json.toString(), key)
            }
        }

        @JvmStatic
        fun <T> io.reactivex.Observable<T>.subscribeTo(to: io.reactivex.Observer<in T>): io.reactivex.disposables.Disposable = subscribeAll(this, listOf(to))

        @JvmStatic
        fun <T> subscribeAll(source: io.reactivex.Observable<T>, observers: List<*>): io.reactivex.disposables.Disposable =
            source.K(
                ListNextConsumer(observers, 1),
                ListErrorConsumer(observers, 0),
                ListCompleteAction(observers, 0),
                ListSubscribeConsumer(observers, 0)
            )

        @JvmStatic
        fun <T> resultToState(result: kotlin.Result<T>, onCancellation: ((Throwable) -> Unit)?): Any? {
            val exception = result.exceptionOrNull()
            return if (exception == null) {
                val value = result.getOrNull()
                // A success with a cancellation handler is wrapped in sg.q_2 together with that
                // handler. Without one, the bare value is returned.
                if (onCancellation != null) kotlinx.coroutines.CompletedWithCancellation(value, onCancellation) else value
            } else {
                kotlinx.coroutines.CompletedExceptionally(exception, false)
            }
        }

        /** Retries the call with the caller's identity cleared when it is denied. */
        @JvmStatic
        fun <V> callWithIdentityFallback(call: e5.e4_2<V>): V {
            return try {
                call.a()
            } catch (e: SecurityException) {
                // The retry runs with the caller's identity cleared. A SecurityException from it
                // propagates to the caller.
                val identity = Binder.clearCallingIdentity()
                try {
                    call.a()
                } finally {
                    // Restoring in finally keeps the cleared identity from staying on this thread
                    // when the retry throws.
                    Binder.restoreCallingIdentity(identity)
                }
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, message: Any?) {
            if (!expression) {
                // A null message becomes the text "null".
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
            // min is checked first, so if min > max, values below min give min and all others give
            // max: clamp(5, 10, 3) is 10 and clamp(12, 10, 3) is 3.
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun consumerFor(binding: Binding<*>, keepStrong: Boolean): io.reactivex.functions.Consumer<*> {
            // Without keepStrong, only a WeakReference to binding.target is held, so the
            // subscription does not keep the target alive.
            if (!keepStrong) {
                return weakConsumer(binding)
            }
            return BindingConsumer(binding, 0)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // A toIndex equal to size is accepted as an exclusive end index.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun logDebug(name: String?, format: String, arg: Any?) {
            Log.d(tag(name), String.format(format, arg))
        }

        @JvmStatic
        fun logDebugFormat(name: String?, format: String, vararg args: Any?) {
            Log.d(tag(name), String.format(format, *args))
        }

        @JvmStatic
        fun <T> io.reactivex.Observable<T>.timeWindow(time: Long, unit: TimeUnit, scheduler: io.reactivex.Scheduler?): io.reactivex.Observable<T> =
            o(TimedTransformer(time, unit, scheduler))
    }

    override fun a(): Any = e5.g9_2.w.a().f().toInt()

    override fun b(pair: Pair<*, *>): Any {
        // The second element is the current value. The first must be an OptionalValue, or the cast
        // throws ClassCastException.
        val current = pair.second
        val previous = (pair.first as OptionalValue<*>).value
        return CurrentAndPrevious(current, previous)
    }

    override fun c(value: Int) {}

    override fun d(id: String?): coil.memory.MemoryCache.Value? = null

    override fun e(id: String?, bitmap: Bitmap?, isDefaultLogoDisabled: Boolean) {}
}
