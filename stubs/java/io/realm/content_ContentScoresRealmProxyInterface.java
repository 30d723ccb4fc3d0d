// Stand-in for the accessor interface that Realm's annotation processor generates for a model class (here for
// app.content.ContentScores, under the name the tree gives it): its accessors, as the model implements them.
package io.realm;

public interface content_ContentScoresRealmProxyInterface {
    String getContentKey();
    double getImdbRating();
    int getCriticsRating();
    int getAudienceRating();
    double getContentScore();
    int getReelgoodRank();
    double getStreamability();
    String getScoreBreakdownText();
    String getRanksJson();
    void setContentKey(String k);
    void setImdbRating(double r);
    void setCriticsRating(int i);
    void setAudienceRating(int i2);
    void setContentScore(double s);
    void setReelgoodRank(int j);
    void setStreamability(double s);
    void setScoreBreakdownText(String id);
    void setRanksJson(String js);
}
