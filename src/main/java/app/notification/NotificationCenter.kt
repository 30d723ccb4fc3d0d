package app.notification

import app.core.RGKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.EnumMap

class NotificationCenter private constructor() {

    private val observers = EnumMap<NotificationType, ObserverList>(NotificationType::class.java)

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

    inner class Notification(val sender: Any, val id: NotificationType, val payload: Any?)

    interface Observer {
        fun onNotification(notification: Notification)
    }

    inner class ObserverList {
        val observers = ArrayList<WeakReference<Observer>>()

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

    @Synchronized
    fun addObserver(id: NotificationType, observer: Observer) {
        // A type's list is created on its first addObserver, so posting a type with no list does
        // nothing.
        observers.getOrPut(id, this::ObserverList).add(observer)
    }

    companion object {
        private var instance: NotificationCenter? = null

        @Synchronized
        fun getInstance(): NotificationCenter {
            // Created once, on first use.
            return instance ?: NotificationCenter().also { instance = it }
        }

        @JvmStatic
        val shared: NotificationCenter
            get() = getInstance()

        @JvmStatic
        fun getDefault(): NotificationCenter = getInstance()
    }
}
