package prompting

import app.deeplink.RGRouter
import app.model.Locality
import app.ui.RegionChangedFragment
import prompts.Prompt

/**
 * Presents the region-changed screen for a change from [oldRegion] to [newRegion] made
 * [changeSource] (on this device or elsewhere).
 */
fun Prompt.RegionChanged.show(oldRegion: String, newRegion: String, changeSource: Locality, animated: Boolean) {
    val fragment = RegionChangedFragment()
    fragment.oldRegion = oldRegion
    fragment.newRegion = newRegion
    fragment.changeSource = changeSource
    // Mask 10: wrapInNavigation and dismissAfter keep their defaults (false, true).
    RGRouter.`present$default`(RGRouter.instance, fragment, false, animated, false, 10)
}
