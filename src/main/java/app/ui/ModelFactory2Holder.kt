package app.ui

/** The feedback screen's view-model creator: a new SettingsViewModel2 for each screen. */
object ModelFactory2Holder {
    @JvmField
    val instance: (() -> Any?)? = EmptyModelFactory.INSTANCE
}
