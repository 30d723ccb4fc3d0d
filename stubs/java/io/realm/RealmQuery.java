// Stand-in for Realm Java's io.realm.RealmQuery: conditions tested against the stored objects of one class
// (fields named by Java name or @RealmField name), in insertion order.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    /** Public here: the tree calls it where it inlined Realm.where(Class). */
    public RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field f = RealmStore.field(clazz, fieldName);
        conditions.add(o -> Objects.equals(RealmStore.get(f, o), value));
        return this;
    }

    private boolean matches(Object o) {
        for (Predicate<Object> c : conditions) {
            if (!c.test(o)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        realm.checkIfValid();
        List<Object> found = RealmStore.select(clazz, this::matches, true);
        return found.isEmpty() ? null : (E) found.get(0);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>((List<E>) RealmStore.select(clazz, this::matches, false));
    }
}
