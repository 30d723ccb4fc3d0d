/*
 * Holds one content item's rating and ranking figures as a Realm record keyed by contentKey, and
 * fills them from two kinds of input. copyFromPartial takes an RGContentPartial and sets only the
 * IMDb, critics and content scores, writing 0 for any the partial lacks. populateFromMap reads a
 * decoded JSON map and, unlike copyFromPartial, keeps a field's current value whenever its key is
 * missing or holds a type the code does not accept. The instance initializer gives the text fields
 * non-null defaults, and the accessors after the setters expose the same fields under other names.
 */
package app.content;

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGContentPartial;

import io.realm.RealmObject;
import io.realm.content_ContentScoresRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public class ContentScores extends RealmObject implements content_ContentScoresRealmProxyInterface {
    @io.realm.annotations.PrimaryKey
    @io.realm.annotations.RealmField("_pKey")
    public String contentKey;
    public double imdbRating;
    public int criticsRating;
    public int audienceRating;
    public double contentScore;
    public int reelgoodRank;
    public double streamability;
    public String scoreBreakdownText;
    /**
     * JSON array text built by populateFromMap from score_breakdown.content.ranks; it stays "[]"
     * when never filled.
     */
    public String ranksJson;

    /**
     * Audience rating, rank, streamability and the breakdown fields are not touched here, so they
     * keep whatever the record already held.
     */
    public final void copyFromPartial(RGContentPartial partial) {
        Double d = partial.getImdbRating();
        this.setImdbRating(d != null ? d : 0.0);
        Integer criticsRating = partial.getRtCriticsRating();
        this.setCriticsRating(criticsRating != null ? criticsRating.intValue() : 0);
        Double contentScore = partial.getRgContentScore();
        this.setContentScore(contentScore != null ? contentScore : 0.0);
    }

    public final void populateFromMap(Map<String, ? extends Object> map) {
        // Ratings sent as decimals
        Object v = map.get("is");
        Double d_ = null;
        if (v instanceof Double) {
            d_ = (Double) v;
        }
        this.setImdbRating(d_ == null ? this.getImdbRating() : d_.doubleValue());
        Object v2 = map.get("imdb_rating");
        Double d2_ = null;
        if (v2 instanceof Double) {
            d2_ = (Double) v2;
        }
        this.setImdbRating(d2_ == null ? this.getImdbRating() : d2_.doubleValue());
        // The same ratings sent as integers
        Object v3 = map.get("is");
        Integer n_ = null;
        if (v3 instanceof Integer) {
            n_ = (Integer) v3;
        }
        Double d3_ = null;
        if (n_ == null) {} else {
            d3_ = Double.valueOf((double)n_.intValue());
        }
        this.setImdbRating(d3_ == null ? this.getImdbRating() : d3_.doubleValue());
        Object v4 = map.get("imdb_rating");
        Integer n_2 = null;
        if (v4 instanceof Integer) {
            n_2 = (Integer) v4;
        }
        Double d4 = null;
        if(n_2 == null) {} else {
            d4 = Double.valueOf((double)n_2.intValue());
        }
        this.setImdbRating(d4 == null ? this.getImdbRating() : d4.doubleValue());


        // RT Audience
        Object rtaudience = map.get("rt_audience_rating");
        Integer n_3 = null;
        if(rtaudience instanceof Integer) {
            n_3 = (Integer) rtaudience;
        }
        int typical = this.getAudienceRating();
        int n_4;
        if (n_3 == null) {
            n_4 = typical;
        } else {
            n_4 = n_3.intValue();
        }
        this.setAudienceRating(n_4);
        // RT critics
        Object rc = map.get("rt_critics_rating");
        Integer typical_ = null;
        if(rc instanceof Integer) {
            typical_ = (Integer) rc;
        }
        int typical2 = this.getCriticsRating();
        int i;
        if (typical_ == null) {
            i = typical2;
        } else {
            i = typical_.intValue();
        }
        this.setCriticsRating(i);
        // Content
        Object content = map.get("rg_content_score");
        Double rr = null;
        if(content instanceof Double) {
            rr = (Double) content;
        }
        double old = this.getContentScore();
        double contentScore;
        if (rr == null) {
            contentScore = old;
        } else {
            contentScore = rr.doubleValue();
        }
        this.setContentScore(contentScore);


        Object oReel = map.get("reelgood_scores");
        Map r = null;
        if(oReel instanceof Map) {
            r = (Map) oReel;
        }
        // Inside reelgood_scores, content and streamability accept a Double first and fall back to
        // an Integer, while reelgood_rank accepts only an Integer. For example,
        // {"rg_content_score": 71.2, "reelgood_scores": {"content": 80}} leaves contentScore at
        // 80.0.
        if (r != null) {
            Object v12 = r.get("content");
            Double d6 = null;
            if(v12 instanceof Double) {
                d6 = (Double) v12;
            }
            double d7;
            if (d6 == null) {
                Object instant = r.get("content");
                Integer contentInt = null;
                if(instant instanceof Integer) {
                    contentInt = (Integer) instant;
                }
                if (contentInt == null) {
                    d6 = null;
                } else {
                    d6 = (double)contentInt.intValue();
                }
                if (d6 == null) {
                    d7 = this.getContentScore();
                } else {
                    d7 = d6.doubleValue();
                }
            } else {
                d7 = d6.doubleValue();
            }
            this.setContentScore(d7);
            // Streamability
            Object t = r.get("streamability");
            Double d9 = null;
            if(t instanceof Double) {
                d9 = (Double) t;
            }
            double d;
            if (d9 == null) {
                Object tInt = r.get("streamability");
                Integer n = null;
                if(tInt instanceof Integer) {
                    n = (Integer) tInt;
                }
                Double fromInt;
                if (n == null) {
                    fromInt = null;
                } else {
                    fromInt = (double)n.intValue();
                }
                d = fromInt == null ? this.getStreamability() : fromInt.doubleValue();
            } else {
                d = d9.doubleValue();
            }
            this.setStreamability(d);
            // reelgoodRank
            Object rInt = r.get("reelgood_rank");
            Integer n2_ = null;
            if(rInt instanceof Integer) {
                n2_ = (Integer) rInt;
            }
            int reel;
            if (n2_ == null) {
                reel = this.getReelgoodRank();
            } else {
                reel = n2_.intValue();
            }
            this.setReelgoodRank(reel);
        }

        Object oBreakdown = map.get("score_breakdown");
        Map breakdown = null;
        if(oBreakdown instanceof Map) breakdown = (Map) oBreakdown;
        // The text and ranks are read only when score_breakdown.content is itself a map; a missing
        // or non-String text keeps the old text.
        if (breakdown != null) {
            Object oscore = breakdown.get("content");
            Map overall = null;
            if(oscore instanceof Map) overall = (Map) oscore;
            if (overall != null ) {
                Object ss = overall.get("text");
                String actualText = null;
                if(ss instanceof String) actualText = (String) ss;
                this.setScoreBreakdownText(actualText == null?this.getScoreBreakdownText():actualText);

                Object ss2 = overall.get("ranks");
                Iterable ranks = null;
                if(ss2 instanceof List) ranks = (List) ss2;
                // Each rank map is turned into its own JSON text with String.valueOf, and the
                // resulting list of strings is converted once more. Only a JSONArray result is
                // stored; otherwise ranksJson keeps its old value. An element that is not a Map
                // makes the loop throw ClassCastException, and fields set earlier in this call
                // stay changed.
                if (ranks != null) {
                    ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(ranks, 10));
                    for (Map item : (Iterable<Map>) ranks) {
                        String mapped = String.valueOf(JsonUtils.toJsonValue(item));
                        destination.add(mapped);
                    }

                    Object jsonIn = JsonUtils.toJsonValue(destination);
                    JSONArray json = null;
                    if (jsonIn instanceof JSONArray) json = (JSONArray) jsonIn;
                    if (json != null) {
                        String k = json.toString();
                        Intrinsics.checkNotNullExpressionValue(k, "it.toString()");
                        this.setRanksJson(k);
                    }
                }
            }
        }
    }

    {
        // Runs for every instance, Realm proxies included, and proxies get their object context
        // injected before the defaults are written. The defaults keep the String fields non-null,
        // and ranksJson starts as an empty JSON array.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy)this).realm$injectObjectContext();
        this.setContentKey("");
        this.setScoreBreakdownText("");
        this.setRanksJson("[]");
    }

    // getters
    @Override
    public String getContentKey() {
        return this.contentKey;
    }

    @Override
    public double getImdbRating() {
        return this.imdbRating;
    }

    @Override
    public int getCriticsRating() {
        return this.criticsRating;
    }

    @Override
    public int getAudienceRating() {
        return this.audienceRating;
    }

    @Override
    public double getContentScore() {
        return this.contentScore;
    }

    @Override
    public int getReelgoodRank() {
        return this.reelgoodRank;
    }

    @Override
    public double getStreamability() {
        return this.streamability;
    }

    @Override
    public String getScoreBreakdownText() {
        return this.scoreBreakdownText;
    }

    @Override
    public String getRanksJson() {
        return this.ranksJson;
    }

    // setters
    @Override
    public void setContentKey(String k) {
        this.contentKey = k;
    }

    @Override
    public void setImdbRating(double r) {
        this.imdbRating = r;
    }

    @Override
    public void setCriticsRating(int i) {
        this.criticsRating = i;
    }

    @Override
    public void setAudienceRating(int i2) {
        this.audienceRating = i2;
    }

    @Override
    public void setContentScore(double s) {
        this.contentScore = s;
    }

    @Override
    public void setReelgoodRank(int j) {
        this.reelgoodRank = j;
    }

    @Override
    public void setStreamability(double s) {
        this.streamability = s;
    }

    @Override
    public void setScoreBreakdownText(String id) {
        this.scoreBreakdownText = id;
    }

    @Override
    public void setRanksJson(String js) {
        this.ranksJson = js;
    }

    // The names the details screen and the mappers read the scores by.

    public double getScore() {
        // getScore reads contentScore and getUserScore reads imdbRating. None of these aliases has
        // a setter, so writes go through the setters above.
        return getContentScore();
    }

    public double getUserScore() {
        return getImdbRating();
    }

    public int getRank() {
        return getReelgoodRank();
    }

    public String getPKey() {
        return getContentKey();
    }

    public String getScoreDescription() {
        return getScoreBreakdownText();
    }

    public String getRankingsJson() {
        return getRanksJson();
    }

    /** The record as it changes (Realm's asFlowable, under its proxy accessor name). */
    public io.reactivex.Flowable<ContentScores> c5() {
        return asFlowable();
    }
}
