/*
 * Supplies the discover tab's header row: a holder inflated from a layout, and a singleton list
 * item whose bind does nothing because the holder sets itself up in init. The constructor attaches
 * click listeners to the header buttons and connects the inner RecyclerView to a horizontal
 * LinearLayoutManager and a BrowseCollectionAdapter. Every view lookup uses ?., so an id missing
 * from the layout simply skips that step.
 */
package discover

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.inflate
import app.home2.BrowseCollectionAdapter
import app.list.ListItem
import app.list.ViewHolderFactory
import com.brisavo.reelgood.R

class DiscoverTabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    object DiscoverTabItem : ListItem() {
        override val key = DiscoverTabFactory.key

        override fun bind(holder: RecyclerView.ViewHolder) {}

        /**
         * Any DiscoverTabItem matches any other, since there is only one instance.
         */
        override fun isSameAs(to: ListItem) = to is DiscoverTabItem
    }

    companion object : ViewHolderFactory {
        override val key = DiscoverTabViewHolder::class.java.name

        /**
         * The false argument inflates without attaching to the parent, leaving RecyclerView to
         * attach the view itself.
         */
        override fun createViewHolder(parent: ViewGroup) =
                DiscoverTabViewHolder(parent.inflate(R.layout.layout_discover_tab_browse_collections, false))
    }

    private val layoutManager: LinearLayoutManager
    private val collectionAdapter: BrowseCollectionAdapter

    init {
        itemView.findViewById<Button>(R.id.discoverHeaderMoviesButton)?.setOnClickListener {
        }
        itemView.findViewById<Button>(R.id.discoverHeaderShowsButton)?.setOnClickListener {
        }
        itemView.findViewById<Button>(R.id.discoverHeaderRecentButton)?.setOnClickListener {
        }
        itemView.findViewById<ImageButton>(R.id.discoverHeaderEditServicesButton)?.setOnClickListener {
        }
        itemView.findViewById<ImageButton>(R.id.discoverHeaderServicesWrapperConstraintLayout)?.setOnClickListener {
        }

        layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        collectionAdapter = BrowseCollectionAdapter()

        itemView.findViewById<RecyclerView>(R.id.discoverTabBrowseCollectionRecyclerView)?.apply {
            // The this@ qualifier is needed because inside apply, layoutManager would otherwise
            // refer to the RecyclerView's own property.
            layoutManager = this@DiscoverTabViewHolder.layoutManager
            adapter = collectionAdapter
        }
    }
}
