/*
 * Provides RxJava Function singletons for binding code. Each is an instance of one class whose
 * apply chooses its behaviour by the int kind fixed at construction. Callers reach them through
 * companion fields, several of which have two names, and pass the input that kind expects. apply
 * casts that input unchecked, so an input of the wrong type throws ClassCastException. The kinds
 * cover view geometry, boolean and string tests, list copies, colour and gravity choices, episode
 * labels and list building for onboarding screens.
 */
package app.drawable

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import adplacement.CellBannerType
import app.binding.Optional
import app.content.ContentScores
import app.content.MediaTitle
import app.content.PersonContent
import app.content.Episode
import app.deeplink.HowToConnectAction2
import app.emptystate.EmptyStateViewHolder
import app.filter.ItemSource
import app.list.ListItem
import app.model.EmptyStateType
import app.onboarding.OnboardingFiltersViewHolder
import app.onboarding.ShareOnboardingViewHolder
import app.onboarding.SwipeCardHolder
import app.onboarding.SwipeTabsViewHolder
import app.popup.PopupFragment2
import app.util.AppUtils
import app.view.ViewUtils
import com.brisavo.reelgood.R
import io.reactivex.functions.Function

/**
 * Stateless function objects, each one dispatched by its int kind.
 */
class DispatchFunction(private val kind: Int) : Function<Any?, Any?> {

    /**
     * Each instance holds nothing but its kind, so one shared object serves every caller.
     */
    companion object {
        val relativeRect = DispatchFunction(0)
        val wrapValue = DispatchFunction(1)
        val isPendingEmpty = DispatchFunction(2)
        val toTypedArray = DispatchFunction(3)
        @JvmField val toMappedList = DispatchFunction(4)
        val connectWarning = DispatchFunction(5)
        val pairUp = DispatchFunction(6)
        @JvmField val isWideBadge = DispatchFunction(7)
        @JvmField val gravityFor = DispatchFunction(8)
        @JvmField val isEmptyString = DispatchFunction(9)
        @JvmField val isBlankString = DispatchFunction(10)
        val isActionDown = DispatchFunction(11)
        val negate = DispatchFunction(12)
        val isListEmpty = DispatchFunction(13)
        val buildSwipeItems = DispatchFunction(14)
        @JvmField val copyList = DispatchFunction(15)
        val copyIterable = DispatchFunction(16)
        val isNotInWatchlist = DispatchFunction(17)
        @JvmField val isStarred = DispatchFunction(18)
        /** An episode's code, e.g. "S01E05" (kind 19). */
        @JvmField val titleOf = DispatchFunction(19)
        /** An episode's code and title, e.g. "S01E05 Pilot" (kind 20). */
        @JvmField val titleWithYear = DispatchFunction(20)
        val toggleTextColorFor = DispatchFunction(21)
        @JvmField val backgroundColorFor = DispatchFunction(22)
        val accentColorFor = DispatchFunction(23)
        val immutableCopy = DispatchFunction(24)
        val isEitherTrue = DispatchFunction(25)
        val isEmptyText = DispatchFunction(26)
        val copyOfList = DispatchFunction(27)
        val intToString = DispatchFunction(28)
        /**
         * Kind 29 has no branch of its own: it falls to the else case, which casts the input to
         * PersonContent and returns its credits.
         */
        val extractName = DispatchFunction(29)

        // The same instances under the names other callers give them.
        @JvmField val ACCENT_COLOR_FOR = accentColorFor
        @JvmField val IMMUTABLE_COPY = immutableCopy
        @JvmField val TO_FLAG = isEitherTrue
        @JvmField val genres = copyOfList
        val ITEMS = toTypedArray
        val IS_EMPTY = isPendingEmpty
        /**
         * EMPTY_STATE is plain negation (kind 12), not an emptiness test.
         */
        val EMPTY_STATE = negate
        /** A non-empty string gives true (kind 30). */
        @JvmField val isNotEmpty = DispatchFunction(30)
        /** A selection flag gives the title's text style: bold when selected, medium otherwise, 16 (kind 31). */
        @JvmField val SELECTION_MAPPER = DispatchFunction(31)
    }

    /**
     * Each branch casts p1 to the type it needs and builds a fresh result from it; no branch keeps
     * or changes state between calls.
     */
    override fun apply(p1: Any): Any? = when (kind) {
        0 -> {
            val cell = p1 as View
            // Frame of the hosting fragment's view, if it can be found
            val parentRect = try {
                FragmentManager.findFragment<androidx.fragment.app.Fragment>(cell).view?.let { ViewUtils.getScreenRect(it) }
            } catch (e: Exception) {
                // findFragment throws when the view belongs to no fragment; parentRect is then
                // null and the plain screen rect is returned.
                null
            }
            val rect = ViewUtils.getScreenRect(cell)
            if (parentRect != null) {
                // With the cell at screen (120, 300) and the fragment view at (20, 100), the
                // result is (100, 200) with the cell's own width and height.
                Rect2(rect.x - parentRect.x, rect.y - parentRect.y, rect.width, rect.height)
            } else rect
        }
        1 -> Optional(p1)
        // Gives true only for (false, true, empty array); any other combination gives false.
        2 -> p1.run { val it = p1 as Triple<Boolean, Boolean, Array<*>>; !it.first && it.second && it.third.isEmpty() }
        3 -> p1.run { val it = p1 as ArrayList<MediaTitle>; it.toTypedArray() as Any }
        // Pairs a list copy of the title's sources with its free flag, the shape that kind 5 and
        // the others reading this pair expect.
        4 -> p1.run { val it = p1 as MediaTitle; Pair(it.getSources().toList(), it.isOnFree()) }
        5 -> p1.run {
            val it = p1 as kotlin.Pair<List<*>, Boolean>
            // The Wi-Fi check comes first, so with the flag false an empty device list still shows
            // the Wi-Fi warning, not "No Devices Found".
            val emptyItem =
                if (!it.second) PopupFragment2.Config.Item.EmptyItem(PopupFragment2.Config.Item.IconType.warning, "Connect to Wifi to Find a TV to Play On", null, null, null, null)
                else if (it.first.isEmpty()) PopupFragment2.Config.Item.EmptyItem(PopupFragment2.Config.Item.IconType.warning, "No Devices Found", "Streamly can connect to your Roku, Fire, Android & LG Smart TV devices", null, "How to Connect a TV") { HowToConnectAction2.INSTANCE.invoke() }
                else null
            // When no warning applies, the device list passes through unchanged; otherwise the
            // popup gets a one-item list holding only the warning.
            if (emptyItem == null) it.first else AppUtils.singletonListOf(emptyItem)
        }
        6 -> p1.run {
            val it = p1 as Triple<*, Triple<*, *, *>, *>
            // Drops the outer triple's third element and rebuilds the inner triple as a new
            // object.
            Pair(it.first, Triple(it.second.first, it.second.second, it.second.third))
        }
        7 -> p1.run {
            val it = p1 as kotlin.Pair<CellBannerType?, Boolean>
            (it.first == CellBannerType.promotion && it.second)
                    || it.first != CellBannerType.promotion
        }
        8 -> p1.let { if (it as Boolean) android.view.Gravity.CENTER else android.view.Gravity.CENTER_VERTICAL or android.view.Gravity.START }
        9 -> p1.let { (it as String).isEmpty() }
        10 -> p1.let { (it as String).isBlank() }
        11 -> p1.let { (it as MotionEvent).action == MotionEvent.ACTION_DOWN }
        12 -> p1.let { it as Boolean; !it }
        13 -> p1.let { (it as ArrayList<*>).isEmpty() }
        14 -> p1.run {
            val it = p1 as kotlin.Pair<Int?, List<ListItem>>
            // Three fixed onboarding rows always lead the list, whatever the input.
            AppUtils.arrayListOf<ListItem>(
                ShareOnboardingViewHolder.ShareViewType.INSTANCE,
                OnboardingFiltersViewHolder.OnboardingFiltersItemType.instance,
                SwipeTabsViewHolder.SwipeViewType.INSTANCE
            ).apply {
                // A first value of exactly 0 adds only the card animator row and ignores the list,
                // so (0, [a, b]) gives four rows. A null first value skips this test.
                if (it.first == 0)
                    add(SwipeCardHolder.CardItemAnimator.INSTANCE)
                else if (it.second.isNotEmpty())
                    addAll(it.second)
                else
                    add(EmptyStateViewHolder.Item(EmptyStateType.swipeNoMatches))
            }
        }
        // Copies into a new ArrayList, so a caller can change the result without touching the
        // source list.
        15 -> p1.let { it as List<MediaTitle>; ArrayList<MediaTitle>(it) as Any }
        16 -> p1.let { it as MediaTitle; ArrayList(it.getSimilarTitles()) as Any }
        17 -> p1.let { it as MediaTitle; !it.isInWatchlist() }
        18 -> p1.let { it as MediaTitle; it.isWatched() }
        19 -> p1.let { it as Episode; it.formatEpisodeCode() }
        20 -> p1.run {
            val it = p1 as Episode
            val title = it.formatEpisodeCode()
            // The label is the episode code, a space, then whatever getItemRating returns for the
            // episode.
            val formatted = ItemSource.ItemFields.getItemRating(it)
            "$title $formatted"
        }
        // Branches 21 to 23 return colour resource ids, not resolved colour values.
        21 -> p1.let { if (it as Boolean) R.color.black else R.color.whiteAlpha60 }
        22 -> p1.let { if (it as Boolean) R.color.reelgoodBlack else R.color.white }
        23 -> p1.let { if (it as Boolean) R.color.reelgoodGreenAlpha80 else R.color.whiteAlpha12 }
        24 -> p1.let { AppUtils.toList(it as List<*>) as Any }
        25 -> p1.run { val it = p1 as kotlin.Pair<Boolean, Boolean>; it.first || it.second }
        26 -> p1.let { (it as String).isEmpty() }
        27 -> p1.let { ArrayList((it as MediaTitle).getGenres()) as Any }
        // toInt truncates a fractional score toward zero, so 7.9 gives "7".
        28 -> p1.let { (it as ContentScores).getScore().toInt().toString() }
        30 -> p1.let { (it as String).isNotEmpty() }
        31 -> p1.let {
            val context = com.brisavo.reelgood.RGApplication.instance
            // If getFont returns null, the default typeface is used at the same size of 16.
            DagoFont(16f, androidx.core.content.res.ResourcesCompat.getFont(context, if (it as Boolean) R.font.proxima_nova_bold else R.font.proxima_nova_medium) ?: android.graphics.Typeface.DEFAULT)
        }
        else -> p1.run { val it = p1 as PersonContent; it.credits }
    }
}
