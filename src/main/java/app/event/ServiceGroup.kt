package app.event

/**
 * The group an add-all click covers: one section of the service selector (by its id) or the
 * services installed on the device. Analytics send value.
 */
sealed class ServiceGroup(@JvmField val value: String) {
    class Section(id: String) : ServiceGroup(id)

    object Installed : ServiceGroup("installed")

    override fun toString(): String = value

    companion object {
        @JvmField
        val INSTALLED: ServiceGroup = Installed
    }
}
