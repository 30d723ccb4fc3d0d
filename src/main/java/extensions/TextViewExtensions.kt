package extensions

import android.widget.TextView
import io.reactivex.functions.Consumer

/** Sets what it is given as this text view's text. */
fun TextView.textSetter(): (CharSequence?) -> Unit = { text = it }

/** A view setter as an Rx consumer. */
fun <T> ((T) -> Unit).toConsumer(): Consumer<T> = Consumer { this(it) }
