/*
 * Turns enum values into display strings: describeProviderType and describeChannel map each listed
 * constant to a fixed English label and throw NoWhenBranchMatchedException for anything else.
 * defaultChannels supplies the channel list, and SwitchMaps numbers the content kinds.
 */
package app.catalog;

import app.util.AppUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Labels {
    /** How the filter labels number the collection content kinds: 1 both, 2 movie, 3 show. */
    public static final class SwitchMaps {
        public static final int[] contentKindMap = new int[com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind.values().length];

        static {
            contentKindMap[com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind.both.ordinal()] = 1;
            contentKindMap[com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind.movie.ordinal()] = 2;
            contentKindMap[com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind.show.ordinal()] = 3;
        }
    }

    // MessageChannels
    public static final List<MessageChannel> defaultChannels(MessageChannel.Companion companion) {
        // The list holds email then push, in that order.
        return AppUtils.listOfElements(new MessageChannel[]{MessageChannel.email, MessageChannel.push});
    }

    public static final String describeProviderType(AvailabilityType type) {

        String label;
        // A null type fails here with NullPointerException, because switching on an enum calls
        // ordinal(); any constant not listed reaches the default branch.
        switch (type) {

            case purchase:
                label = "Purchase";
                break;

            case free:
                label = "Free";
                break;
            case subscription:
                label = "Subscription";
                break;

            case tvEverywhere:
                label = "TV Everywhere";
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        return label;
    }


    public static final String describeChannel(MessageChannel channel) {

        // Rejects null before the switch, so a null channel raises the Kotlin null-check exception
        // naming the receiver instead of a NullPointerException from the switch.
        Intrinsics.checkNotNullParameter(channel, "<this>");
        String label;
        switch (channel) {

            case email:
                label = "Email";
                break;

            case push:
                label = "Push";
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        return label;
    }
}
