package app.ui

import app.details.FilterViewModel

/** The Watch Next screen's view-model creator: a new FilterViewModel for each screen. */
object ViewModelHolder {
    @JvmField
    val creator: (() -> FilterViewModel)? = { FilterViewModel() }
}
