package app.util

import android.widget.TextView
import io.reactivex.functions.Consumer

/** A setter of this text view's text. */
fun TextView.updated(): (CharSequence?) -> Unit = { text = it }

/** A view setter as an Rx consumer. */
fun <T> ((T) -> Unit).asConsumer(): Consumer<T> = Consumer { this(it) }
