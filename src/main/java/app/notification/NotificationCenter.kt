package app.notification

import app.core.RGKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.EnumMap

class NotificationCenter private constructor() {

    private val observers = EnumMap<NotificationType, ObserverList>(NotificationType::class.java)

    /** The observer lists by id, for Java callers (center.observerGroups). */
    @JvmField val observerGroups: Map<NotificationType, ObserverGroup> = observers

    enum class NotificationType {
        MEDIA_STATE_DID_CHANGE,
        USER_AUTH_DID_CHANGE_REGION,
        USER_NAME_IS_EMPTY,
        USER_DID_SET_SWIPE_FILTERS,
        USER_DID_SELECT_SHARE_TARGET,
        OPEN_PLAYSTORE_PAGE,
		PLATFORM_NOT_SUPPORTED,
		PLATFORM_FALLBACK_USED,
    }

    inner class Notification(val sender: Any, val id: NotificationType, val payload: Any?) {
        /** The id under the name Java callers read as a field. */
        @JvmField val type: NotificationType = id
    }

    /** The notification as Java observers read it (fields sender, id, payload). */
    class Notification2(@JvmField val sender: Any, @JvmField val id: NotificationType, @JvmField val payload: Any?)

    /** The ids under their other name (NotificationCenter.Name.X). */
    object Name {
        @JvmField val MEDIA_STATE_DID_CHANGE = NotificationType.MEDIA_STATE_DID_CHANGE
        @JvmField val USER_AUTH_DID_CHANGE_REGION = NotificationType.USER_AUTH_DID_CHANGE_REGION
        @JvmField val USER_NAME_IS_EMPTY = NotificationType.USER_NAME_IS_EMPTY
        @JvmField val USER_DID_SET_SWIPE_FILTERS = NotificationType.USER_DID_SET_SWIPE_FILTERS
        @JvmField val USER_DID_SELECT_SHARE_TARGET = NotificationType.USER_DID_SELECT_SHARE_TARGET
        @JvmField val OPEN_PLAYSTORE_PAGE = NotificationType.OPEN_PLAYSTORE_PAGE
        @JvmField val PLATFORM_NOT_SUPPORTED = NotificationType.PLATFORM_NOT_SUPPORTED
        @JvmField val PLATFORM_FALLBACK_USED = NotificationType.PLATFORM_FALLBACK_USED
    }

    interface Observer {
        fun onNotification(notification: Notification) =
            onNotification(Notification2(notification.sender, notification.id, notification.payload))

        /** Observers that take the notification as Notification2 override this one. */
        fun onNotification(notification: Notification2) {}
    }

    /** An observer list under the name Java callers use (field observers). */
    open inner class ObserverGroup {
        @JvmField val observers = ArrayList<WeakReference<Observer>>()
    }

    inner class ObserverList : ObserverGroup() {

        @Synchronized
        fun add(observer: Observer) {
            synchronized(this) {
                if (!observers.contains(WeakReference(observer))) {
                    observers.add(WeakReference(observer))
                }
            }
        }

    }

    @Synchronized
    fun postNotification(notificationPoster: Any, id: NotificationType, payload: Any?) {
        // Find all observers for this notification
        observers[id]?.let { observerList ->
            // Deliver on the main dispatcher
			val scope = RGKit.scope ?: return
            // Delivery is asynchronous on the main thread, after postNotification has returned. If
            // RGKit.scope is null, nothing is delivered.
            scope.launch(Dispatchers.Main) {
                val notification = Notification(notificationPoster, id, payload)
				// Observers are called while this list's lock is held, so an add() for the same
				// type waits until delivery finishes.
				synchronized(observerList) {
					val observers: List<Observer>
					synchronized(observerList) {
						// Observers that have been garbage-collected are skipped here, but their
						// cleared references stay in the list.
						observers = observerList.observers.mapNotNull {
							it.get()
						}
					}

					observers.forEach { observer ->
						observer.onNotification(notification)
					}
				}
            }
        }
    }

    /** postNotification under its other name. */
    fun post(notificationPoster: Any, id: NotificationType, payload: Any?) =
        postNotification(notificationPoster, id, payload)

    /** addObserver under its other name. */
    fun observe(id: NotificationType, observer: Observer) = addObserver(id, observer)

    @Synchronized
    fun addObserver(id: NotificationType, observer: Observer) {
        // A type's list is created on its first addObserver, so posting a type with no list does
        // nothing.
        observers.getOrPut(id, this::ObserverList).add(observer)
    }

    companion object {
        private var created: NotificationCenter? = null

        @Synchronized
        fun getInstance(): NotificationCenter {
            // Created once, on first use.
            return created ?: NotificationCenter().also { created = it }
        }

        @JvmStatic
        val shared: NotificationCenter
            get() = getInstance()

        /** The shared center under its other name (Kotlin callers: NotificationCenter.instance). */
        val instance: NotificationCenter
            @JvmName("instance") get() = getInstance()

        @JvmStatic
        fun getDefault(): NotificationCenter = getInstance()
    }
}
