/*
 * Maps four card placements to their snake_case labels, exposed by value and getValue(), such as
 * detailsPlayOn to "details_play_on".
 */
package app.event;

public enum CardPlacement {
    episodeCard("episode_card"),
    detailsPlayOn("details_play_on"),
    adPlacementQuad("ad_placement_quad"),
    adPlacementPromotedButton("ad_placement_promoted_button");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    CardPlacement(String value) {
        this.value = value;
    }
}
