// Stand-in for the accessor interface that Realm's annotation processor generates for a model class (here for
// app.content.VideoLink, under the name the tree gives it): its accessors, as the model implements them.
package io.realm;

public interface content_VideoLinkRealmProxyInterface {
    String getLinkId();
    String getSite();
    String getSiteKey();
    String getUrl();
    void setLinkId(String av);
    void setUrl(String r6);
    void setSite(String r3);
    void setSiteKey(String svk);
}
