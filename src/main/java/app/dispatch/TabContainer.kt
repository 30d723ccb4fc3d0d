package app.dispatch

/**
 * A controller that shows one of several tab controllers at a time.
 */
interface TabContainer : ViewController {
  val selectedTab: ViewController?

  fun selectTab(tabId: Int)

  fun onPresented()
}
