/*
 * Turns a list of cast devices into popup group items, one per device in input order, so the
 * caller can offer playback options per device. apply receives the list as Object under the RxJava
 * Function contract. It wraps each CastDevice's name with a share action and a child list from
 * PlaybackOptions.buildAllOptions, then returns the new list. The captured fields are fixed at
 * construction and shared by every device's callbacks; only the device changes from item to item.
 */
package app.deeplink;

import app.content.MediaTitle;
import app.event.CardPlacement;
import app.popup.PopupFragment2.Config.Item;

import cast.CastDevice;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CastDeviceOptionsMapper implements io.reactivex.functions.Function {
    public final RGRouter.ModalPresenter config;
    public final Function3 deviceSourcePlatformSelection;
    public final RGMediaContentType contentType;
    public final MediaTitle media;
    public final CardPlacement option;
    public final String rgId;

    public CastDeviceOptionsMapper(RGRouter.ModalPresenter config, MediaTitle media, RGMediaContentType contentType, String rgId, CardPlacement option, Function3 deviceSourcePlatformSelection) {
        this.config = config;
        this.media = media;
        this.contentType = contentType;
        this.rgId = rgId;
        this.option = option;
        this.deviceSourcePlatformSelection = deviceSourcePlatformSelection;
    }

    @Override
    public final Object apply(Object obj) {
        List devices = (List) obj;
        // The captured values and the incoming list are all checked first, so a null fails before
        // any item is built.
        Intrinsics.checkNotNullParameter(this.config, "$this_getMediaCastDevicesOptionsConfig");
        Intrinsics.checkNotNullParameter(this.media, "$media");
        Intrinsics.checkNotNullParameter(this.contentType, "$contentType");
        Intrinsics.checkNotNullParameter(this.rgId, "$rgId");
        Intrinsics.checkNotNullParameter(this.option, "$option");
        Intrinsics.checkNotNullParameter(this.deviceSourcePlatformSelection, "$deviceSourcePlatformSelection");
        Intrinsics.checkNotNullParameter(devices, "devices");
        // Presized to the list's size when it is a Collection, otherwise to 10; an empty input
        // yields an empty list.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(devices, 10));
        for (CastDevice castDevice : (Iterable<CastDevice>) devices) {
            // The availability lookup, source share action and platform lambda are each bound to
            // this device, so its child options answer for that device alone.
            Item.GroupItem groupItem = new Item.GroupItem(castDevice.getName(), null, true, Item.Image.NoImage.INSTANCE, new ShareEventAction(this.contentType, this.rgId, this.option, castDevice), PlaybackOptions.buildAllOptions(this.config, this.media, new PlatformAvailabilityLookup(castDevice), new SourceShareEventAction(this.contentType, this.rgId, this.option, castDevice), new ServicePlatformLambda(this.deviceSourcePlatformSelection, castDevice)));
            items.add(groupItem);
        }
        return items;
    }
}
