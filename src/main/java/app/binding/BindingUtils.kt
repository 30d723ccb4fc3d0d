package app.binding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** View bindings of the code-built screens. */
object BindingUtils {
    /**
     * Feeds each value of source to consumer on the main thread; errors are logged. The consumer
     * must take the source's values (both are untyped here, as the mappers that build them are).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun bind(source: Observable<*>, consumer: Consumer<*>): Disposable =
        (source as Observable<Any?>).observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer as Consumer<Any?>, app.errors.ErrorConsumers.ON_ERROR)

    /** dp in pixels for the device's display. */
    @JvmStatic
    fun dp(value: Int): Int = AppUtils.dpToPixels(value)

    /** dp in pixels for the device's display, as the router's launch reads it. */
    @JvmStatic
    fun dpToPixels(value: Int): Int = AppUtils.dpToPixels(value)

    /** Writes one preference (AppUtils.putPreference), as the router's launch flags are stored. */
    @JvmStatic
    fun putPreference(preferences: android.content.SharedPreferences, value: Any, key: String?) =
        AppUtils.putPreference(preferences, value, key)
}
