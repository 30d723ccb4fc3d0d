package app.navigation

import androidx.fragment.app.Fragment
import io.reactivex.functions.Function

/**
 * Maps what a screen's text field emits to the text its handler reads: the typed text without
 * surrounding spaces. The fragment and kind name the screen and field it serves (5: the session
 * link field of the join screen).
 */
class FragmentFunction(val fragment: Fragment, val kind: Int) : Function<CharSequence, String> {
    override fun apply(text: CharSequence): String = text.toString().trim()
}
