/*
 * Shows a popup sheet whose header, scrollable item list and footer are built in code inside the
 * inflated layout and kept in step with a stack of Config values. The stack lives in a
 * BehaviorRelay seeded with the constructor's config. onViewReady maps every emitted stack into
 * text, visibility and row bindings through mapper and binder objects. Each subscription goes into
 * compositeDisposable and holds its view or this fragment only weakly. Config and its nested Item
 * and Image types describe what one level of the popup shows, and onDestroy releases the
 * subscriptions.
 */
package app.popup

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import animation.AnimationFactory
import base.BaseFragment
import app.binding.AppUtils
import app.binding.DisposableBinder
import binding.consumeWeak
import com.jakewharton.rxbinding3.view.clicks
import com.brisavo.reelgood.R
import combiners.Combiners
import app.binding.WeakViewConsumer
import extensions.getColorCompat
import extensions.getDrawableCompat
import app.onboarding.Mapper
import loading.LoadingMappers
import mappers.ContentMappers
import mappers.HeaderMappers
import app.ui.MenuClickListener
import views.ViewConsumers
import java.lang.ref.WeakReference
import java.util.Stack

class PopupFragment2(val config: Config) : BaseFragment(R.layout.fragment_popup_white),
  DisposableBinder {
  /** The system recreates the fragment through this after rotation or process death; the popup then starts empty. */
  constructor() : this(Config(Config.Header("", null, null), io.reactivex.Observable.empty(), null))

  /**
   * A BehaviorRelay replays its latest stack to every new subscriber, so each binding made in
   * onViewReady starts from the current stack at once. Subscribers are told of a change only when
   * a stack is passed to the relay; pushing onto the held Stack alone notifies no one.
   */
  @JvmField
  val configStack = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Stack<Config>().apply { push(config) })

  /**
   * One level of the popup: a header, a stream of item lists for the body, and a footer that may
   * be absent.
   */
  data class Config(
    @JvmField
    val header: Header,
    @JvmField
    val content: io.reactivex.Observable<List<Item>>,
    @JvmField
    val footer: Footer?
  ) {
    // refresh and isRefreshing are both nullable, so a header can have neither a refresh callback
    // nor a refreshing stream.
    data class Header(
      @JvmField
      val title: CharSequence,
      @JvmField
      val refresh: (() -> Unit)?,
      @JvmField
      val isRefreshing: io.reactivex.Observable<Boolean>?
    )

    data class Footer(
      @JvmField
      val title: CharSequence,
      @JvmField
      val action: (() -> Unit)?
    )

    // Each row in the content list is one of three kinds: an action, an empty-state notice or a
    // group that opens its own nested Config.
    sealed class Item {

      /**
       * warning is the only icon kind an EmptyItem can carry.
       */
      enum class IconType {
        warning
      }

      data class ActionItem(
        @JvmField
        val title: CharSequence,
        @JvmField
        val subtitle: CharSequence?,
        @JvmField
        val available: Boolean,
        @JvmField
        val shouldCloseOnAction: Boolean,
        @JvmField
        val image: Image,
        @JvmField
        val didSelect: (() -> Unit)?
      ) : Item() {
        /** The row builder's names for available, shouldCloseOnAction and didSelect. */
        @JvmField
        val enabled: Boolean = available
        @JvmField
        val dismissOnClick: Boolean = shouldCloseOnAction
        @JvmField
        val action: (() -> Unit)? = didSelect

        /**
         * Replaces the data-class default text, which begins with the class name, with a short
         * lowercase kind name followed by the constructor values; the alias fields are left out.
         */
        override fun toString(): String {
          return "action(title=$title, subtitle=$subtitle, available=$available, " +
            "shouldCloseOnAction=$shouldCloseOnAction, image=$image, didSelect=$didSelect)"
        }
      }

      /**
       * subtitleAction has a default but the parameters after it do not, so a caller that skips it
       * must pass buttonTitle and buttonAction by name.
       */
      data class EmptyItem(
        @JvmField
        val icon: IconType,
        @JvmField
        val title: CharSequence,
        @JvmField
        val subtitle: CharSequence?,
        @JvmField
        val subtitleAction: (() -> Unit)? = null,
        @JvmField
        val buttonTitle: CharSequence?,
        @JvmField
        val buttonAction: (() -> Unit)?
      ) : Item() {
        /** The row builder's name for icon. */
        @JvmField
        val iconType: IconType = icon

        override fun toString(): String {
          return "empty(icon=$icon, title=$title, subtitle=$subtitle, subtitleAction=$subtitleAction, " +
            "buttonTitle=$buttonTitle, buttonAction=$buttonAction)"
        }
      }

      /**
       * config holds the nested popup level this row stands for, so Configs can nest to any depth
       * through group rows.
       */
      data class GroupItem(
        @JvmField
        val title: CharSequence,
        @JvmField
        val subtitle: CharSequence?,
        @JvmField
        val available: Boolean,
        @JvmField
        val image: Image,
        @JvmField
        val didSelect: (() -> Unit)?,
        @JvmField
        val config: Config
      ) : Item() {
        /** The row builder's names for available, didSelect and config. */
        @JvmField
        val enabled: Boolean = available
        @JvmField
        val action: (() -> Unit)? = didSelect
        @JvmField
        val childConfig: Config = config

        override fun toString(): String {
          return "group(title=$title, subtitle=$subtitle, available=$available, image=$image, " +
            "didSelect=$didSelect, config=$config)"
        }
      }

      /**
       * NoImage and DefaultImage are singletons and compare by identity, while two SourceImage
       * values are equal when their keys are equal.
       */
      sealed class Image {
        object NoImage : Image()
        object DefaultImage : Image()
        data class SourceImage(val key: String) : Image() {
          /** The row builder's name for key. */
          @JvmField
          val sourceName: String = key

          override fun toString(): String {
            return "source(key=$key)"
          }
        }
      }
    }
  }

  /**
   * Nothing is built when the layout has no playOnContentLinearLayout. Otherwise the views are
   * appended in call order, giving header, divider, scrolling rows, divider and footer from top to
   * bottom.
   */
  override fun onViewReady(view: View, state: Bundle, pendingRestore: Bundle?) {
    super.onViewReady(view, state, pendingRestore)

    view.findViewById<View?>(R.id.playOnWrapperView)?.setOnClickListener(MenuClickListener.ACCOUNT)
    val contentLinearLayout = view.findViewById<LinearLayout?>(R.id.playOnContentLinearLayout)
    if (contentLinearLayout != null) {
      val headerView = RelativeLayout(contentLinearLayout.context)
      // The header row is a fixed 60dp high and spans the full width.
      headerView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, AppUtils.dpToPixels(60))
      headerView.setBackgroundColor(headerView.context.getColorCompat(R.color.transparent))

      val headerContentView = LinearLayout(headerView.context)
      val headerContentParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
      val marginGap = AppUtils.dpToPixels(16)
      val end = AppUtils.dpToPixels(20)
      // Only the side margins are set: 16dp at the start and 20dp at the end, while the fresh
      // params keep their own top and bottom margins.
      headerContentParams.setMargins(marginGap, headerContentParams.topMargin, end, headerContentParams.bottomMargin)
      headerContentView.layoutParams = headerContentParams
      // SHOW_DIVIDER_MIDDLE draws the vertical divider drawable between neighbouring children
      // only, which spaces the header icons apart without padding on the outer edges.
      headerContentView.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
      headerContentView.dividerDrawable =
        headerContentView.context.getDrawableCompat(R.drawable.rg_divider_vertical_12dp)
      headerContentView.orientation = LinearLayout.HORIZONTAL
      headerContentView.gravity = Gravity.CENTER_VERTICAL

      val backButton = AppCompatImageView(headerContentView.context, null)
      backButton.layoutParams =
        LinearLayout.LayoutParams(AppUtils.dpToPixels(23), AppUtils.dpToPixels(15)).apply { weight = 0f }
      // Only the left padding changes, to 8dp; the other three sides keep the image view's current
      // padding.
      backButton.setPadding(
        AppUtils.dpToPixels(8),
        backButton.paddingTop,
        backButton.paddingRight,
        backButton.paddingBottom
      )
      backButton.setImageDrawable(backButton.context.getDrawableCompat(R.drawable.rg_symbols_action_sheet_back))
      // Back-button visibility is recomputed from every stack the relay emits.
      val backVisibility = AppUtils.subscribe(
        configStack.map(HeaderMappers.LoadingBackMapper),
        ViewConsumers.weak(ViewConsumers.visibility(backButton))
      )
      compositeDisposable.add(backVisibility)
      // Each tap is handed to PopStateAction with this fragment, and the fragment is referenced
      // only weakly.
      val backClicks = backButton.clicks().consumeWeak(this, PopStateAction.INSTANCE)
      compositeDisposable.add(backClicks)
      headerContentView.addView(backButton)

      val titleLabel = TextView(headerContentView.context)
      // With weight 1 the title takes the width left over after the fixed-size icons, whose weight
      // is 0.
      titleLabel.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { weight = 1f }
      titleLabel.textSize = 16f
      titleLabel.setTextColor(titleLabel.context.getColorCompat(R.color.reelgoodBlack))
      val titleObservable = configStack.map(Mapper.FirstConfigText)
      val titleBinding = ViewConsumers.text(titleLabel)
      // The label is only held weakly so the subscription does not keep the view alive.
      val reference = WeakReference(titleBinding.target)
      val titleText = AppUtils.subscribe(titleObservable, WeakViewConsumer(reference, 0))
      compositeDisposable.add(titleText)
      headerContentView.addView(titleLabel)

      val loadingIndicator = ProgressBar(headerContentView.context)
      loadingIndicator.layoutParams =
        LinearLayout.LayoutParams(AppUtils.dpToPixels(29), AppUtils.dpToPixels(29)).apply { weight = 0f }
      val loadingPaddingTop = AppUtils.dpToPixels(6)
      val loadingPaddingBottom = AppUtils.dpToPixels(6)
      loadingIndicator.setPadding(
        AppUtils.dpToPixels(6),
        loadingPaddingTop,
        AppUtils.dpToPixels(6),
        loadingPaddingBottom
      )
      loadingIndicator.isIndeterminate = true
      loadingIndicator.indeterminateTintList =
        ColorStateList.valueOf(loadingIndicator.context.getColorCompat(R.color.reelgoodBlack))
      // With flatMap, inner observables from earlier stacks stay subscribed, so their values merge
      // with those from the latest stack. An error from any of them ends the stream at once,
      // because delayErrors is false.
      val loadingVisibility = AppUtils.subscribe(
        configStack.flatMap(LoadingMappers.FirstConfigValue, false, Int.MAX_VALUE).map(ContentMappers.LoadingShowMapper),
        ViewConsumers.weak(ViewConsumers.progressVisibility(loadingIndicator))
      )
      compositeDisposable.add(loadingVisibility)
      headerContentView.addView(loadingIndicator)

      val refreshButton = ImageView(headerContentView.context)
      refreshButton.layoutParams =
        LinearLayout.LayoutParams(AppUtils.dpToPixels(33), AppUtils.dpToPixels(29)).apply { weight = 0f }
      val refreshPaddingTop = AppUtils.dpToPixels(6)
      val refreshPaddingBottom = AppUtils.dpToPixels(6)
      refreshButton.setPadding(
        AppUtils.dpToPixels(6),
        refreshPaddingTop,
        AppUtils.dpToPixels(6),
        refreshPaddingBottom
      )
      refreshButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
      refreshButton.setImageDrawable(
        refreshButton.context.getDrawableCompat(R.drawable.rg_symbols_remote_devices_refresh_icon)
      )

      val currentTitle = configStack.map(HeaderMappers.FirstConfigTitle)
      // Same flatMap merging as the loading indicator: refreshing values from every stack seen so
      // far reach the combiner below.
      val isRefreshing = configStack.flatMap(Mapper.FirstConfigRefreshing, false, Int.MAX_VALUE)

      // combineLatest emits nothing until both the title and the refreshing stream have each
      // produced a value. After that it re-pairs the latest of each whenever either changes.
      val refreshVisibility = AppUtils.subscribe(
        io.reactivex.Observable.combineLatest(currentTitle, isRefreshing, Combiners.pairCombiner).map(LoadingMappers.RefreshVisible),
        ViewConsumers.weak(ViewConsumers.visibility(refreshButton))
      )
      compositeDisposable.add(refreshVisibility)

      // Refresh taps go to InvokeTopAction with this fragment, held weakly.
      val refreshClicks = refreshButton.clicks().consumeWeak(this, InvokeTopAction.INSTANCE)
      compositeDisposable.add(refreshClicks)
      headerContentView.addView(refreshButton)

      val closeButton = AppCompatImageView(headerContentView.context, null)
      closeButton.layoutParams =
        LinearLayout.LayoutParams(AppUtils.dpToPixels(17), AppUtils.dpToPixels(17)).apply { weight = 0f }
      closeButton.setBackgroundColor(closeButton.context.getColorCompat(R.color.transparent))
      closeButton.setImageDrawable(closeButton.context.getDrawableCompat(R.drawable.rg_symbols_action_sheet_close))
      // Close taps go to ClearStateAction with this fragment, held weakly.
      val closeClicks = closeButton.clicks().consumeWeak(this, ClearStateAction.INSTANCE)
      compositeDisposable.add(closeClicks)
      headerContentView.addView(closeButton)

      headerView.addView(headerContentView)
      contentLinearLayout.addView(headerView)
      Layouts.addDivider(contentLinearLayout, _thin = true)

      val scrollView = ScrollView(contentLinearLayout.context)
      scrollView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
      val contentView = LinearLayout(scrollView.context)
      val contentResources = contentView.context.resources
      // Resources.getColor(int, Theme) exists only from API 23. Older devices take the
      // one-argument form instead.
      val sdkInt = Build.VERSION.SDK_INT
      contentView.setBackgroundColor(
        if (sdkInt >= 23) contentResources.getColor(R.color.transparent, null)
        else contentResources.getColor(R.color.transparent)
      )
      contentView.orientation = LinearLayout.VERTICAL
      // Every emitted stack is mapped and handed to ButtonsBinder, which holds contentView, the
      // vertical container inside the ScrollView.
      val buttons = configStack
        .map(ContentMappers.ButtonsMapper)
        .consumeWeak(this, ButtonsBinder(contentView))
      compositeDisposable.add(buttons)
      scrollView.addView(contentView)
      contentLinearLayout.addView(scrollView)
      Layouts.addDivider(contentLinearLayout, _thin = true)

      val footerView = RelativeLayout(contentLinearLayout.context)
      // The footer row is a fixed 45dp high, inset 16dp on both sides.
      val footerParams = LinearLayout.LayoutParams(MATCH_PARENT, AppUtils.dpToPixels(45))
      val footerStart = AppUtils.dpToPixels(16)
      val footerEnd = AppUtils.dpToPixels(16)
      footerParams.setMargins(footerStart, footerParams.topMargin, footerEnd, footerParams.bottomMargin)
      footerView.layoutParams = footerParams
      val footerResources = footerView.context.resources
      footerView.setBackgroundColor(
        if (sdkInt >= 23) footerResources.getColor(R.color.transparent, null)
        else footerResources.getColor(R.color.transparent)
      )
      // Footer children sit at the end edge and are centred vertically.
      footerView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
      // Here the weak target is footerView rather than the fragment, and FooterBinder gets both
      // the outer content layout and this fragment.
      val footer = configStack
        .map(ContentMappers.FooterMapper)
        .consumeWeak(footerView, FooterBinder(contentLinearLayout, this))
      compositeDisposable.add(footer)
      contentLinearLayout.addView(footerView)
    }
  }

  /**
   * Does nothing when the fragment has no view yet or no longer has one, or when the layout has no
   * playOnWrapperView card.
   */
  fun playWrapperAnimation() {
    view?.findViewById<CardView?>(R.id.playOnWrapperView)?.startAnimation(AnimationFactory.createFadeIn())
  }

  companion object {
    const val ZERO_VALUE = 0

    /**
     * The config goes only into the constructor, not into fragment arguments, so it lasts only as
     * long as this instance.
     */
    fun newInstance(config: Config): PopupFragment2 {
      return PopupFragment2(config)
    }
  }

  /**
   * stopDisposable and pendingDisposable are disposed in onDestroy whenever they have been set.
   */
  @JvmField
  var stopDisposable: io.reactivex.disposables.CompositeDisposable? = null
  @JvmField
  var pendingDisposable: io.reactivex.disposables.CompositeDisposable? = null

  override fun getBindCompositeDisposable(): io.reactivex.disposables.CompositeDisposable? {
    return null
  }

  /**
   * The helper runs first. The two optional containers are then disposed only when they are not
   * null.
   */
  override fun onDestroy() {
    super.onDestroy()
    DisposableBinder.DisposeHelper.dispose(this)
    stopDisposable?.dispose()
    pendingDisposable?.dispose()
  }

  /**
   * Appends 1dp horizontal dividers to a container.
   */
  object Layouts {

    // A thin divider spans the full width; otherwise the line is inset from the start.
    fun addDivider(viewGroup: ViewGroup, _thin: Boolean) {
      val divider: View
      // Thin case: a single 1dp view filled with the divider colour across the full width.
      if (_thin) {
        divider = View(viewGroup.context)
        val resources = divider.context.resources
        divider.setBackgroundColor(
          if (Build.VERSION.SDK_INT >= 23) resources.getColor(R.color.reelgoodBlackAlpha40, null)
          else resources.getColor(R.color.reelgoodBlackAlpha40)
        )
        divider.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, AppUtils.dpToPixels(1))
      } else {
        val layout = RelativeLayout(viewGroup.context)
        divider = layout
        val resources = layout.context.resources
        val sdkInt = Build.VERSION.SDK_INT
        layout.setBackgroundColor(
          if (sdkInt >= 23) resources.getColor(R.color.transparent, null)
          else resources.getColor(R.color.transparent)
        )
        layout.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, AppUtils.dpToPixels(1))
        val line = View(layout.context)
        val lineResources = line.context.resources
        line.setBackgroundColor(
          if (sdkInt >= 23) lineResources.getColor(R.color.reelgoodBlackAlpha40, null)
          else lineResources.getColor(R.color.reelgoodBlackAlpha40)
        )
        val lineParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        lineParams.setMargins(AppUtils.dpToPixels(16), lineParams.topMargin, lineParams.rightMargin, lineParams.bottomMargin)
        line.layoutParams = lineParams
        layout.addView(line)
      }
      // The divider is appended after the container's existing children, so the order of calls
      // decides where each divider lands.
      viewGroup.addView(divider)
    }
  }
}
