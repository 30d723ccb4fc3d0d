package app.ads

import app.filter.RealmCreator

/**
 * An ad record stored in Realm and filled from its domain payload (RGAdData,
 * RGAdPlacementMultiCreative, RGAdPlacementCreative or RGSourceAdPlacement): populate hands the
 * payload to applyDomain, which casts it to the type it takes.
 */
interface AdDomainRecord : RealmCreator<Any> {

    fun applyDomain(data: Any)

    override fun populate(data: Any) = applyDomain(data)
}
