// Stand-in for the accessor interface that Realm's annotation processor generates for a model class (here for
// app.content.MediaTitle, under the name the tree gives it): its accessors, as the model implements them.
// Model-typed getters return Object here and the four setters taking a model type are left out
// (setAdPlacement, setAdMetadata, setDetails, setTrailer): a stand-in compiled beside the app can't name app
// classes that may not compile yet.
package io.realm;

public interface content_MediaTitleRealmProxyInterface {
    void setSelected(boolean value);
    void setExternalIdRaw(String externalId);
    RealmList getFeaturedServices();
    void setTracking(boolean value);
    void setContentTypeRaw(String value);
    boolean isWatched();
    void setSortIndex(int value);
    int getReleaseYear();
    String getTagline();
    void setOnRentPurchase(boolean value);
    String getContentTypeRaw();
    RealmList getPeople();
    void setTagSlugs(RealmList tagSlugs);
    boolean hasAds();
    RealmList getRentSources();
    boolean isOnRentPurchase();
    void setRentSources(RealmList rentSources);
    int getUserRatingValue();
    RealmList getTagSlugs();
    void setFeaturedServices(RealmList featuredServices);
    boolean isOnPlayer();
    void setSlug(String slug);
    void setGenreIds(RealmList genreIds);
    Object getDetails();
    boolean isOnFree();
    RealmList getSimilarTitles();
    String getSlug();
    Object getTrailer();
    void setLoaded(boolean loaded);
    void setReleaseYear(int releaseYear);
    boolean isWatchlisted();
    void setTaglineRaw(String value);
    boolean isSelected();
    void setPrimaryKeyRaw(String value);
    void setHasAds(boolean value);
    String getPrimaryKey();
    void setOnPlayer(boolean value);
    void setWatched(boolean value);
    String getClassification();
    RealmList getSources();
    Object getAdMetadata();
    void setTitle(String title);
    boolean isTracking();
    RealmList getBuySources();
    void setWatchlisted(boolean value);
    boolean isPending();
    void setUserRatingValue(int value);
    void setPending(boolean value);
    Object getAdPlacement();
    String getReleasedOn();
    void setOnFree(boolean value);
    void setReleasedOn(String date);
    void setClassification(String classification);
    String getTitle();
    boolean isLoaded();
    void setPeople(RealmList value);
    RealmList getGenreIds();
    String getOverview();
    String getExternalId();
    void setSources(RealmList sources);
    int getSortIndex();
    void setBuySources(RealmList buySources);
    void setOverview(String overview);
    void setSimilarTitles(RealmList similarTitles);
}
