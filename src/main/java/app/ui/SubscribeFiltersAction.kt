/*
 * Handles a tap on the filter popup's Set button: when the pending changes map has a value, it
 * posts the swipe filters notification, merges every option's changes into one, passes that to the
 * config's commit, and dismisses the popup. With no value in filtersSubject nothing happens.
 */
package app.ui

import app.filter2.Option
import app.notification.NotificationCenter

object SubscribeFiltersAction : Function2<SwipeFilterFragment, Unit, Unit> {
    override fun invoke(fragment: SwipeFilterFragment, it: Unit) {
        // The values follow the map's order, which is insertion order for the relay's
        // LinkedHashMap.
        fragment.filtersSubject.value?.values?.let { filters ->

            NotificationCenter.instance
                .postNotification(
                    fragment,
                    NotificationCenter.NotificationType.USER_DID_SET_SWIPE_FILTERS,
                    null
                )

            // Merge the changes of every option into one
            filters.fold(
                Option.Changes(
                    listOf(),
                    listOf(),
                    listOf())
            ) { acc, v ->
                Option.Changes(
                    acc.setFilters + v.setFilters,
                    acc.removeFilters + v.removeFilters,
                    listOf()
                )
            }.let { changes ->
                fragment.configSubject.value?.commit?.invoke(changes)
            }

            // The popup is dismissed even when no config has been pushed and nothing was
            // committed.
            fragment.dismiss(null)
        }
    }
}
