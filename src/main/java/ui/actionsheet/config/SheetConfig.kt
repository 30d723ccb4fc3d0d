package ui.actionsheet.config

import app.model.SheetItem
import ui.actionsheet.callbacks.ButtonRenderer
import ui.actionsheet.callbacks.DismissListener
import ui.actionsheet.callbacks.ImageClickListener
import ui.actionsheet.callbacks.ItemClickListener
import ui.actionsheet.callbacks.ItemVisibilityCheck
import ui.actionsheet.callbacks.SheetListener

/**
 * What an ActionSheetFragment shows (title, description, image, entries) and whom it tells about
 * taps and closing. centered set centres the description; otherwise it is left-aligned body text.
 */
class SheetConfig(
  val title: String?,
  val description: String?,
  val subtitle: String?,
  val imageUrl: String?,
  val items: List<SheetItem>,
  val sheetListener: SheetListener?,
  val dismissListener: DismissListener?,
  val itemVisibilityCheck: ItemVisibilityCheck?,
  val itemClickListener: ItemClickListener?,
  val imageClickListener: ImageClickListener?,
  val buttonRenderer: ButtonRenderer?,
  val backgroundTapEnabled: Boolean,
  val options: SheetOptions?,
  val centered: Boolean
)
