// Part of the Realm stand-in (no such class in Realm Java): the process-wide in-memory store behind
// io.realm.Realm. Tables hold the model instances themselves, per model class, in insertion order; a field
// is stored when its type is one Realm stores (primitives, boxed, String, Date, byte[], models, RealmList)
// and it is neither static, transient nor @Ignore. Queries name fields by Java name or @RealmField name.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

final class RealmStore {
    /** Held by the thread whose Realm is in a write transaction. */
    static final ReentrantLock WRITE = new ReentrantLock();

    private static final Map<Class<?>, List<Object>> TABLES = new LinkedHashMap<>();
    private static final Set<Object> MANAGED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Class<?>, Schema> SCHEMAS = new ConcurrentHashMap<>();
    private static final List<Watch> WATCHES = new CopyOnWriteArrayList<>();

    private RealmStore() {
    }

    // ---------------------------------------------------------------- schema (by reflection)

    static final class Schema {
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        Schema(Class<?> type) {
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || !storable(f.getType())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.putIfAbsent(f.getName(), f);
                    RealmField renamed = f.getAnnotation(RealmField.class);
                    if (renamed != null) {
                        String name = renamed.value().isEmpty() ? renamed.name() : renamed.value();
                        if (!name.isEmpty()) {
                            byName.put(name, f);
                        }
                    }
                    // Only the first @PrimaryKey field found while walking the class and its
                    // superclasses counts here, unlike Realm, whose annotation processor rejects a
                    // model with more than one.
                    if (primaryKey == null && f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
        }
    }

    private static boolean storable(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Boolean.class || t == Byte.class || t == Short.class
                || t == Integer.class || t == Long.class || t == Float.class || t == Double.class
                || t == Character.class || t == Date.class || t == byte[].class
                || RealmModel.class.isAssignableFrom(t) || RealmList.class.isAssignableFrom(t);
    }

    static Schema schema(Class<?> type) {
        return SCHEMAS.computeIfAbsent(type, Schema::new);
    }

    static Field field(Class<?> type, String name) {
        Field f = schema(type).byName.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + type.getSimpleName() + "'.");
        }
        return f;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + type.getName(), e);
        }
    }

    // ---------------------------------------------------------------- tables

    private static List<Object> table(Class<?> type) {
        return TABLES.computeIfAbsent(type, k -> new ArrayList<>());
    }

    static synchronized boolean isManaged(Object o) {
        return o != null && MANAGED.contains(o);
    }

    static synchronized List<Object> select(Class<?> type, Predicate<Object> test, boolean firstOnly) {
        List<Object> out = new ArrayList<>();
        List<Object> rows = TABLES.get(type);
        if (rows != null) {
            for (Object o : rows) {
                if (test.test(o)) {
                    out.add(o);
                    if (firstOnly) {
                        break;
                    }
                }
            }
        }
        return out;
    }

    private static Object findByKey(Class<?> type, Field key, Object value) {
        List<Object> rows = TABLES.get(type);
        if (rows != null) {
            for (Object o : rows) {
                if (Objects.equals(get(key, o), value)) {
                    return o;
                }
            }
        }
        return null;
    }

    private static void add(Object o) {
        table(o.getClass()).add(o);
        MANAGED.add(o);
        if (o instanceof RealmObject) {
            ((RealmObject) o).realm$deleted = false;
        }
    }

    static synchronized <E> E create(Class<E> type, Object primaryKeyValue) {
        Field key = schema(type).primaryKey;
        if (key == null) {
            throw new IllegalStateException(type.getSimpleName() + " has no primary key.");
        }
        if (findByKey(type, key, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue + " .");
        }
        E created = newInstance(type);
        set(key, created, primaryKeyValue);
        adopt(created, new IdentityHashMap<>());
        return created;
    }

    static synchronized void adopt(Object o) {
        adopt(o, new IdentityHashMap<>());
    }

    /**
     * Stores o and what it links to; returns the stored object that stands for o: o itself, or the stored
     * object with o's primary key, which then takes o's values.
     */
    private static Object adopt(Object o, IdentityHashMap<Object, Object> seen) {
        if (o == null || MANAGED.contains(o)) {
            return o;
        }
        Object done = seen.get(o);
        if (done != null) {
            return done;
        }
        Field key = schema(o.getClass()).primaryKey;
        Object target = key == null ? null : findByKey(o.getClass(), key, get(key, o));
        if (target == null) {
            target = o;
            add(o);
        }
        seen.put(o, target);
        link(o, seen);
        if (target != o) {
            copyValues(o, target);
        }
        return target;
    }

    /** Points o's links at stored objects, storing new ones and dropping links to deleted ones. */
    @SuppressWarnings("unchecked")
    private static void link(Object o, IdentityHashMap<Object, Object> seen) {
        for (Field f : schema(o.getClass()).fields) {
            Object v = get(f, o);
            if (v instanceof RealmModel) {
                Object m = linkTarget(v, seen);
                if (m != v) {
                    set(f, o, m);
                }
            } else if (v instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) v;
                for (int i = 0; i < list.size(); i++) {
                    Object e = list.get(i);
                    if (e instanceof RealmModel) {
                        Object m = linkTarget(e, seen);
                        if (m == null) {
                            list.remove(i--);
                        } else if (m != e) {
                            list.set(i, m);
                        }
                    }
                }
                if (MANAGED.contains(o)) {
                    list.owner = o;
                    list.baseRealm = Realm.forThread();
                }
            }
        }
    }

    private static Object linkTarget(Object v, IdentityHashMap<Object, Object> seen) {
        if (v instanceof RealmObject && ((RealmObject) v).realm$deleted) {
            return null;
        }
        return adopt(v, seen);
    }

    @SuppressWarnings("unchecked")
    private static void copyValues(Object from, Object to) {
        for (Field f : schema(from.getClass()).fields) {
            Object v = get(f, from);
            if (v instanceof RealmList) {
                RealmList<Object> dst = (RealmList<Object>) get(f, to);
                if (dst != v) {
                    if (dst == null) {
                        dst = new RealmList<>();
                        set(f, to, dst);
                    }
                    dst.clear();
                    dst.addAll((RealmList<Object>) v);
                    dst.owner = to;
                    dst.baseRealm = Realm.forThread();
                }
            } else {
                set(f, to, v);
            }
        }
    }

    static synchronized void delete(Object o) {
        if (!MANAGED.remove(o)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        List<Object> rows = table(o.getClass());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == o) {
                rows.remove(i);
                break;
            }
        }
        // The deleted object keeps its field values, and they can still be read and written here,
        // whereas Realm throws IllegalStateException on any access to a deleted object; only
        // isValid() tells them apart.
        if (o instanceof RealmObject) {
            ((RealmObject) o).realm$deleted = true;
        }
    }

    static synchronized void deleteAll() {
        for (Object o : MANAGED) {
            if (o instanceof RealmObject) {
                ((RealmObject) o).realm$deleted = true;
            }
        }
        MANAGED.clear();
        TABLES.clear();
    }

    @SuppressWarnings("unchecked")
    static <E> E detach(E o, IdentityHashMap<Object, Object> copies) {
        if (o == null) {
            return null;
        }
        Object done = copies.get(o);
        if (done != null) {
            return (E) done;
        }
        E copy = (E) newInstance(o.getClass());
        copies.put(o, copy);
        for (Field f : schema(o.getClass()).fields) {
            Object v = get(f, o);
            if (v instanceof RealmModel) {
                v = detach(v, copies);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (RealmList<Object>) v) {
                    list.add(e instanceof RealmModel ? detach(e, copies) : e);
                }
                v = list;
            }
            set(f, copy, v);
        }
        return copy;
    }

    // ---------------------------------------------------------------- transactions

    /** The stored objects and their values when a transaction began. */
    static final class Snapshot {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final IdentityHashMap<Object, Object[]> values = new IdentityHashMap<>();
    }

    private static final class ListCopy {
        final RealmList<?> list;
        final Object[] items;

        ListCopy(RealmList<?> list) {
            this.list = list;
            this.items = list.toArray();
        }
    }

    private static Object[] read(Object o) {
        List<Field> fields = schema(o.getClass()).fields;
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object v = get(fields.get(i), o);
            values[i] = v instanceof RealmList ? new ListCopy((RealmList<?>) v) : v;
        }
        return values;
    }

    static synchronized Snapshot snapshot() {
        Snapshot s = new Snapshot();
        for (Map.Entry<Class<?>, List<Object>> e : TABLES.entrySet()) {
            s.tables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (Object o : e.getValue()) {
                s.values.put(o, read(o));
            }
        }
        return s;
    }

    /** Cancel: the tables and every stored object's values as they were in s. */
    @SuppressWarnings("unchecked")
    static synchronized void restore(Snapshot s) {
        for (Object o : MANAGED) {
            if (o instanceof RealmObject && !s.values.containsKey(o)) {
                ((RealmObject) o).realm$deleted = true;
            }
        }
        TABLES.clear();
        MANAGED.clear();
        for (Map.Entry<Class<?>, List<Object>> e : s.tables.entrySet()) {
            table(e.getKey());
            for (Object o : e.getValue()) {
                add(o);
                List<Field> fields = schema(o.getClass()).fields;
                Object[] values = s.values.get(o);
                for (int i = 0; i < values.length; i++) {
                    Object v = values[i];
                    if (v instanceof ListCopy) {
                        RealmList<Object> list = (RealmList<Object>) ((ListCopy) v).list;
                        list.clear();
                        list.addAll(Arrays.asList(((ListCopy) v).items));
                        v = list;
                    }
                    set(fields.get(i), o, v);
                }
            }
        }
    }

    /** Commit: stores what stored objects now link to, and returns the classes changed since s. */
    static synchronized Set<Class<?>> commit(Snapshot s) {
        // Stored objects are the plain model instances, so a field write takes effect at once,
        // inside or outside a transaction, and other threads see it before commit. Realm throws
        // when a managed object is changed outside a write transaction, and shows the change to
        // other threads only after commit. Objects newly linked by such writes are stored only in
        // this pass.
        for (List<Object> rows : new ArrayList<>(TABLES.values())) {
            for (Object o : new ArrayList<>(rows)) {
                if (MANAGED.contains(o)) {
                    link(o, new IdentityHashMap<>());
                }
            }
        }
        // Change is tracked per class: one changed or added object puts its whole class in the
        // set, and each flowable watching that class fires. Realm's object flowables fire only
        // when that object itself changes.
        Set<Class<?>> changed = new HashSet<>();
        for (Map.Entry<Class<?>, List<Object>> e : TABLES.entrySet()) {
            for (Object o : e.getValue()) {
                Object[] before = s.values.get(o);
                if (before == null || !sameValues(before, read(o))) {
                    changed.add(e.getKey());
                    break;
                }
            }
        }
        for (Map.Entry<Class<?>, List<Object>> e : s.tables.entrySet()) {
            for (Object o : e.getValue()) {
                if (!MANAGED.contains(o)) {
                    changed.add(e.getKey());
                    break;
                }
            }
        }
        return changed;
    }

    private static boolean sameValues(Object[] a, Object[] b) {
        for (int i = 0; i < a.length; i++) {
            Object x = a[i];
            Object y = b[i];
            if (x instanceof ListCopy && y instanceof ListCopy) {
                ListCopy p = (ListCopy) x;
                ListCopy q = (ListCopy) y;
                if (p.list != q.list || p.items.length != q.items.length) {
                    return false;
                }
                for (int j = 0; j < p.items.length; j++) {
                    if (!same(p.items[j], q.items[j])) {
                        return false;
                    }
                }
            } else if (!same(x, y)) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object x, Object y) {
        if (x instanceof RealmModel || y instanceof RealmModel) {
            return x == y;
        }
        if (x instanceof byte[] && y instanceof byte[]) {
            return Arrays.equals((byte[]) x, (byte[]) y);
        }
        return Objects.equals(x, y);
    }

    // ---------------------------------------------------------------- change notifications

    private static final class Watch {
        final Predicate<Set<Class<?>>> wants;
        final Runnable fire;
        // A thread without a looper (where Realm itself refuses flowables) gets the changes on the main
        // looper, not on the committing thread, so what they feed is touched on the thread it belongs to.
        final Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        volatile boolean active = true;

        Watch(Predicate<Set<Class<?>>> wants, Runnable fire) {
            this.wants = wants;
            this.fire = fire;
        }
    }

    /**
     * Emits value on subscribing and again after each commit that changed a class wants accepts; on the
     * looper of the thread that asks for the flowable when it has one, as Realm's own flowables are
     * subscribed on it (so the first value comes from that looper's queue, not inside the caller).
     */
    static <T> Flowable<T> flowable(T value, Predicate<Set<Class<?>>> wants) {
        Looper looper = Looper.myLooper();
        Flowable<T> flowable = Flowable.create(emitter -> {
            Watch w = new Watch(wants, () -> {
                if (!emitter.isCancelled()) {
                    emitter.onNext(value);
                }
            });
            WATCHES.add(w);
            emitter.setCancellable(() -> {
                w.active = false;
                WATCHES.remove(w);
            });
            emitter.onNext(value);
        }, BackpressureStrategy.LATEST);
        if (looper == null) {
            return flowable;
        }
        Scheduler scheduler = AndroidSchedulers.from(looper);
        return flowable.subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    static void notifyChanged(Set<Class<?>> changed) {
        if (changed.isEmpty()) {
            return;
        }
        Looper here = Looper.myLooper();
        for (Watch w : WATCHES) {
            if (!w.active || !w.wants.test(changed)) {
                continue;
            }
            if (w.looper == null || w.looper == here) {
                w.fire.run();
            } else {
                new Handler(w.looper).post(() -> {
                    if (w.active) {
                        w.fire.run();
                    }
                });
            }
        }
    }

    /** Whether changed holds the class of a root or of an object reachable from one (a few links deep). */
    @SuppressWarnings("unchecked")
    static synchronized boolean touches(Set<Class<?>> changed, Iterable<?> roots, Object owner) {
        if (owner != null && changed.contains(owner.getClass())) {
            return true;
        }
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        ArrayDeque<Object[]> queue = new ArrayDeque<>();
        for (Object r : roots) {
            if (r instanceof RealmModel) {
                queue.add(new Object[] {r, 0});
            }
        }
        while (!queue.isEmpty()) {
            Object[] next = queue.poll();
            Object o = next[0];
            int depth = (Integer) next[1];
            if (!seen.add(o)) {
                continue;
            }
            if (changed.contains(o.getClass())) {
                return true;
            }
            if (depth >= 4) {
                continue;
            }
            for (Field f : schema(o.getClass()).fields) {
                Object v = get(f, o);
                if (v instanceof RealmModel) {
                    queue.add(new Object[] {v, depth + 1});
                } else if (v instanceof RealmList) {
                    for (Object e : (RealmList<Object>) v) {
                        if (e instanceof RealmModel) {
                            queue.add(new Object[] {e, depth + 1});
                        }
                    }
                }
            }
        }
        return false;
    }
}
