package prompts

/**
 * The prompts the app shows over its screens.
 */
sealed class Prompt {
    /** The region changed: keep the old one or change to the new one (RegionChangedFragment). */
    object RegionChanged : Prompt()
}
