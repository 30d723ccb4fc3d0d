package app.ui.cards

import app.content.PersonContent
import io.reactivex.Flowable

/*
 * The stored person's fields under the names the person row reads them by. PersonContent keeps
 * the API's name in title, the person's role (the API's "role") in originalTitle, the role-type
 * ids in credits and whether a square photo exists in hasMore.
 */

/** The person and its later changes. */
fun PersonContent.observeTitle(): Flowable<PersonContent> = asFlowable()

/** The person's name. */
val PersonContent.name: String
    get() = title

/** The person's role, "" when there is none. */
val PersonContent.role: String
    get() = originalTitle

/** The person's job (role type) ids; 1 is acting. */
val PersonContent.jobIds: List<Int>
    get() = credits

/** Whether the person has a photo to load; without one the row shows the initials placeholder. */
val PersonContent.hasMoreItems: Boolean
    get() = hasMore
