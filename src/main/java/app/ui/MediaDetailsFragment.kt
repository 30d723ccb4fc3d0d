/*
 * Shows the details of one stored media title. Restoring state looks the title up in the Realm
 * store by its saved key, asks for fresh movie or show data, and builds the presenter that feeds
 * the content list. Once the view is ready, the fragment adds a close button if it is the host's
 * newest child, builds a rounded horizontal Share pill and hands it to the screen state, then
 * attaches the presenter to a staggered grid and subscribes to index selections. The list needs
 * mediaDetailsAdapter, which only a restore that finds a title sets, so that restore has to come
 * before onViewReady.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.browse.MovieRequest
import app.browse.ShowApi
import app.base.BaseFragment
import app.binding.AppUtils
import app.binding.LoggingConsumer
import app.binding.UiConsumer
import app.content.MediaTitle
import app.deeplink.MappingFunction
import app.details.MediaItemViewModel
import app.details.SelectedIndexViewModel
import app.details.SourceSelectionViewModelFactory
import app.dispatch.NavigationTarget
import app.drawable.Orientation
import app.home2.MediaDetailsPresenter
import app.layout.ViewUtils
import app.media.cards.DispatchingClickListener
import app.model.Labeled
import app.model.PageContext
import app.model.Screen
import app.selection.SelectionPredicates
import realmaccess.RealmProvider as RealmStore
import app.ui.actions.SubviewHost
import app.ui.actions.centerVertically
import app.ui.actions.constrainHeight
import app.ui.actions.constrainWidth
import app.ui.actions.fitContent
import app.ui.actions.fixWidth
import app.ui.actions.matchParentHeight
import app.ui.actions.setMargins
import app.ui.actions.wrapLayout
import app.ui.actions.wrapView
import app.view.ErrorLogger
import app.view.ViewUtilsKotlin as ViewShapes
import app.view2.TextSizer
import com.brisavo.reelgood.R
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import ui.stack.StackView
import ui.stack.setAxis
import ui.stack.setSpacing

class MediaDetailsFragment : BaseFragment(R.layout.fragment_media_details), Labeled {

    /**
     * The label is a fixed prefix followed by pageKey, so it changes whenever the view model's
     * current media changes.
     */
    override fun label(): String = "https://media-app.example/" + pageKey

    /**
     * Joins the context's page type and page id (the slug) with a slash; with no current media
     * both parts are empty and the key is just "/".
     */
    val pageKey: String
        get() {
            // The cast holds because userContext always builds a UserContext.
            val ctx = userContext as UserContext
            return "${ctx.pageType}/${ctx.pageId}" ?: ""
        }

    override fun createViewModel(): Screen = Screen.details

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // onRestoreState looks the title up by this saved key; the line reads media, so a title
        // must already be set.
        outState.putString("pKey", media.pKey)
        // A missing value is saved as true.
        outState.putBoolean("detailsSelected", detailsViewModel.isDetailsSelected.value ?: true)
    }

    override fun onRestoreState(state: Bundle, bundle: Bundle?) {
        val pKey = state.getString("pKey")
        // Only the piece before the first '-' is checked: for "abc-12" it is "abc", and a key with
        // no '-' is checked whole. Empty or missing keys, and keys whose first piece is no known
        // type, give null without opening the store.
        val media = pKey?.let {
            // Only keys that start with a known content type are looked up in the store.
            if (it.isNotEmpty() && RGMediaContentType.fromRawValue(it.split("-").first()) != null) {
                val realm = RealmStore.defaultRealm()
                // findFirst gives null when no title has this _pKey, which leads to the dismiss
                // below.
                realm.where(MediaTitle::class.java).equalTo("_pKey", it).findFirst()
            } else {
                null
            }
        }
        
        // Asks for fresh data by primary key, with movies and shows going to separate services;
        // any other content type requests nothing but still opens.
        if (media != null && media.contentTypeEnum == RGMediaContentType.movie) {
            val primaryKey = media.primaryKey
            MovieRequest.instance.requestMovie(primaryKey)
        } else if (media != null && media.contentTypeEnum == RGMediaContentType.show) {
            ShowApi.INSTANCE.fetchShow(media.primaryKey)
        }
        
        // A missing key, an unknown type or no stored record closes the screen; otherwise the
        // title and a presenter built from it, the index source and the view model are kept for
        // the list.
        if (media == null) {
            dismiss(null)
        } else {
            this.media = media
            mediaDetailsAdapter = MediaDetailsPresenter(this.media, detailsSource, detailsViewModel)
        }
    }
    
    override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
        super.onViewReady(view, state, bundle)
        
        // The close button is set up only when a host exists and this fragment is its last child
        // controller; with no host or no children nothing is added.
        val uiElement = findHost()
        val controller = uiElement?.childControllers?.lastOrNull()
        
        if (controller == this) {
            setupCloseButton()
        }
        
        // Builds the Share pill: a rounded, translucent white horizontal stack with height 32,
        // margins of 8 and 14dp side padding. It holds a 13 by 17 icon and a medium 16 "Share"
        // label, both centred vertically.
        val container = ConstraintLayout(requireContext()).also { container ->
            ViewUtils.addToParent(container, null, null)
            container.wrapLayout().matchParentHeight()
            container.wrapLayout().fixWidth()
            
            val stackView = StackView(requireContext())
            ViewUtils.addToParent(stackView, container, null)
            // Children are added through onView when the parent is a SubviewHost, so its layout
            // helpers see them; otherwise plain addView is used.
            if (container is SubviewHost) {
                container.onView(stackView)
            } else {
                container.addView(stackView)
            }
            
            val stackResources = stackView.context.resources
            // The getColor overload that takes a theme exists from API 23; older versions use the
            // one-argument form. The text colour below is chosen the same way.
            stackView.setBackgroundColor(if (Build.VERSION.SDK_INT >= 23) stackResources.getColor(R.color.whiteAlpha88, null)
                else stackResources.getColor(R.color.whiteAlpha88))
            ViewShapes.setBackgroundCornerRadius(stackView, 16f)
            stackView.setAxis(Orientation.horizontal)
            stackView.setSpacing(7.0)
            stackView.wrapLayout().constrainHeight(32)
            stackView.wrapLayout().setMargins(8)
            
            val paddingPx = AppUtils.dpToPixels(14)
            val stackPaddingPx = AppUtils.dpToPixels(14)
            // Only left and right padding change; top and bottom keep their current values.
            stackView.setPadding(paddingPx, stackView.getPaddingTop(), stackPaddingPx, stackView.getPaddingBottom())
            
            // A tap anywhere on the pill, not only on the icon or the text, reaches this fragment
            // through the dispatching listener.
            stackView.setOnClickListener(DispatchingClickListener(this, 1))
            
            val icon = ImageView(requireContext())
            ViewUtils.addToParent(icon, stackView, null)
            stackView.onView(icon)
            icon.wrapView().constrainHeight(17)
            icon.wrapView().constrainWidth(13)
            icon.wrapView().centerVertically()
            icon.scaleType = ImageView.ScaleType.FIT_CENTER
            val iconContext = icon.context
            // Below API 24 the drawable is loaded through AppCompatResources; from 24 on, the
            // framework call with no theme is used.
            icon.setImageDrawable(if (Build.VERSION.SDK_INT < 24) androidx.appcompat.content.res.AppCompatResources.getDrawable(iconContext, R.drawable.rg_symbols_share_icon_black)
                else iconContext.resources.getDrawable(R.drawable.rg_symbols_share_icon_black, null))
            
            val textView = TextView(requireContext())
            ViewUtils.addToParent(textView, stackView, null)
            stackView.onView(textView)
            textView.text = "Share"
            TextSizer.applyTextViewFont(textView, app.util.AppUtils.mediumTextStyle(requireContext(), 16.0f))
            textView.wrapView().fitContent()
            val textResources = textView.context.resources
            textView.setTextColor(if (Build.VERSION.SDK_INT >= 23) textResources.getColor(R.color.black, null)
                else textResources.getColor(R.color.black))
            textView.wrapView().centerVertically()
        }
        
        // The pill becomes the screen state's active child, and then the visibility subject is
        // signalled so that listeners pick up the change.
        this.state.activeChild = NavigationTarget(container)
        this.state.visibilitySubject.onNext(Unit)
        this.view!!.findViewById<RecyclerView>(R.id.mediaDetailsContentRecyclerView).setAdapter(mediaDetailsAdapter)
        // The column count comes from ErrorLogger.spanCount(). With GAP_HANDLING_NONE, the grid
        // does not move items to close gaps between spans.
        this.view!!.findViewById<RecyclerView>(R.id.mediaDetailsContentRecyclerView).setLayoutManager(StaggeredGridLayoutManager(ErrorLogger.spanCount(), StaggeredGridLayoutManager.VERTICAL).apply {
            setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        })
        // Selected indices that pass INDEX_FILTER are mapped and passed to UiConsumer, and errors
        // go to LoggingConsumer.CASE_7. The subscription is held in compositeDisposable.
        compositeDisposable.add(detailsSource.selectedIndex.filter(SelectionPredicates.INDEX_FILTER).map(MappingFunction(this, 2)).subscribe(UiConsumer(this, 2), LoggingConsumer.CASE_7, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    }

    /**
     * Built on first access and scoped to this fragment, through a factory that wraps
     * MediaViewModelCreator(this).
     */
    val detailsViewModel: MediaItemViewModel by AppUtils.createDefaultLazy {
        ViewModelProviders.of(this, SourceSelectionViewModelFactory(MediaViewModelCreator(this))).get(MediaItemViewModel::class.java)
    }

    lateinit var media: MediaTitle
    lateinit var mediaDetailsAdapter: MediaDetailsPresenter
    /** The content list's adapter, under the name the scroll handler (UiConsumer) reads it by. */
    val contentAdapter: MediaDetailsPresenter get() = mediaDetailsAdapter
    /**
     * Holds the selection subscription made in onViewReady.
     */
    var compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds index selections for the details list; it is passed to the presenter and observed in
     * onViewReady.
     */
    val detailsSource = SelectedIndexViewModel()

    companion object {
        const val initialIndex: Int = 0
    }

    /**
     * Rebuilt on every read from the view model's current media, in this order: the content type's
     * raw value as page type, the slug as page id, then the type, the pKey and the primary key.
     * With no current media the result is empty strings and the movie type.
     */
    val userContext: PageContext
        get() {
            val currentMedia = detailsViewModel.currentMedia
            val contentType = currentMedia?.contentTypeEnum?.rawValue ?: ""
            val detailsMedia = detailsViewModel.currentMedia
            val pKey = detailsMedia?.slug ?: ""
            val detailsType = detailsViewModel.currentMedia?.contentTypeEnum ?: RGMediaContentType.movie
            val identifier = detailsViewModel.currentMedia?.pKey ?: ""
            val primaryKey = detailsViewModel.currentMedia?.primaryKey ?: ""
            return UserContext(contentType, pKey, detailsType, identifier, primaryKey)
        }

    data class UserContext(
        val pageType: String,
        val pageId: String,
        @JvmField val contentType: RGMediaContentType?,
        @JvmField val pKey: String,
        @JvmField val rgId: String
    ) : PageContext {
        /** The rgId, as the score alert's events read it. */
        @JvmField val mediaId: String = rgId
    }
}
