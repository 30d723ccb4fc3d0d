package app.deeplink

import app.cast.CastService
import app.popup.PopupFragment2
import cast.CastDevice
import io.reactivex.functions.Function

/**
 * The devices as rows of the "Select a TV to Play On" picker: each shows the device's name and
 * model, and choosing it hands the device to action (kind 0: play the trailer on it) and closes
 * the picker. A device that can't be reached is shown unavailable.
 */
class PlaybackDevicesMapper(val action: (CastDevice) -> Any?, val kind: Int) :
    Function<List<CastDevice>, List<PopupFragment2.Config.Item>> {
    override fun apply(devices: List<CastDevice>): List<PopupFragment2.Config.Item> = devices.map { device ->
        PopupFragment2.Config.Item.ActionItem(
            CastService.INSTANCE.getDisplayName(device) ?: "",
            device.model,
            device.isReachable(),
            true,
            PopupFragment2.Config.Item.Image.DefaultImage
        ) { action(device) }
    }
}
