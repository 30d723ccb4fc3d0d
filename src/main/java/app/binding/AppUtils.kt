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

class AppUtils : oc.h_2<Pair<*, *>, Any>, j5.f1_2<Any>, s1.h_2 {

    companion object {
        @JvmField
        val PRIMARY = AppUtils()

        @JvmField
        val SECONDARY = AppUtils()

        @JvmStatic
        fun <T> subscribeFlowableOnMain(source: jc.b_2<T>, onNext: oc.e_2<in T>): mc.b_2 =
            source.b().d(lc.a_2.a()).f(onNext, ErrorHandlers.FLOWABLE, qc.a_2.c, tc.g_2.INSTANCE)

        @JvmStatic
        fun <T> jc.g_2<T>.bindWeakly(target: BindableTarget): mc.b_2 {
            // The target is held weakly, so this subscription does not keep it reachable.
            val reference = WeakReference(target)
            return s().E(lc.a_2.a()).K(WeakTargetConsumer(reference, 2), qc.a_2.e, qc.a_2.c, qc.a_2.d)
        }

        @JvmStatic
        fun <T> jc.g_2<T>.subscribeOnMain(onNext: oc.e_2<in T>): mc.b_2 =
            s().E(lc.a_2.a()).K(onNext, ErrorConsumer.INSTANCE, qc.a_2.c, qc.a_2.d)

        @JvmStatic
        fun weakConsumer(binding: Binding<*>): oc.e_2<*> {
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
        fun ze.c_2.recordPackageLookup(from: ze.b_2, scopeOwner: se.y_2, name: qf.d_2) {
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
        fun qf.d_2.render(): String {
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
        fun logTask(task: zg.a_2, queue: zg.c_2, message: String) {
            val logger = zg.d_2.i
            // "%-22s" left-aligns and pads the message to 22 characters so the task column lines
            // up. Longer messages are not truncated.
            val padded = String.format("%-22s", message)
            logger.fine(queue.f + " " + padded + ": " + task.c)
        }

        @JvmStatic
        fun signature(components: w.d_2, classDescriptor: se.e_2, jvmDescriptor: String): String {
            val unsafeName = xf.a_2.g(classDescriptor).j()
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
        fun openAppending(file: File): kh.z {
            val stream = FileOutputStream(file, true)
            return kh.s_2(stream, kh.c0_2())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketOutput(socket: Socket): kh.z {
            // The same timeout object built from the socket wraps both the raw sink and the
            // returned one.
            val timeout = kh.a0_2(socket)
            val outputStream = socket.getOutputStream()
            val sink = kh.s_2(outputStream, timeout)
            return kh.c_2(timeout, sink)
        }

        @JvmStatic
        fun <T> subscribeWeakly(source: jc.g_2<T>, target: BindableTarget): mc.b_2 {
            val reference = WeakReference(target)
            return source.K(WeakConsumer(reference, 1), qc.a_2.e, qc.a_2.c, qc.a_2.d)
        }

        @JvmStatic
        fun openOutput(file: File, append: Boolean = false): kh.z {
            val stream = FileOutputStream(file, append)
            return kh.s_2(stream, kh.c0_2())
        }

        @JvmStatic
        fun inputSource(stream: InputStream): kh.b0_2 = kh.p_2(stream, kh.c0_2())

        @JvmStatic
        fun <T> jc.g_2<T>.subscribeNext(onNext: oc.e_2<in T>): mc.b_2 {
            val list = listOf(onNext)
            return K(ListNextConsumer(list, 0), ErrorHandlers.LIST, CompleteAction.INSTANCE, SubscribeConsumer.INSTANCE)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketInput(socket: Socket): kh.b0_2 {
            val timeout = kh.a0_2(socket)
            val inputStream = socket.getInputStream()
            val source = kh.p_2(inputStream, timeout)
            return kh.d_2(timeout, source)
        }

        @JvmStatic
        fun kh.z.bufferedSink(): kh.g_2 = kh.u_2(this)

        @JvmStatic
        fun kh.b0_2.bufferedSource(): kh.h_2 = kh.v_2(this)

        @JvmStatic
        fun frameLayoutParams(
            width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            height: Int = ViewGroup.LayoutParams.MATCH_PARENT
        ): FrameLayout.LayoutParams = FrameLayout.LayoutParams(width, height)

        @JvmStatic
        fun <T> jc.g_2<T>.timeWindowBy(time: Long, unit: TimeUnit, scheduler: jc.l_2?, comparer: (T) -> Any?): jc.g_2<T> =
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
                for (view in k0.y_2.a(layout)) {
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
                for (view in k0.y_2.a(layout)) {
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
        fun ze.c_2.recordClassifierLookup(from: ze.b_2, scopeOwner: se.e_2, name: qf.d_2) {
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
            if (state is sg.p_2) kotlin.Result.failure(state.a) else kotlin.Result.success(state as T)

        @JvmStatic
        @Synchronized
        fun removePreference(preferences: SharedPreferences, key: String?) {
            preferences.edit().remove(key).apply()
        }

        @JvmStatic
        fun renderPath(pathSegments: List<qf.d_2>): String {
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
        fun <T> jc.g_2<T>.subscribeTo(to: jc.k_2<in T>): mc.b_2 = subscribeAll(this, listOf(to))

        @JvmStatic
        fun <T> subscribeAll(source: jc.g_2<T>, observers: List<*>): mc.b_2 =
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
                if (onCancellation != null) sg.q_2(value, onCancellation) else value
            } else {
                sg.p_2(exception, false)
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
        fun consumerFor(binding: Binding<*>, keepStrong: Boolean): oc.e_2<*> {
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
        fun <T> jc.g_2<T>.timeWindow(time: Long, unit: TimeUnit, scheduler: jc.l_2?): jc.g_2<T> =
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

    override fun d(id: String?): s1.h_2.a_2? = null

    override fun e(id: String?, bitmap: Bitmap?, isDefaultLogoDisabled: Boolean) {}
}
