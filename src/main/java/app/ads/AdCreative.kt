package app.ads

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreativeType
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementLinks
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigContentKey
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigListingKey
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGContentPartial
import app.content.Episode
import app.content.MovieItem
import app.content.Season
import app.content.Show
import app.filter.ObjectFactory
import app.filter.RealmCreator
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import logging.ErrorReporter

open class AdCreative : RealmObject(), AdDomainRecord {
    /**
     * Passed to RealmCreator.findOrCreate by AdPlacement and SourcePlacement to build new
     * instances.
     */
    companion object : ObjectFactory<AdCreative, Any> {
        override fun create(): AdCreative {
            return AdCreative()
        }
    }

    @PrimaryKey
    override var primaryKey = ""
    var creativeType: Int = 0
    var clickUrl: String? = ""
    var trackingUrl: String? = null
    var name: String? = ""
    var id = 0
    var sortOrder: Int = 0
    var priority: Int = 0
    var contentType: String? = null
    var contentId: String? = null
    var partialJson: String? = null
    var listingType: String? = null
    var listingId: String? = null
    var linkUrl: String? = null
    var secondaryLinkUrl: String? = null
    var featured: Boolean = false

    /**
     * Builds the domain creative from the stored fields. name and clickUrl are unwrapped with !!,
     * so a record whose name or clickUrl is null throws here.
     */
    fun toDomain(): RGAdPlacementCreative {
        // A stored string that RGMediaContentType doesn't recognize yields null, which drops the
        // content key below even when contentId is set.
        val contentType = contentType?.let { RGMediaContentType.fromRawValue(it) }
        val contentKey = if (contentType != null && this.contentId != null) {
            RGConfigContentKey(contentType, this.contentId!!)
        } else {
            null
        }

        val listingKey = if (listingType != null && this.listingId != null) {
            RGConfigListingKey(listingType!!, this.listingId!!)
        } else {
            null
        }
        // Links are null only when both URLs are null. With just one set, the other stays null
        // inside the links object.
        val linkDomain: RGAdPlacementLinks? = if (linkUrl != null || secondaryLinkUrl != null) {
            RGAdPlacementLinks(linkUrl, secondaryLinkUrl)
        } else {
            null
        }
        return RGAdPlacementCreative(
            id, name!!,
            campaignId = sortOrder, advertiserId = priority,
            adCreativeTypeId = RGAdPlacementCreativeType.fromRawValue(creativeType) ?: RGAdPlacementCreativeType.single,
            sourceId = clickUrl!!, imageOverride = trackingUrl,
            contentKey = contentKey, content = try {
                // A JSON string that fails to parse is reported, and the creative is still
                // returned, with no content.
                partialJson?.let {
                    RGContentPartial
                        .moshi.adapter(RGContentPartial::class.java)
                        .nullSafe().fromJson(it)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            },
            listingKey = listingKey, links = linkDomain,
            onServices = featured
        )
    }

    /**
     * Besides copying the fields, refreshes any stored content item of the key's type and id with
     * the domain's partial content. If no such item is found, or the content type is any other,
     * only this record changes.
     */
    fun copyFromDomain(data: RGAdPlacementCreative) {
        when (data.contentKey?.contentType) {
            RGMediaContentType.movie -> {
                MovieItem.find(data.contentKey!!.contentId, null, realm)?.apply {
                    data.content?.let { details?.copy(it) }
                }
            }
            RGMediaContentType.show -> {
                Show.find(data.contentKey!!.contentId, null, realm)?.apply {
                    data.content?.let { showInfo?.copy(it) }
                }
            }
            RGMediaContentType.season -> {
                Season.find(data.contentKey!!.contentId, null, realm)?.apply {
                    data.content?.let { media?.copy(it) }
                }
            }
            RGMediaContentType.episode -> {
                Episode.find(data.contentKey!!.contentId, null, realm)?.apply {
                    data.content?.let { media?.copy(it) }
                }
            }
            else -> {
            }
        }
        id = data.id
        name = data.campaignName
        sortOrder = data.campaignId
        priority = data.advertiserId
        creativeType = data.adCreativeTypeId.rawValue
        clickUrl = data.sourceId
        trackingUrl = data.imageOverride
        contentType = data.contentKey?.contentType?.rawValue?.let { it }
        contentId = data.contentKey?.contentId?.let { it }
        listingType = data.listingKey?.listingType?.let { it }
        listingId = data.listingKey?.listingIdentifier?.let { it }
        linkUrl = data.links?.android?.let { it }
        secondaryLinkUrl = data.links?.web?.let { it }
        featured = data.onServices
        partialJson = try {
            data.content?.let {
                it
                    .moshi.adapter(RGContentPartial::class.java)
                    .nullSafe().toJson(it)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
    }

    /**
     * Throws ClassCastException when given anything other than an RGAdPlacementCreative.
     */
    override fun applyDomain(data: Any) = copyFromDomain(data as RGAdPlacementCreative)

    /** toDomain under the name the details presenter calls it by. */
    fun toCreative(): RGAdPlacementCreative = toDomain()
}
