/*
 * Hosts a list of view controllers as tabs under a bottom navigation bar, attaching the fragment
 * at selectedIndex in a child container and detaching the other tab fragments. Bar taps map a menu
 * item to its position and go through selectTab, which stores the index and runs an attach/detach
 * transaction. Work that needs the view is queued in pendingActions while there is no view. Saved
 * state keeps the tab count and selected index, and restoring finds tab fragments again by
 * index-based tags.
 */
package app.dispatch

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brisavo.reelgood.R

class TabBarFragment @JvmOverloads constructor(layoutRes: Int = R.layout.layout_tab_bar_controller) :
  ViewControllerFragment(layoutRes), TabContainer {

  @JvmField
  var tabs: List<ViewController> = emptyList()

  @JvmField
  var selectedIndex: Int = DEFAULT_TAB_INDEX

  @JvmField
  val itemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
    val menu = getTabBarView()?.menu
    if (menu != null) {
      for (index in 0 until menu.size()) {
        if (menu.getItem(index).itemId == item.itemId) {
          selectTab(index)
        }
      }
    }

    true
  }

  @JvmField
  val itemReselectedListener = BottomNavigationView.OnNavigationItemReselectedListener {
    val currentTab = selectedTab
    if (currentTab is Fragment) {
      // With a null name and POP_BACK_STACK_INCLUSIVE, this pops the whole back stack of the
      // current tab.
      currentTab.childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // These keys must match the ones onRestoreState reads.
    outState.putInt("tab_bar_count", tabs.size)
    outState.putInt("tab_bar_selected_index", selectedIndex)
  }

  override fun onRestoreState(transientState: Bundle, persistentState: Bundle?) {
    // Runs before tabs are rebuilt, so selectedTab may be null at this point.
    selectTab(transientState.getInt("tab_bar_selected_index", selectedIndex))
    // Rebuilds only when no tabs were set. Missing tags or fragments that are not ViewController
    // are skipped, so later tabs shift to lower indices.
    if (persistentState != null && tabs.isEmpty()) {
      setTabs(buildList {
        repeat(transientState.getInt("tab_bar_count", 0)) {
          val tab = childFragmentManager.findFragmentByTag("tab_bar_vc_$it")
          if (tab is ViewController) {
            add(tab)
          }
        }
      })
    }
  }

  override fun onViewReady(view: View, args: Bundle, savedInstanceState: Bundle?) {
    super.onViewReady(view, args, savedInstanceState)

    val menuRes = args.getInt("menu")
    val textColors: ColorStateList
    val iconColors: ColorStateList
    // The theme-aware Resources.getColorStateList exists from API 23. Older versions go through
    // AppCompatResources.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      textColors = resources.getColorStateList(args.getInt("text_color_res"), null)
      iconColors = resources.getColorStateList(args.getInt("icon_color_res"), null)
    } else {
      textColors = androidx.appcompat.content.res.AppCompatResources.getColorStateList(requireContext(), args.getInt("text_color_res"))
      iconColors = androidx.appcompat.content.res.AppCompatResources.getColorStateList(requireContext(), args.getInt("icon_color_res"))
    }

    val applyMenuColors: () -> Unit = {
      getTabBarView()?.apply {
        menu.clear()
        inflateMenu(menuRes)
        itemTextColor = textColors
        itemIconTintList = iconColors
      }
    }
    if (getView() != null) {
      applyMenuColors()
    } else {
      pendingActions.add(applyMenuColors)
    }

    val tabBarView = getTabBarView()
    if (tabBarView != null) {
      tabBarView.setOnNavigationItemSelectedListener(itemSelectedListener)
      tabBarView.setOnNavigationItemReselectedListener(itemReselectedListener)
      tabBarView.setBackgroundColor(args.getInt("background_color_res"))
    }
  }

  fun getTabBarView(): BottomNavigationView? {
    return view?.findViewById(R.id.tab_bar_view)
  }

  // Attaches the tab at [selectedIndex] and detaches all other tabs.
  fun FragmentTransaction.attachTabs(selectedIndex: Int): FragmentTransaction {
    // Indices count only the Fragment tabs, so they match tab positions only when every tab is a
    // Fragment. An out-of-range selectedIndex detaches them all.
    return tabs
      .filterIsInstance<Fragment>()
      .foldIndexed(this) { index, fragmentTransaction, fragment ->
        if (index == selectedIndex) {
          fragmentTransaction.attach(fragment)
        } else {
          fragmentTransaction.detach(fragment)
        }
      }
  }

  fun setTabs(tabs: List<ViewController>) {
    this.tabs = tabs
    // If any tab is not a Fragment, the list is stored but no transaction runs.
    if (tabs.all { it is Fragment }) {
      val fragments = tabs.map { it as Fragment }
      // With 2 tabs and selectedIndex 3, 1 < 3, so selection falls back to 0 before the
      // transaction uses it.
      if (tabs.size - 1 < selectedIndex) {
        selectTab(0)
      }
      val showTabs: () -> Unit = {
        childFragmentManager.beginTransaction()
          .apply {
            fragments.forEachIndexed { index, fragment ->
              if (!fragment.isAdded) {
                // onRestoreState finds tabs by this tag, so both must stay in step. The tab shows in the child container (AddTabsAction adds it there too).
                add(R.id.tab_bar_controller_child_container, fragment, "tab_bar_vc_$index")
              }
            }
          }
          .attachTabs(selectedIndex)
          .commit()
      }
      if (view == null) {
        pendingActions.add(showTabs)
      } else {
        showTabs()
      }
    }
  }

  override fun selectTab(tabId: Int) {
    // Selecting the current index again skips the transaction. The reselect listener handles that
    // case instead.
    if (selectedIndex == tabId) {
      return
    }
    selectedIndex = tabId

    val showSelectedTab: () -> Unit = {
      childFragmentManager.beginTransaction().attachTabs(selectedIndex).commit()
    }
    if (view == null) {
      pendingActions.add(showSelectedTab)
    } else {
      showSelectedTab()
    }
  }

  private class SelectedTabCondition(private val viewController: ViewController) : Function0<Boolean> {

    override fun invoke(): Boolean {
      return viewController.handleBackPress()
    }
  }

  /**
   * Null when selectedIndex is out of range or no tabs are set.
   */
  override val selectedTab: ViewController? get() = tabs.getOrNull(selectedIndex)

  // The tab bar is only shown while no controller is presented over it.
  override fun onPresented() {
    getTabBarView()?.visibility = if (presentingController == null) View.VISIBLE else View.GONE
    selectedTab?.onPresentedIn(this)
  }

  override fun handleBackPress(): Boolean {
    val popChildStack: () -> Boolean = {
      val handled = if (childFragmentManager.backStackEntryCount > 0) {
        // Takes the last child fragment before popping, then removes it in a separate transaction.
        val stackManagers = childFragmentManager.fragments.lastOrNull()
        childFragmentManager.popBackStack()
        if (stackManagers != null) {
          childFragmentManager.beginTransaction().remove(stackManagers).commit()
        }
        true
      } else false
      handled
    }

    // Gives a presenting controller the first chance to handle back, and falls back to popping the
    // child stack.
    val presentedFirst: (() -> Boolean)? = presentingController?.let { controller ->
      { controller.handleBackPress() || popChildStack() }
    }
    val selectedFirst = selectedTab?.let { SelectedTabCondition(it) }
    // Null entries drop out, so the list holds one to three handlers in this order for
    // runUntilHandled.
    val otherwise = listOf(presentedFirst, selectedFirst, popChildStack)
      .filterNotNull()

    return runUntilHandled(otherwise)
  }

  companion object {
    const val DEFAULT_TAB_INDEX = 0
  }
}
