package app.model

/**
 * An entry of an action sheet: a button, or a row of buttons side by side. Heights and spacing
 * are in dp.
 */
sealed class SheetItem {

  class ButtonItem @JvmOverloads constructor(val text: String, val height: Int = 40) : SheetItem()

  class RowItem(val items: List<ButtonItem>, val spacing: Int, val fullWidth: Boolean) : SheetItem()
}
