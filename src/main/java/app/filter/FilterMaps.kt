package app.filter

/** The options keyed by their filter key; of two options with the same key the last one wins. */
fun Collection<FilterOption2>.toFilterMap(): Map<FilterKey, FilterOption2> =
    associateBy { it.getType() }
