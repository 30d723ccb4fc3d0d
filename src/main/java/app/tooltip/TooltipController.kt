package app.tooltip

/** A tooltip as its dismissing click sees it (ClickDispatcher's tooltip branch). */
abstract class TooltipController {
    /** True from show until dismissal; clicks while it is hidden are ignored. */
    @JvmField
    var showing: Boolean = false

    abstract fun dismiss()
}
