package com.brisavo.reelgood.ui.subclasses

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification.NotificationCenter

/**
 * Receives the share chooser's answer (the app the user picked to share the search party link)
 * and tells the share onboarding step through USER_DID_SELECT_SHARE_TARGET.
 */
class ShareIntentBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val chosen: Any? = intent.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT)
        NotificationCenter.shared.postNotification(
            this,
            NotificationCenter.NotificationType.USER_DID_SELECT_SHARE_TARGET,
            chosen
        )
    }
}
