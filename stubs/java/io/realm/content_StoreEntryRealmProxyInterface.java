// Stand-in for the accessor interface that Realm's annotation processor generates for a model class (here for
// app.content.StoreEntry, under the name the tree gives it): its accessors, as the model implements them.
package io.realm;

public interface content_StoreEntryRealmProxyInterface {
    String getStoreName();
    String getDisplayName();
    String getPackageName();
    String getWebUrl();
    String getStoreUrl();
    String getImageUrl();
    String getDeepLink();
    String getRegion();
    int getStoreId();
    String getSubtitle();
    String getAvailabilityLabel();
    double getPrice();
    double getDiscount();
    double getListPrice();
    double getRating();
    void setStoreName(String s);
    void setDisplayName(String s);
    void setPackageName(String s);
    void setWebUrl(String s);
    void setStoreUrl(String s);
    void setImageUrl(String s);
    void setDeepLink(String s);
    void setRegion(String s);
    void setStoreId(int i);
    void setSubtitle(String s);
    void setAvailabilityLabel(String s);
    void setPrice(double d);
    void setDiscount(double d);
    void setListPrice(double d);
    void setRating(double d);
}
