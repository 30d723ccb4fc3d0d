package app.event;

/**
 * The single constant maps to "rg_score_card", which getValue returns.
 */
public enum ScoreCardType {
    rgScoreCard("rg_score_card");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ScoreCardType(String value) {
        this.value = value;
    }
}
