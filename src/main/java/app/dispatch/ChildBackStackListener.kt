package app.dispatch

import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

/**
 * After a change of a controller's child back stack, tells the child now on top that it is
 * revealed. Does nothing once the controller is gone or no longer added.
 */
class ChildBackStackListener(
  private val reference: WeakReference<ViewControllerFragment>,
  private val controller: ViewControllerFragment
) : FragmentManager.OnBackStackChangedListener {

  override fun onBackStackChanged() {
    if (reference.get() == null || !controller.isAdded) return
    (controller.childFragmentManager.fragments.lastOrNull() as? ViewController)?.onRevealed()
  }
}
