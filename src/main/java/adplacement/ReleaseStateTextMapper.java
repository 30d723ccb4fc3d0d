/*
 * Turns a pair of text and banner type for an ad cell into the label that is shown. For any type
 * except promotion the text passes through unchanged. For promotion it is replaced by a label for
 * how the creative's source can be accessed. The access type is looked up in
 * SourceRepository.sourcesByName by the creative's source prefix, then in that source's platforms
 * by the creative's sourceId. It falls back to subscription when either lookup misses. TitleSource
 * supplies the cell as the first argument through WeakObservables.bindWeak.
 */
package adplacement;

import app.browse.SourceRepository;
import app.catalog.AvailabilityType;
import app.catalog.SourcePlatformSettings;
import app.catalog.SourceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReleaseStateTextMapper extends Lambda implements Function2 {
    public static final ReleaseStateTextMapper INSTANCE = new ReleaseStateTextMapper();

    public ReleaseStateTextMapper() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        AdPlacementCellModel creativeCell = (AdPlacementCellModel) receiver;
        Pair pair = (Pair) value;
        Intrinsics.checkNotNullParameter(creativeCell, "$this$mapWeak");
        Intrinsics.checkNotNullParameter(pair, "$dstr$releaseStateText$type");

        // The first element is the media's primary text from TitleSource.
        String text = (String) pair.getFirst();
        if ((CellBannerType) pair.getSecond() == CellBannerType.promotion) {
            Map<String, SourceSettings> sourcesByName = SourceRepository.sourcesByName;
            String sourceKey = creativeCell.adPlacementCreative.getSourcePrefix();
            SourceSettings sourceSettings = (SourceSettings) ((LinkedHashMap<?, ?>) sourcesByName).get(sourceKey);
            AvailabilityType accessType = null;

            Map<String, SourcePlatformSettings> platforms;
            if (sourceSettings == null) {
                platforms = null;
            } else {
                platforms = sourceSettings.platforms;
            }

            if (platforms != null) {
                SourcePlatformSettings sourcePlatformSettings = platforms.get(creativeCell.adPlacementCreative.sourceId);
                if (sourcePlatformSettings != null) {
                    accessType = sourcePlatformSettings.accessType;
                }
            }

            if (accessType == null) {
                accessType = AvailabilityType.subscription;
            }

            // The label is picked by the enum's ordinal, so it follows AvailabilityType's
            // declaration order. An ordinal above 3 throws NoWhenBranchMatchedException.
            switch (accessType.ordinal()) {
                case 0:
                    text = "Free";
                    break;
                case 1:
                    text = "TV Everywhere";
                    break;
                case 2:
                    text = "Subscribe";
                    break;
                case 3:
                    text = "Rent/Buy";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return text;
    }
}
