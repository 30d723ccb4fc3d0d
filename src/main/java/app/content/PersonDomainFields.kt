package app.content

import app.browse.SourceRepository
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGContentPartial
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGPersonDomain

/*
 * The person fields under the names PersonContent reads them by. A null one keeps the stored
 * value.
 */

/** The biography, empty when the API has none. */
internal val RGPersonDomain.bio: String
    get() = biography ?: ""

/** The person's photo, named after the slug. */
internal val RGPersonDomain.image: String
    get() = SourceRepository.instance.personImageUrl(slug)

/** The role the person has in the title it was met in (shown under the name). */
internal val RGPersonDomain.originalTitle: String?
    get() = role

/** Whether the API has a square photo of the person. */
internal val RGPersonDomain.seeMore: Boolean?
    get() = hasSquare

/** The API sends no credit count for a person. */
internal val RGPersonDomain.total: Number?
    get() = null

/** The first page of the person's credits, as the person's own page sends it. */
internal val RGPersonDomain.m_allContent: List<RGContentPartial>?
    get() = initialCredits

/** All the credits the person's page sends. */
internal val RGPersonDomain.content: List<RGContentPartial>?
    get() = credits
