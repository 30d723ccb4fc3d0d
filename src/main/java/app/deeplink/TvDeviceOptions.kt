package app.deeplink

import app.content.MediaTitle
import app.details.PlayOnTvTarget
import app.event.CardPlacement
import app.popup.PopupFragment2
import cast.CastDevice
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType

/**
 * The TV picker's rows for [media]: one group per device, in order, holding every way to play the
 * title on that device; a tap is tracked with [contentType], [rgId] and [option], and a chosen
 * source and platform go to [target] with the device (CastDeviceOptionsMapper does the mapping).
 */
@Suppress("UNCHECKED_CAST")
fun RGRouter.ModalPresenter.tvOptions(
    devices: List<CastDevice>,
    media: MediaTitle,
    contentType: RGMediaContentType,
    rgId: String,
    option: CardPlacement,
    target: PlayOnTvTarget
): List<PopupFragment2.Config.Item> =
    CastDeviceOptionsMapper(this, media, contentType, rgId, option, target).apply(devices) as List<PopupFragment2.Config.Item>
