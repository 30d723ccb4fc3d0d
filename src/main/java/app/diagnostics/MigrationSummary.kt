package app.diagnostics

/**
 * A utility function that returns a summary of [MigrationConfig] including the current version,
 * the version under migration and the overrides.
 *
 * @param [config] The configuration to be summarized.
 * @return Array<String>
 */
fun MigrationSummary(config: MigrationConfig): Array<String> = buildList {
    // The current version comes first and has no prefix.
    add(config.current.version)
    // Added only when a migration is pending.
    config.pending?.let { add("under-migration:${it.version}") }
    // One "@key:version" entry per override.
    addAll(
        config.overrides.map { (key, value) -> "@$key:${value.version}" }
    )
}.toTypedArray()
