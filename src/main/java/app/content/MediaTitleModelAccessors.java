package app.content;

import app.ads.AdPlacement;
import app.ads.SourcePlacement;

/**
 * The accessors of MediaTitle's Realm record that take model types, which the io.realm stand-in's
 * proxy interface leaves out, and getExternalIdentifier, the external id under a second name.
 */
public interface MediaTitleModelAccessors {
    void setAdPlacement(SourcePlacement placement);

    void setAdMetadata(AdPlacement metadata);

    void setDetails(ContentScores scores);

    void setTrailer(VideoLink trailer);

    String getExternalIdentifier();
}
