package segment

import android.content.Context
import app.home.SegmentedTabBar

/** The segmented tab bar under the name the search screen uses. */
typealias SegmentController = SegmentedTabBar

/** A tab bar with one tab per title (the bar's flags 2, 4 and 16: no attributes, default style, no data sources). */
fun SegmentController(context: Context, titles: Array<String>): SegmentController =
    SegmentedTabBar(context, null, 0, titles, null, 22)
