package app.dispatch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.fragments.FragmentRouter
import app.compat.releaseFragmentTree
import app.compat.removeFromParent
import app.compat.hideKeyboard
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Fragment base for screens that present one another. Each instance is known to the router's host
 * by resolvedUuid, and the controller it presents carries that id as its fragment tag. The
 * presented controller links back to its presenter through a weak parent reference.
 */
open class ViewControllerFragment : Fragment, ViewController {

  /**
   * Created on first read and then fixed, so resolvedUuid stays stable for the instance unless
   * onCreate restores a saved uuid.
   */
  private val uuidLazy = lazy { UUID.randomUUID().toString() }
  /**
   * Created once, so findContainer and onSaveInstanceState use the same id when none was restored.
   */
  private val containerIdLazy = lazy { View.generateViewId() }
  /**
   * Filled by attachRouter while the fragment is not added; onViewCreated runs the actions in
   * order and then clears the list.
   */
  val pendingActions = ArrayList<() -> Unit>()

  var uuid: String? = null
  var attachedRouter: FragmentRouter? = null
  var containerId: Int? = null
  var titleText: String? = null
  /**
   * Held weakly, so a presented controller does not keep its presenter alive. Read it through
   * getParentRef, which falls back to the host and the tab container.
   */
  private var parentReference: WeakReference<ViewController>? = null
  private val navigationItem = NavigationItem()

  override fun getState() = navigationItem

  val resolvedUuid: String
    get() = uuid ?: uuidLazy.value

  constructor() : super()

  constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

  /**
   * onPrepareEnter runs before the framework step and onShown after it. onResume repeats the pair,
   * so both hooks run on start and again on resume.
   */
  override fun onStart() {
    onPrepareEnter()
    super.onStart()
    hideKeyboard()
    onShown()
  }

  override fun onResume() {
    onPrepareEnter()
    super.onResume()
    onShown()
  }

  /**
   * Mirrors onResume: onPrepareExit runs before the framework pause and onHidden after it.
   */
  override fun onPause() {
    onPrepareExit()
    super.onPause()
    onHidden()
  }

  /**
   * Final, so restore and pending actions always run before the subclass hooks onViewReady and
   * viewDidLoad.
   */
  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    savedInstanceState?.let {
      // Restores the saved container id; a fresh id is generated only when the key is absent.
      containerId = it.getInt("DAGO_VIEW_CONTROLLER_MODAL_FRAMELAYOUT", View.generateViewId())
      // After recreation, the presented controller is found again by this screen's uuid tag and
      // relinked to this new instance. It is then re-presented with restoring set, so it is
      // accepted as already presented; any exception is ignored.
      val presentingController = getPresentingController()
      if (presentingController != null) {
        presentingController.setParentRef(WeakReference(this))
        presentingController.onPresenterChanged(this)
        try {
          performPresent(presentingController, false, true)
        } catch (ignored: Exception) {
        }
      }

      // The container is visible only while something is presented.
      findContainer()?.let { container ->
        container.visibility = if (getPresentingController() == null) View.GONE else View.VISIBLE
      }
    }

    pendingActions.forEach { it() }
    pendingActions.clear()
    // Each mergeArguments call writes saved state into the same arguments bundle when one exists,
    // so both hooks see the same values.
    onViewReady(view, mergeArguments(savedInstanceState), savedInstanceState)
    viewDidLoad(view, mergeArguments(savedInstanceState), savedInstanceState)
  }

  fun findContainer(): ViewGroup? {
    return view?.findViewById(resolveContainerId())
  }

  /**
   * Example: if containerId was restored as 42, this returns 42; otherwise it returns the lazily
   * generated id, fixed from its first read.
   */
  fun resolveContainerId(): Int {
    return containerId ?: containerIdLazy.value
  }

  /** The navigation controller that stacks this screen: the nearest NavigationController among the parents. */
  fun getNavigationController(): NavigationController? =
    parentFragment as? NavigationController ?: (parentFragment as? ViewControllerFragment)?.getNavigationController()

  /**
   * Walks up through ViewControllerFragment parents looking for a TabContainer, then falls back to
   * the activity.
   */
  open fun findNavigationController(): TabContainer? {
    return parentFragment as? TabContainer?
      ?: ((parentFragment as? ViewControllerFragment)?.findNavigationController())
      ?: activity as? TabContainer
  }

  @CallSuper
  open fun onViewReady(view: View, savedInstanceState: Bundle, rootState: Bundle?) {
  }

  /**
   * The hook under the name some screens override: runs right after onViewReady, with the same
   * arguments.
   */
  open fun viewDidLoad(view: View, state: Bundle, savedInstanceState: Bundle?) {
  }

  /**
   * Saved keys overwrite argument keys of the same name, and the change stays in the fragment's
   * arguments. With no arguments, each call returns a new bundle.
   */
  fun mergeArguments(savedInstanceState: Bundle?): Bundle {
    val args = this.arguments ?: Bundle()
    if (savedInstanceState != null) args.putAll(savedInstanceState)
    return args
  }

  /**
   * Emitting on visibilitySubject after the change lets observers re-read state.title.
   */
  open fun setTitle(title: String?) {
    this.titleText = title
    state.title = title
    state.visibilitySubject.onNext(Unit)
  }

  /**
   * Like findNavigationController, but recurses through any ViewController parent and looks for a
   * NavigationController2.
   */
  override fun findHost(): NavigationController2? {
    return (parentFragment as? NavigationController2?)
      ?: ((parentFragment as? ViewController)?.findHost())
      ?: activity as? NavigationController2
  }

  /**
   * Passes the router down to child controllers. While the fragment is not added, the children are
   * not reachable yet, so the work waits until onViewCreated.
   */
  override fun attachRouter(router: FragmentRouter) {
    this.attachedRouter = router
    val action: () -> Unit = {
      childFragmentManager.fragments.forEach { if (it is ViewController) it.attachRouter(router) }
    }
    if (isAdded) {
      action()
    } else {
      pendingActions.add(action)
    }
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    retainInstance = true
    // Keeping the saved uuid keeps the same tag across recreation, so getPresentingController
    // still finds the presented fragment.
    uuid = savedInstanceState?.getString("DAGO_VIEW_CONTROLLER_UUID")
    getPresentingController()?.setParentRef(WeakReference(this))
    onRestoreState(mergeArguments(savedInstanceState), savedInstanceState)
  }

  open fun onRestoreState(state: Bundle, rootState: Bundle?) {
  }

  override fun onPresenterChanged(presenter: ViewController?) {
  }

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Called only to merge saved state into the arguments; the result is unused.
    mergeArguments(savedInstanceState)
    // With no layout id, super returns null and a bare FrameLayout is used. Being clickable and
    // focusable makes it take touches itself.
    return (super.onCreateView(inflater, container, savedInstanceState) ?: container?.context?.let {
      FrameLayout(it)
    })?.apply {
      isClickable = true
      isFocusable = true
    }
  }

  /**
   * The presented controller gets the first chance. If it declines, the host pops by this uuid;
   * otherwise the child back stack is popped. Example: nothing presented and 2 child entries means
   * one is popped and true is returned; with 0 entries, false is returned.
   */
  override fun handleBackPress(): Boolean {
    val presentingController = getPresentingController()
    val list = listOfNotNull<() -> Boolean>(
        presentingController?.let { presented -> { presented.handleBackPress() } },
        {
          val handled: Boolean? = getPresentingController()?.let { presented ->
            presented.getRouter()?.host?.popFragment(resolvedUuid, null)
            true
          }
          handled ?: if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
          } else false
        }
    )
    return runUntilHandled(list)
  }

  override fun onDestroyView() {
    releaseFragmentTree(this, false)
    super.onDestroyView()
    // Each state change is followed by an emission, so observers see every field cleared in turn.
    state.title = null
    state.visibilitySubject.onNext(Unit)
    state.clearView(null)
    state.firstChild = null
    state.visibilitySubject.onNext(Unit)
    state.secondChild = null
    state.visibilitySubject.onNext(Unit)
    state.clearActiveChild(null)
    (view as? ViewGroup?)?.removeAllViewsInLayout()
    view?.let { removeFromParent(it) }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val reference = WeakReference(this)
    // Added on every attach; the listener gets both a weak reference and the fragment itself.
    childFragmentManager.addOnBackStackChangedListener(ChildBackStackListener(reference, this))
  }

  override fun presentController(viewController: ViewController, animated: Boolean) {
    performPresent(viewController, animated, false)
  }

  /**
   * Pushes [viewController] on top of this one. When [restoring] is set, an already
   * presented [viewController] is accepted instead of failing.
   */
  fun performPresent(
    viewController: ViewController,
    animated: Boolean,
    restoring: Boolean
  ) {
    // When restoring, presenting the same instance again returns quietly; every other call while
    // something is presented throws.
    if (getPresentingController() != null) {
      if (!restoring || getPresentingController() !== viewController) {
        throw Exception(
            "Can not present a ViewController on a Navigation Controller that is already presenting."
        )
      }
      return
    }

    // The parent link is set before the push, so the pushed controller can reach its presenter at
    // once.
    viewController.setParentRef(WeakReference(this))
    hideKeyboard()
    // Passing resolvedUuid as the tag is what getPresentingController later looks up.
    getRouter()?.host?.pushFragment(viewController, animated, resolvedUuid)
  }

  override fun dismiss(callback: (() -> Unit)?) {
    hideKeyboard()
    // Pops by the id of the controller that presented this one (the parent), else the host's parent's,
    // so this one closes with what it presented; with none, this fragment removes itself.
    val targetUuid = (getParentRef()?.get() as? ViewControllerFragment)?.resolvedUuid
      ?: (findHost()?.getParentRef()?.get() as? ViewControllerFragment)?.resolvedUuid
    if (targetUuid != null) {
      getRouter()?.host?.popFragment(targetUuid, callback)
    } else {
      releaseFragmentTree(this)
      parentFragmentManager.beginTransaction().remove(this).commit()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Both values are read back by onCreate and onViewCreated after recreation.
    outState.putInt("DAGO_VIEW_CONTROLLER_MODAL_FRAMELAYOUT", resolveContainerId())
    outState.putString("DAGO_VIEW_CONTROLLER_UUID", resolvedUuid)
  }

  override fun getPresentingController(): ViewController? {
    // Returns null until the fragment is added, since the lookup needs the parent fragments and
    // the activity.
    if (!isAdded) return null
    return (getRouter()?.host?.supportFragments?.findFragmentByTag(resolvedUuid)) as? ViewController
  }

  override fun setParentRef(ref: WeakReference<ViewController>?) {
    this.parentReference = ref
  }

  /**
   * The explicit link wins; otherwise the host's link is used, then the tab container's.
   */
  override fun getParentRef(): WeakReference<ViewController>? {
    return parentReference
      ?: findHost()?.getParentRef()
      ?: findNavigationController()?.getParentRef()
  }

  /**
   * Same fallback order as getParentRef: attached router, then the host's, then the tab
   * container's.
   */
  override fun getRouter(): FragmentRouter? {
    return attachedRouter
      ?: findHost()?.getRouter()
      ?: findNavigationController()?.getRouter()
  }

  /** True while another controller presents this one (it was presented rather than set as a root or tab) */
  open val isPresentedModally: Boolean get() = getParentRef()?.get() != null

  /**
   * True when the presenter's presented controller is this one, when the host's presenter presents
   * the host, or when the tab container's parent is itself a TabContainer.
   */
  open val isTopPresented: Boolean get() {
    val host = findHost()
    val imTheTopPresented = getParentRef()?.get()?.getPresentingController() == this ||
        host?.run { getParentRef()?.get()?.getPresentingController() == host } == true ||
        findNavigationController()?.getParentRef()?.get()?.let { it is TabContainer } == true
    return imTheTopPresented
  }

  /**
   * Stops at the first action that returns true, and later actions do not run; an empty list gives
   * false.
   */
  fun runUntilHandled(list: List<() -> Boolean>): Boolean {
    for (action in list) {
      if (action()) return true
    }
    return false
  }

  @CallSuper
  open fun onShown() {
  }

  open fun onExit() {
  }

  @CallSuper
  open fun onPrepareExit() {
  }

  @CallSuper
  open fun onPrepareEnter() {
  }

  override fun onHidden() {
  }

  companion object {
    const val NO_VIEW_ID = 0
  }
}
