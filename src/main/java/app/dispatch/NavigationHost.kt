package app.dispatch

import android.graphics.Typeface
import java.lang.ref.WeakReference

/**
 * Receives items, font, tint and selection from its controller. The controller reference is weak,
 * so the host does not keep it alive.
 */
interface NavigationHost {
  var font: Typeface

  var tintColor: Int

  fun getTabItem(): NavigationItem?

  fun setItems(items: List<NavigationItem>)

  fun getNavigationController(): WeakReference<NavigationController2>?

  fun setNavigationController(reference: WeakReference<NavigationController2>?)

  fun setSelectedIndex(index: Int)

  fun setTabItem(item: NavigationItem)
}
