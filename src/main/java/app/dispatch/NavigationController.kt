/*
 * Keeps a stack of child ViewController fragments in one container. addChild replaces the
 * container and adds a back stack entry. refresh, also reachable as pop, undoes one entry
 * synchronously. Pushes made before an activity exists are queued in pendingActions. A controller
 * returned by getPresentingController outranks the stack as current child and in back handling,
 * and it is left out of the child list and the index.
 */
package app.dispatch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.compat.hideKeyboard
import com.brisavo.reelgood.R
import app.compat.releaseFragmentTree
import java.lang.ref.WeakReference

open class NavigationController(
  layoutId: Int = R.layout.layout_navigation_controller
) : ViewControllerFragment(layoutId), NavigationController2 {

  /**
   * Held weakly so this controller does not keep its parent alive.
   */
  private var controllerReference: WeakReference<ViewController>? = null
  override fun getParentRef(): WeakReference<ViewController>? = controllerReference
  override fun setParentRef(value: WeakReference<ViewController>?) { controllerReference = value }

  /**
   * Before an activity exists this returns null rather than reading the child fragment manager.
   */
  override fun getCurrentChild(): ViewController? =
    getPresentingController() ?:
    if (activity != null) childFragmentManager.fragments.mapNotNull { it as? ViewController }.lastOrNull() else null

  val navigationBar: NavigationHost?
    get() = view?.findViewById<View>(R.id.navigation_bar) as? NavigationHost

  /**
   * Counts back stack entries, minus one while a controller is presented, so three entries with a
   * presented controller give 2.
   */
  override fun getSelectedIndex(): Int =
    childFragmentManager.backStackEntryCount - (if (getPresentingController() != null) 1 else 0)

  override fun getChildControllers(): List<ViewController> =
    childFragmentManager.fragments.mapNotNull { it as? ViewController }.filterNot { it == getPresentingController() }

  /** Pushes the controller: the names some screens use for the first (root) push. */
  fun setRootController(controller: ViewController) = pushController(controller)

  fun setRootFragment(controller: ViewController) = pushController(controller)

  fun pushController(controller: ViewController) {
    when (controller) {
      is Fragment -> {
        hideKeyboard()
        // Checked only once attached: the push is rejected when the index is above 1.
        if (activity != null && selectedIndex > 1) {
          throw Exception("Can not present a Navigation Controller's root when more than 1 View Controller is in the hierarchy.")
        }
        val task = ReplaceChildFragmentAction(this, controller, null)
        // Deferred until the fragment is attached
        pendingActions.run {
          if (activity == null) add(task) else task.invoke()
        }
      }
    }
  }


  override fun addChild(controller: ViewController, tag: String?) {
    when (controller) {
      is Fragment -> {
        hideKeyboard()
        navigationBar?.setTabItem(controller.getState())
        childFragmentManager.beginTransaction().apply {
          // The order is enter, exit, pop enter, pop exit, so popping slides the child out and
          // fades the one beneath back in.
          setCustomAnimations(
            R.anim.slide_in_horizontally,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.slide_out_horizontally
          )
          replace(R.id.navigation_controller_child_container, controller, tag)
          // Each added child makes exactly one back stack entry, which refresh later pops.
          addToBackStack(null)
          commit()
        }
      }
    }
  }

  override fun refresh() {
    hideKeyboard()
    val activeFragment = childControllers.lastOrNull()
    if (activeFragment is Fragment) {
      // The leaving fragment tree is released before the pop, and popBackStackImmediate runs
      // synchronously, so currentChild already names the exposed child when onRevealed is called.
      releaseFragmentTree(activeFragment)
    }
    navigationBar?.run { getTabItem() }
    childFragmentManager.popBackStackImmediate()
    currentChild?.onRevealed()
  }

  /** Pops the top child (refresh pops one back stack entry). */
  fun pop() = refresh()

  override fun onRestoreState(bundle: Bundle, savedState: Bundle?) = Unit

  override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
    super.onViewReady(view, state, bundle)
    navigationBar?.setNavigationController(WeakReference(this))
    if (childControllers.isNotEmpty()) {
      navigationBar?.setItems(childControllers.map(ViewController::getState))
    }
  }

  override fun onHidden() {
    currentChild?.onPresenterChanged(this)
  }

  override fun dispose() {
    // Each refresh pops one entry immediately, so the count drops until the stack is empty.
    while (childFragmentManager.backStackEntryCount > 0) {
      refresh()
    }
  }

  override fun handleBackPress(): Boolean {
    // Handlers are tried in order: presented controller, current child, then the fallback; null
    // entries are dropped, so absent controllers are skipped.
    return runUntilHandled(listOf(
      getPresentingController()?.let { controller -> {
        controller.handleBackPress()
      }},
      currentChild?.let { controller -> {
        controller.handleBackPress()
      }},
      {
        // Dismiss the presented controller if there is one, otherwise pop the stack
        if (getPresentingController()?.also { controller ->
            controller.router?.apply {
              host?.popFragment(this@NavigationController.uuid, null)
            }
          } == null) {
          // With no presented controller, pops one child if any remain, otherwise returns false to
          // report the press as unhandled.
          if (childFragmentManager.backStackEntryCount > 0) {
            refresh()
            true
          } else false
        } else true
      }
    ).filterNotNull())
  }
}
