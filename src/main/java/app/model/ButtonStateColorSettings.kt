package app.model

/**
 * The colours of a button per state, as RGButton builds them: normal, and optionally highlighted,
 * selected and disabled (the Kotlin form of ButtonStyle.ButtonColorSettings, with named defaults).
 */
class ButtonStateColorSettings(
    @JvmField val normal: ButtonStyle.ButtonColors,
    @JvmField val highlighted: ButtonStyle.ButtonColors? = null,
    @JvmField val selected: ButtonStyle.ButtonColors? = null,
    @JvmField val disabled: ButtonStyle.ButtonColors? = null
)
