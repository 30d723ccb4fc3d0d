/*
 * Stores an ad placement as a Realm record holding an ordered list of multi-creatives, rebuilt
 * from the domain RGAdData each time applyDomain runs.
 */
package app.ads

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdData
import app.filter.ObjectFactory
import app.filter.RealmCreator
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AdPlacement : RealmObject(), AdDomainRecord {
    companion object : ObjectFactory<AdPlacement, Any> {
        override fun create(): AdPlacement {
            return AdPlacement()
        }
    }

    @PrimaryKey
    override var primaryKey = ""
    var creatives = RealmList<MultiCreative>()//creative details

    override fun applyDomain(data: Any) {
        val rgAdPlacement = data as RGAdData

        // The list is rebuilt from scratch, so its order follows the domain list, and a null
        // domain list leaves it empty.
        creatives.clear()
        rgAdPlacement.creatives?.also { multi ->
            creatives.addAll(multi.mapNotNull {
                // multi-creative and its creative share a key built from the creative id
                val pKey = "pKey-${it.creative.id})"
                val placementRealm = realm
                RealmCreator.findOrCreate(
                    MultiCreative::class.java, MultiCreative,
                    pKey, it, realm = placementRealm
                )?.apply {
                    // If the found or created multi-creative has no creative linked, one is found
                    // or created under the same key and in the same Realm.
                    if (creative == null) {
                        creative = RealmCreator.findOrCreate(
                            AdCreative::class.java, AdCreative, pKey,
                            it.creative, realm = placementRealm
                        )
                    }
                }
            })
        }
    }
}
