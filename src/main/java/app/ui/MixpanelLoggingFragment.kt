/*
 * Shows logged analytics events in a vertical list. Once the view is ready, the fragment attaches
 * LoggingRootAdapter to its RecyclerView. The adapter subscribes to MixpanelTracker.eventQueue as
 * soon as it is constructed. For each emission it builds one row per element and passes that list
 * to setItems.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.event.MixpanelTracker
import app.home2.MediaDetailsBase
import app.home.rows.Row
import app.model.Screen
import app.spacing.SideSpacingDecoration
import com.brisavo.reelgood.R
import io.reactivex.rxkotlin.addTo

class MixpanelLoggingFragment : BaseFragment(R.layout.fragment_mixpanel_logging) {

    /**
     * Lazy, so requireContext is first called when onViewReady reads this, after the fragment is
     * attached; calling requireContext before attachment throws.
     */
    private val layoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    val loggingAdapter = LoggingRootAdapter()

    public override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
        super.onViewReady(view, state, bundle)
        // The same RecyclerView is looked up for each of the three settings; a layout without this
        // id would throw at the first lookup.
        this.view!!.findViewById<RecyclerView>(R.id.mixpanelLoggingRootRecyclerView).adapter = loggingAdapter
        this.view!!.findViewById<RecyclerView>(R.id.mixpanelLoggingRootRecyclerView).layoutManager = layoutManager
        this.view!!.findViewById<RecyclerView>(R.id.mixpanelLoggingRootRecyclerView).addItemDecoration(
            SideSpacingDecoration(16))
    }


    override fun createViewModel() = Screen.undefined

    /**
     * The subscription starts in init, so it begins when the fragment is constructed, before any
     * view exists, and is held in compositeDisposable from MediaDetailsBase.
     */
    class LoggingRootAdapter : MediaDetailsBase() {
        init {
            MixpanelTracker.eventQueue.subscribe(
                { event ->
                    // The queue holds the logged events: one row each (RowType.mixpanelEventLog),
                    // whose tap shows the event's properties.
                    val eventProperties = ArrayList<Row>()
                    // Each element of one emitted event becomes its own row, so the list passed to
                    // setItems holds only this emission's rows.
                    event.forEach { property ->
                        eventProperties.add(
                            Row.MixpanelEventLogRow(property)
                        )
                    }
                    setItems(eventProperties)
                },
                {
                }
            ).addTo(compositeDisposable)
        }

    }
}
