package app.util2

import android.net.Uri
import app.browse.collection.SourceSettings
import app.catalog.AvailabilityType
import app.catalog.SourcePlatformSettings
import app.content.MediaTitle
import app.content.Title
import app.content.VideoLink
import app.dispatch.ViewController
import io.realm.Realm
import java.lang.ref.WeakReference
import realmaccess.RealmProvider

// Members that AppUtils reads under other names than their classes give them.

/** The selected services. */
internal val SourceSettings.newSources: List<String>
    get() = selectedSources

internal val ViewController.parentReference: WeakReference<ViewController>?
    get() = parentRef

/** A saved title is one on the watchlist. */
internal val MediaTitle.isSaved: Boolean
    get() = isWatchlisted

/** The title's rent and buy sources. */
internal val MediaTitle.purchaseOptions: List<Title>
    get() = rentBuyTitles

/** The title holds no per-source streaming entries (only its rent and buy sources). */
internal val MediaTitle.streamingOptions: List<Title>
    get() = emptyList()

/** Opens the option's store entry for the platform (see Title.openMatchingStore). */
internal fun Title.select(source: String, platformId: String?) = openMatchingStore(source, platformId)

/** The link the title's content is opened with: its trailer. */
internal val MediaTitle.preferredLink: VideoLink?
    get() = trailer

internal val VideoLink.watchUri: Uri?
    get() = buildWatchUri()

internal val VideoLink.platformKey: String?
    get() = siteKey

internal val VideoLink.source: String?
    get() = site

/** The calling thread's Realm (see RealmProvider.getRealm). */
internal fun RealmProvider.realm(): Realm = getRealm()

internal val SourcePlatformSettings.id: String?
    get() = key

internal val SourcePlatformSettings.availability: AvailabilityType?
    get() = accessType
