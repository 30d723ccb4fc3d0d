package com.brisavo.reelgood.services

import app.util2.AppUtils.Companion.trackMixpanelEvent
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.Optional
import app.event.UiEvent
import app.model.DeeplinkType as NotificationType
import app.browse.PushNotifications
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.MainActivity
import java.lang.reflect.Field
import java.net.URLEncoder
import kotlin.random.Random

class RGFirebaseMessagingService : FirebaseMessagingService() {
	/**
	 * Firebase messaging services can be split up, use this to add as required.
	 */
	val services: List<FirebaseMessagingService> = emptyList()

	override fun onMessageReceived(message: RemoteMessage) {
		var didDisplay = false
		// This yields true only once a notification is built. A missing "type", or one matching no
		// segment, leaves didDisplay false.
		didDisplay = didDisplay || (message.data["type"]?.let { type ->
			NotificationType.values().find { it.segment == type }?.let {
				// Movies, shows and episodes have their own channels; every other type, season
				// included, uses the alerts channel.
				val channelId = when (it) {
					NotificationType.movie -> "com.brisavo.reelgood.movies"
					NotificationType.show -> "com.brisavo.reelgood.shows"
					NotificationType.episode -> "com.brisavo.reelgood.episodes"
					else -> "com.brisavo.reelgood.alerts"
				}
				val pathKeys = listOf("id", "season", "episode", "optionalId", "optional_id")
				// Path segments follow the order of pathKeys and skip absent keys, so id=42 with
				// season=3 gives "42/3".
				val pathParamsString = pathKeys.mapNotNull {
					message.data[it]
				}.joinToString("/")
				// Every other entry becomes a query parameter, including type, title and message.
				val queryParams = message.data.filterKeys {
					!pathKeys.contains(it)
				}
				// Values are URL-encoded. When there are no entries the string stays empty, so no
				// bare "?" is added.
				val queryParamsString = queryParams
					.map { "${it.key}=${URLEncoder.encode(it.value.toString(), "utf-8")}" }
					.joinToString("&")
					.let { if (it.isNotEmpty()) "?$it" else it }
				val intent = Intent(this, MainActivity::class.java).apply {
					data = Uri.parse(
						"notification://${it.segment}${if (pathParamsString.isNotEmpty()) "/$pathParamsString" else ""}$queryParamsString"
					)
					// NEW_TASK together with CLEAR_TASK replaces any existing task, so a tap
					// starts MainActivity fresh.
					flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
				}
				// PendingIntent matching compares the intent's data URI. A different URI gets its
				// own intent, while an identical one is updated in place. FLAG_IMMUTABLE exists
				// only from API 23, which is why it is behind the version check.
				val pendingIntent = PendingIntent.getActivity(
					this, 0, intent,
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
					} else {
						PendingIntent.FLAG_UPDATE_CURRENT
					}
				)
				NotificationCompat.Builder(this, channelId).apply {
					setContentTitle(message.data["title"] ?:
						resources.getText(R.string.app_name))
					// The text prefers "message" and falls back to "mp_message"; it stays null if
					// neither is present.
					setContentText(message.data["message"] ?:
						message.data["mp_message"])
					setSmallIcon(R.drawable.rg_icon)
					setColor(ResourcesCompat.getColor(resources, R.color.reelgoodGreen, null))
					setChannelId(channelId)
					setAutoCancel(true)
					setContentIntent(pendingIntent)
				}.build().also { notification ->
					val mixpanelId = message.data["id"]
					// Episode and season are filled only for their own types and are otherwise
					// empty strings. They can be null when the type matches but the key is
					// missing.
					val mixpanelEpisode = if (it == NotificationType.episode) message.data["episode"] else ""
					val mixpanelSeason = if (it == NotificationType.season) message.data["season"] else ""
					UiEvent.ServeNotification(it.segment, mixpanelId, mixpanelEpisode, mixpanelSeason, queryParams.toMap()).trackMixpanelEvent()
					// A random id keeps each notification separate instead of replacing an earlier
					// one. If the manager is null nothing is shown, yet the event is already
					// logged and true is still returned.
					PushNotifications.notificationManager?.notify(Random.nextInt(), notification)
				}
				return@let true
			}
		} ?: false)

		// Delegates only receive messages this service did not display.
		if (!didDisplay) {
			invokeOnServices {
				it.onMessageReceived(message)
			}
		}
	}

	override fun onNewToken(token: String) {
		invokeOnServices {
			it.onNewToken(token)
		}
		PushNotifications.deviceToken.accept(Optional(token))
		PushNotifications.refreshNotificationsEnabled()
	}

	/**
	 * Points each delegate service's base context at this service, searching up its class
	 * hierarchy for the field, before running [block] on it.
	 */
	private fun invokeOnServices(block: (FirebaseMessagingService) -> Unit) {
		services.forEach { service ->
			var baseField: Field? = try {
				service::class.java.getDeclaredField("mBase")
			} catch (e: NoSuchFieldException) {
				null
			}
			// The search starts at the superclass because the concrete class was already checked,
			// and it stops at the first match.
			var currentClass: Class<*>? = service::class.java.superclass
			while (baseField == null && currentClass != null) {
				baseField = try {
					currentClass.getDeclaredField("mBase")
				} catch (e: NoSuchFieldException) {
					null
				}
				currentClass = currentClass.superclass
			}
			// If no mBase field exists, the delegate keeps its own context. An access failure is
			// ignored.
			baseField?.apply {
				isAccessible = true
				try {
					set(service, this@RGFirebaseMessagingService)
				} catch (e: IllegalAccessException) {
					// Suppress silently
				}
			}
			// The block runs whether or not the base context was set.
			block(service)
		}
	}

	override fun onDeletedMessages() {
		invokeOnServices {
			it.onDeletedMessages()
		}
	}

	override fun onMessageSent(msgId: String) {
		invokeOnServices {
			it.onMessageSent(msgId)
		}
	}

	override fun onSendError(msgId: String, exception: Exception) {
		invokeOnServices {
			it.onSendError(msgId, exception)
		}
	}
}
