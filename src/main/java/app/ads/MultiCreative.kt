/*
 * Realm record pairing one AdCreative with the position hint from the domain multi-creative;
 * applyDomain refreshes both.
 */
package app.ads

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementMultiCreative
import app.filter.ObjectFactory
import app.filter.RealmCreator
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MultiCreative : RealmObject(), AdDomainRecord {
    companion object : ObjectFactory<MultiCreative, Any> {
        override fun create(): MultiCreative {
            return MultiCreative()
        }
    }

    @PrimaryKey
    override var primaryKey = ""

    var creative: AdCreative? = null
    var label: String? = null

    override fun applyDomain(data: Any) {
        val rgData = data as RGAdPlacementMultiCreative
        // Only updates a creative that is already linked. With none, nothing is created here and
        // the creative data is skipped.
        creative?.copyFromDomain(rgData.creative)
        label = rgData.positionHint

    }

    /** The position hint that the domain multi-creative carries beside its creative. */
    fun getKey(): String? = label
}
