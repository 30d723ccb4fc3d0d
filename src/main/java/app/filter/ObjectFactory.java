/*
 * Makes a fresh RealmCreator; RealmInsertTask calls create once per run.
 */
package app.filter;

public interface ObjectFactory<This extends RealmCreator<Populate>, Populate> {
    This create();
}
