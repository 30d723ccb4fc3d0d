/*
 * Stores a trailer or video link as a Realm record keyed by linkId. It is filled from a decoded
 * JSON map and turned into a playable Uri for two video sites.
 */
package app.content;

import android.net.Uri;

import io.realm.RealmObject;
import io.realm.content_VideoLinkRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class VideoLink extends RealmObject implements content_VideoLinkRealmProxyInterface {
    @io.realm.annotations.PrimaryKey
    @io.realm.annotations.RealmField("_pKey")
    public String linkId;
    public String site;
    public String siteKey;
    public String url;

    /**
     * Each key is applied only when present with the accepted type; otherwise the field keeps its
     * value, which is "" on a new object.
     */
    public final void populateFromMap(Map<String, ? extends Object> map) {
        Object o = map.get("site");
        String av = null;
        if(o instanceof String) {
            av = (String) o;
        }
        if (av != null) {
            this.setSite(av);
        }

        Object o3 = map.get("key");
        String d2 = null;
        if(o3 instanceof String) {
            d2 = (String) o3;
        }
        if (d2 != null) {
            this.setSiteKey(d2);
        }

        // The key may also arrive as a number
        Object o4 = map.get("key");
        Integer numericKey = null;
        if(o4 instanceof Integer) numericKey = (Integer) o4;
        if (numericKey != null) {
            String av2 = String.valueOf(numericKey.intValue());
            Intrinsics.checkNotNullParameter(av2, "<set-?>");
            this.setSiteKey(av2);
        }

        Object o5 = map.get("url");
        String rv = null;
        if(o5 instanceof String) {
            rv = (String) o5;
        }
        if (rv != null) {
            this.setUrl(rv);
        }
    }

    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        this.setLinkId("");
        this.setSite("");
        this.setSiteKey("");
        this.setUrl("");
    }

    // Get methods
    @Override
    public String getLinkId() {
        return linkId;
    }

    @Override
    public String getSite() {
        return this.site;
    }

    @Override
    public String getSiteKey() {
        return this.siteKey;
    }

    @Override
    public String getUrl() {
        return this.url;
    }
    // Set methods
    @Override
    public void setLinkId(String av) {
        linkId = av;
    }

    @Override
    public void setUrl(String r6) {
        url = r6;
    }

    @Override
    public void setSite(String r3) {
        site = r3;
    }

    @Override
    public void setSiteKey(String svk) {
        siteKey = svk;
    }

    /**
     * Matches site exactly and case-sensitively. "youtube" appends siteKey to the YouTube watch
     * prefix, "vimeo" appends it to the Vimeo site root, and any other value, including "YouTube",
     * returns null, so callers must handle a null Uri. An empty siteKey still yields a Uri holding
     * just the prefix.
     */
    public final Uri buildWatchUri() {
        String site = this.getSite();
        String area;
        String base;
        if (Intrinsics.areEqual(site, "youtube")) {
            area = getSiteKey();
            base = "https://youtube.com/watch?v=";
        } else {
            if (!Intrinsics.areEqual(site, "vimeo")) return null;
            area = getSiteKey();
            base = "https://vimeo.com/";
        }
        return Uri.parse(Intrinsics.stringPlus(base, area));
    }

    /** The video site ("youtube", "vimeo"), as the trailer actions read it. */
    public String getSource() {
        return getSite();
    }

    /** The video's id on its site. */
    public String getVideoId() {
        return getSiteKey();
    }
}
