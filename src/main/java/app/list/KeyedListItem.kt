package app.list

/**
 * The key of a list row as Kotlin rows override it (`override val key`); ListItem (Java) extends
 * this, so Java rows keep overriding getKey().
 */
abstract class KeyedListItem {
    /**
     * Its hashCode must equal a ViewHolderFactory key's hashCode for that factory to be chosen.
     */
    abstract val key: String
}
