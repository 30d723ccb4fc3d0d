// Stand-in for the accessor interface that Realm's annotation processor generates for a model class (here for
// app.content.Title, under the name the tree gives it): its accessors, as the model implements them.
package io.realm;

public interface content_TitleRealmProxyInterface {
    String getTitleId();
    String getTitleKey();
    String getTitleName();
    RealmList getStores();
    void setTitleId(String id);
    void setTitleKey(String key);
    void setTitleName(String name);
    void setStores(RealmList thing);
}
