package app.textbinding

import android.widget.TextView
import io.reactivex.functions.Consumer

/** Sets what it is given as the text view's text. */
fun textTarget(textView: TextView): (CharSequence?) -> Unit = { textView.text = it }

/** A view target as an Rx consumer. */
fun <T> asConsumer(target: (T) -> Unit): Consumer<T> = Consumer { target(it) }
