// Stand-in for the accessor interface that Realm's annotation processor generates for a model class (here for
// app.content.Show, under the name the tree gives it): its accessors, under the short names Show.kt overrides
// (android.tsv maps them to realmGet$/realmSet$ names). Model-typed getters return Object here and the three
// setters taking a model type are left out (A1 seasons, a2 nextEpisode, f media): a stand-in compiled beside
// the app can't name app classes that may not compile yet.
package io.realm;

public interface content_ShowRealmProxyInterface {
    /** realmSet$_pKey */
    void a(String value);

    /** realmGet$_pKey */
    String b();

    /** realmGet$media */
    Object d();

    /** realmGet$seasons */
    RealmList O3();

    /** realmGet$episodeId */
    String B1();

    /** realmSet$episodeId */
    void E3(String value);

    /** realmSet$hasNew */
    void C3(boolean value);

    /** realmGet$hasNew */
    boolean C4();

    /** realmGet$returningOn */
    String G3();

    /** realmSet$returningOn */
    void s4(String value);

    /** realmGet$nextEpisode */
    Object L4();

    /** realmSet$completed */
    void U1(boolean value);

    /** realmGet$completed */
    boolean z4();

    /** realmGet$unwatchedCount */
    int Y4();

    /** realmSet$unwatchedCount */
    void p3(int value);
}
