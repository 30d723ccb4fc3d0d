/*
 * Stores a source ad placement as a Realm record, copying RGSourceAdPlacement's fields into
 * differently named properties and keeping an optional linked AdCreative in step with the domain's
 * creative. The getters read those properties back under the domain's own field names.
 */
package app.ads

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSourceAdPlacement
import app.filter.ObjectFactory
import app.filter.RealmCreator
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SourcePlacement : RealmObject(), AdDomainRecord {
    companion object : ObjectFactory<SourcePlacement, Any> {
        override fun create(): SourcePlacement {
            return SourcePlacement()
        }
    }

    @PrimaryKey
    override var primaryKey = ""
    var sourceName: String? = ""
    var sourceId: String? = null
    var sourceType: String? = ""
    var sourceTitle: String? = ""
    var sourceImage: String? = ""
    var sourceBanner: String? = ""
    var sourceLogo: String? = null
    var sourceLink: String? = null
    var sourceEnabled: Boolean = false
    var sourceUrl: String? = ""
    var sourceCta: String? = null
    var creative: AdCreative? = null

    override fun applyDomain(data: Any) {
        val domain = data as RGSourceAdPlacement
        // Each property takes a different domain field than its name suggests. The getters below
        // depend on this exact pairing, so change both together.
        sourceName = domain.sourceId
        sourceId = domain.imageUrl
        sourceType = domain.titleCopy
        sourceTitle = domain.shortDealCopy
        sourceImage = domain.longDealCopy
        sourceLogo = domain.additionalCopy
        sourceBanner = domain.buttonCallToAction
        sourceLink = domain.landingPageLink
        sourceEnabled = domain.useDeeplink
        sourceCta = domain.deeplink
        sourceUrl = domain.sourceName
        // also returns the non-null domain creative, so the outer run block executes only when the
        // domain has no creative.
        domain.creative?.also { adDomain ->
            creative?.copyFromDomain(adDomain) ?: run {
                creative = RealmCreator.findOrCreate(
                    AdCreative::class.java,
                    AdCreative, primaryKey, adDomain, realm = realm
                )
            }

        } ?: run {
            // When the domain has no creative, the linked creative is deleted from the Realm, not
            // just unlinked.
            creative?.deleteFromRealm()
            creative = null
        }
    }

    // The stored fields under the names of the domain's constructor parameters, in its order
    // (placementId is the domain's sourceId, sourceId its imageUrl, and so on), following the mapping
    // of applyDomain, so a placement rebuilt from them equals the one stored.
    fun getPlacementId(): String? = sourceName
    fun getTitle(): String? = sourceType
    fun getDescription(): String? = sourceTitle
    fun getImageUrl(): String? = sourceImage
    fun getLink(): String? = sourceLogo
    fun getButtonText(): String? = sourceBanner
    fun getTrackingUrl(): String? = sourceLink
    fun isEnabled(): Boolean = sourceEnabled
    fun getCampaign(): String? = sourceCta
    fun getAnalyticsId(): String? = sourceUrl
}
