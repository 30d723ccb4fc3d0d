package app.realmaccess

/**
 * The Realm file's size figures reported with every Mixpanel event (realm_total_bytes,
 * realm_used_bytes, realm_percentage_used, realm_did_compact); null until a compaction check has
 * filled them in.
 */
object RealmStats {
    @JvmField var totalBytes: Long? = null

    @JvmField var usedBytes: Long? = null

    @JvmField var percentageUsed: Double? = null

    @JvmField var didCompact: Boolean? = null
}
