@file:JvmName("FragmentTrees")

package app.compat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.DisposableBinder
import app.binding.InstanceDisposableBinder
import com.yuyakaido.android.cardstackview.CardStackView

/**
 * The fragment and view release that the view controllers run when their views go away (the same
 * steps as AppUtils.releaseFragmentTree / releaseViewTree / removeFromParent, without AppUtils'
 * dependencies on the popup and router classes).
 */
private fun release(target: Any?) {
  if (target is InstanceDisposableBinder) target.onCleared()
  if (target is DisposableBinder) target.onDestroy()
}

/**
 * With [forGood] false (only the fragment's view goes away, as Back brings the fragment back with a
 * new view), the fragments' own sets are cleared instead of disposed, so their next views subscribe.
 */
@JvmOverloads
fun releaseFragmentTree(fragment: Fragment, forGood: Boolean = true) {
  if (forGood) release(fragment)
  else {
    (fragment as? InstanceDisposableBinder)?.clearInstanceDisposables()
    (fragment as? DisposableBinder)?.bindCompositeDisposable?.clear()
  }
  // A failure listing child fragments is printed and ignored, so the fragment's own view is
  // still released.
  try {
    fragment.childFragmentManager.fragments.forEach { releaseFragmentTree(it, forGood) }
  } catch (e: Exception) {
    println(e)
  }
  (fragment.view as? ViewGroup)?.let { releaseViewTree(it, forGood) }
}

/**
 * With [forGood] false, a list's adapter and layout manager are not released but let go of: they can
 * be its fragment's, which sets them on the list of its next view. A card stack takes neither as null,
 * and its own go with it.
 */
@JvmOverloads
fun releaseViewTree(viewGroup: ViewGroup, forGood: Boolean = true) {
  release(viewGroup)
  val recyclerView = viewGroup as? RecyclerView
  if (recyclerView != null && forGood) {
    release(recyclerView.adapter)
    release(recyclerView.layoutManager)
  }
  for (index in 0 until viewGroup.childCount) {
    val view = viewGroup.getChildAt(index) ?: continue
    if (recyclerView != null) {
      // A failed holder lookup is only printed, so the remaining children are still released.
      try {
        release(recyclerView.getChildViewHolder(view))
      } catch (e: Exception) {
        println(e)
      }
    }
    // Child groups release themselves in the recursive call.
    if (view is ViewGroup) {
      releaseViewTree(view, forGood)
      continue
    }
    release(view)
  }
  if (!forGood && recyclerView !is CardStackView) recyclerView?.run { adapter = null; layoutManager = null }
}

fun removeFromParent(view: View) {
  (view.parent as? ViewGroup)?.removeView(view)
}

/** Hides the soft keyboard from this fragment's window (as app.view2's Fragment.hideKeyboard). */
fun Fragment.hideKeyboard() {
  val view = view ?: return
  val context = context ?: return
  val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  im.hideSoftInputFromWindow(view.windowToken, 0)
}
