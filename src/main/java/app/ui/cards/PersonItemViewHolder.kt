/*
 * Shows one person in a list and opens that person when the row is clicked. bindPerson subscribes
 * the name and role text views and the avatar to the person's title stream. Each bind collects its
 * subscriptions in a fresh CompositeDisposable and swaps it in after disposing the previous set,
 * so a recycled holder stops updating from the person it showed before. The companion inflates the
 * layout as the list factory, and Item wraps a PersonContent and binds it when the list asks.
 */
package app.ui.cards

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.avatar.GradientAvatar
import app.binding.DisposableBinder
import app.binding.bindTo
import app.binding.subscribeWeak
import app.browse.SourceRepository
import app.content.PersonContent
import app.deeplink.RGRouter
import app.deeplink.browseById
import persistence.RecordLoader
import app.list.ListItem
import app.list.ViewHolderFactory
import app.util.asConsumer
import app.util.inflate
import app.util.updated
import com.brisavo.reelgood.R
import grid2.CellPosition
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class PersonItemViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView), View.OnClickListener, DisposableBinder {

    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    /**
     * Null until the first bind; after that it holds the set from the latest bindPerson call.
     */
    @get:JvmName("bindCompositeDisposableProperty") var bindCompositeDisposable: CompositeDisposable? = null
    /**
     * Kept so onClick knows which person to open; replaced on every bind.
     */
    var person: PersonContent? = null

    override fun onDestroy() = DisposableBinder.DefaultImpls.onDestroy(this)

    init {
        rootView.setOnClickListener(this)
    }

    fun bindPerson(person: PersonContent) {
        // This set is filled completely before the old one is disposed at the end of the method.
        val disposables = CompositeDisposable()
        this.person = person
        val personItemNameTextView = rootView.findViewById<TextView>(R.id.personItemNameTextView)
        // Every view lookup here tolerates null, so a layout that lacks a view simply skips that
        // part.
        personItemNameTextView?.let { textView ->
            disposables.add(person.observeTitle().toObservable().map { it.name }.distinctUntilChanged().bindTo(textView.updated().asConsumer()))
        }

        val personItemRoleTextView = rootView.findViewById<TextView>(R.id.personItemRoleTextView)
        personItemRoleTextView?.let { textView ->
            val roleObservable = person.observeTitle().toObservable().map { it.role }.distinctUntilChanged()
            // Role and job ids are split into separate deduplicated streams and then recombined,
            // so the line is rebuilt only when one of them actually changes.
            val jobIdsObservable = person.observeTitle().toObservable().map { it.jobIds }.distinctUntilChanged()
            disposables.add(Observable.combineLatest(roleObservable, jobIdsObservable, { role, jobIds -> Pair(role, jobIds) })
                    .subscribeWeak(textView, { roleAndJobs ->
                        val role = listOf(if (roleAndJobs.first.isNotEmpty()) roleAndJobs.first else null)
                        // Id 1 is left out; every other id is shown by its label
                        val jobs = roleAndJobs.second.filter { it != 1 }.map {
                            SourceRepository.labelsSubject.value?.get(it.toString()) ?: ""
                        }

                        // Inside this callback the receiver is the text view, so text and
                        // visibility are the text view's own.
                        text = (role + jobs).filterNotNull().joinToString(", ")
                        visibility = if (text.isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }, { throwable ->
                        Timber.e(throwable)
                    }))
        }

        // The image path is chosen per emitted name: when hasMoreItems is false a gradient
        // placeholder is drawn from the name and rgId, otherwise a RecordLoader fills the image
        // view.
        disposables.add(person.observeTitle().toObservable().map { it.name }.distinctUntilChanged().subscribeWeak(this,
                { personName ->
                    if (!person.hasMoreItems) {
                        val personItemPlaceholderImageView = rootView.findViewById<ImageView>(R.id.personItemPlaceholderImageView)
                        personItemPlaceholderImageView?.let {
                            // Clears any earlier image so that only the gradient background shows
                            // on a reused view.
                            it.setImageResource(0)
                            it.background = GradientAvatar.createPlaceholder(personName, person.rgId)
                        }
                    } else {
                        val imageView = rootView.findViewById<ImageView>(R.id.personItemImageView)
                        imageView?.let {
                            val loader = RecordLoader(it, person, personName)
                            // Added to this bind's set from inside the callback; if a later bind
                            // has already disposed that set, RxJava disposes the new subscription
                            // at once.
                            disposables.add(Observable.create(loader).subscribe())
                        }
                    }
                }, { throwable ->
            Timber.e(throwable)
        }))

        // Disposing the old set stops the previous person's updates from reaching this recycled
        // view.
        bindCompositeDisposable?.dispose()
        bindCompositeDisposable = disposables
    }

    /** bindPerson under the name the details rows call it by. */
    fun bind(person: PersonContent) = bindPerson(person)

    override fun onClick(v: View) {
        // Does nothing when no person has been bound yet.
        person?.let {
            RGRouter.browseById(it.rgId, CellPosition(null, adapterPosition))
        }
    }

    companion object : ViewHolderFactory {
        override val key: String
            get() = PersonItemViewHolder::class.java.name

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PersonItemViewHolder(parent.inflate(R.layout.layout_person_item, false))
    }

    data class Item(val person: PersonContent) : ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder) {
            (holder as? PersonItemViewHolder)?.bindPerson(person)
        }

        /**
         * Identity is the rgId alone, so the same person with changed data still counts as the
         * same item.
         */
        override fun isSameAs(to: ListItem): Boolean = to is Item && person.rgId == to.person.rgId

        override val key: String get() = PersonItemViewHolder.key
    }
}
