/*
 * Subject that records every item and the terminal signal in a ReplayBuffer and replays them, so a
 * late subscriber first receives the history. UnboundedBuffer keeps everything in an ArrayList,
 * while SizeBoundBuffer keeps the newest maxSize items in a linked list of Nodes. The buffer is
 * also an AtomicReference holding the terminal notification once terminate sets it, and
 * hasThrowable, hasComplete and getThrowable read that. Observers sit in a copy-on-write array,
 * and each ReplaySubscription keeps its own cursor and drain counter.
 */
package reactive.subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observer;

public final class ReplaySubject<T> extends io.reactivex.subjects.Subject<T> {
    public final AtomicReference<ReplaySubscription<T>[]> subscribers;

    public final ReplayBuffer<T> buffer;

    /**
     * Set by the first onError or onComplete. Later onNext and onComplete calls are dropped, and a
     * later onError goes to RxJavaPlugins. The field is not volatile, so the signal methods must
     * be called serially.
     */
    public boolean done;

    public static final ReplaySubscription[] EMPTY = new ReplaySubscription[0];
    public static final ReplaySubscription[] TERMINATED = new ReplaySubscription[0];
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public ReplaySubject(ReplayBuffer<T> buffer) {
        this.buffer = buffer;
        this.subscribers = new AtomicReference<ReplaySubscription<T>[]>(EMPTY);
    }

    public static <T> ReplaySubject<T> create() {
        return new ReplaySubject<T>(new UnboundedBuffer<T>(16));
    }

    /** An unbounded subject whose buffer starts at capacityHint slots, as in RxJava. */
    public static <T> ReplaySubject<T> create(int capacityHint) {
        return new ReplaySubject<T>(new UnboundedBuffer<T>(capacityHint));
    }

    @Override
    public boolean hasObservers() {
        return subscribers.get().length != 0;
    }

    @Override
    public Throwable getThrowable() {
        Object o = buffer.get();
        return io.reactivex.internal.util.NotificationLite.isError(o) ? io.reactivex.internal.util.NotificationLite.getError(o) : null;
    }

    @Override
    public boolean hasThrowable() {
        return io.reactivex.internal.util.NotificationLite.isError(buffer.get());
    }

    @Override
    public boolean hasComplete() {
        return io.reactivex.internal.util.NotificationLite.isComplete(buffer.get());
    }

    public static <T> ReplaySubject<T> createWithSize(int maxSize) {
        // Example: with maxSize 2, after a, b and c a new subscriber is replayed only b and c.
        return new ReplaySubject<T>(new SizeBoundBuffer<T>(maxSize));
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        if (done) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        Objects.requireNonNull(t,
                "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (done) {
            return;
        }
        ReplayBuffer<T> b = buffer;
        // The value is stored before replaying. An observer already draining on another thread
        // skips this replay call and picks the value up on its next pass.
        b.add(t);
        for (ReplaySubscription<T> rs : subscribers.get()) {
            b.replay(rs);
        }
    }

    @Override
    public void onError(Throwable t) {
        Objects.requireNonNull(t,
                "onError called with null. Null values are generally not allowed in 2.x operators and sources.");

        if (done) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            return;
        }
        done = true;

        Object o = io.reactivex.internal.util.NotificationLite.error(t);
        ReplayBuffer<T> b = buffer;
        // The terminal notification becomes the last element before the observer array is swapped,
        // so a drain that reaches the end of history sees it.
        b.addFinal(o);

        // terminate returns the observers present at this moment and marks the array TERMINATED.
        // Each one is then drained through to the terminal event.
        for (ReplaySubscription<T> rs : terminate(o)) {
            b.replay(rs);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        Object o = io.reactivex.internal.util.NotificationLite.COMPLETE;
        ReplayBuffer<T> b = buffer;
        b.addFinal(o);

        for (ReplaySubscription<T> rs : terminate(o)) {
            b.replay(rs);
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ReplaySubscription<T> rs = new ReplaySubscription<>(observer, this);
        // onSubscribe runs before registration, so the observer can dispose at once; the cancelled
        // checks below catch that.
        observer.onSubscribe(rs);

        if (rs.cancelled) {
            return;
        }

        // If the add succeeds but the observer disposed meanwhile, remove undoes it, because
        // dispose's own remove may have run before the entry existed. If the add fails because the
        // subject terminated, the replay below still delivers the full history and terminal event.
        if (add(rs)) {
            if (rs.cancelled) {
                remove(rs);
                return;
            }
        }

        buffer.replay(rs);
    }

    boolean add(ReplaySubscription<T> rs) {
        for (; ; ) {
            ReplaySubscription<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int len = a.length;
            @SuppressWarnings("unchecked") ReplaySubscription<T>[] b = new ReplaySubscription[len + 1];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = rs;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Works the same way as PublishSubject's remove: it stops early when the entry is absent, and
     * the last observer leaves EMPTY.
     */
    public void remove(ReplaySubscription<T> rs) {
        ReplaySubscription<T>[] a;
        ReplaySubscription<T>[] b;

        do {
            a = subscribers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }
            int len = a.length;
            int j = -1;

            for (int i = 0; i < len; i++) {
                if (a[i] == rs) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            if (len == 1) {
                b = EMPTY;
            } else {
                b = new ReplaySubscription[len - 1];

                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, len - j - 1);
            }
        } while (!subscribers.compareAndSet(a, b));
    }

    public ReplaySubscription<T>[] terminate(Object terminalValue) {
        ReplayBuffer<T> b = buffer;
        // Only the first terminal value is stored. A losing caller gets TERMINATED, an empty
        // array, so no observer is replayed a second time.
        if (b.compareAndSet(null, terminalValue)) {
            return subscribers.getAndSet(TERMINATED);
        }
        return TERMINATED;
    }

    /**
     * The AtomicInteger is the drain counter: nonzero means a replay loop owns this observer, and
     * each further replay call adds one. index is the cursor, an Integer for UnboundedBuffer or a
     * Node for SizeBoundBuffer, and it is null before the first replay and after the end.
     */
    public static final class ReplaySubscription<T> extends AtomicInteger implements io.reactivex.disposables.Disposable {
        public final Observer<? super T> downstream;
        public final ReplaySubject<T> parent;
        public Object index;

        public volatile boolean cancelled;

        public ReplaySubscription(Observer<? super T> actual, ReplaySubject<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;

                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }
    }

    public interface ReplayBuffer<T> {
        void add(T value);

        void addFinal(Object notificationLite);

        void replay(ReplaySubscription<T> rs);

        T getValue();

        /**
         * The terminal value, once stored.
         */
        Object get();

        boolean compareAndSet(Object expect, Object update);
    }

    public static final class UnboundedBuffer<T> extends AtomicReference<Object> implements ReplayBuffer<T> {

        public final List<Object> buffer;

        public volatile boolean done;

        /**
         * Incremented after the element is added to the list, so a drain that reads this volatile
         * count also sees the element. The increment is not atomic, so add and addFinal need one
         * writer at a time.
         */
        public volatile int size;

        public UnboundedBuffer(int capacityHint) {
            io.reactivex.internal.functions.ObjectHelper.verifyPositive(capacityHint, "capacityHint");
            buffer = new ArrayList<Object>(capacityHint);
        }

        @Override
        public void add(T value) {
            buffer.add(value);
            size++;
        }

        @Override
        public void addFinal(Object notificationLite) {
            buffer.add(notificationLite);
            size++;
            done = true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void replay(ReplaySubscription<T> rs) {
            // A call that finds the counter above zero leaves at once, and the thread already
            // draining loops again on its behalf.
            if (rs.getAndIncrement() != 0) {
                return;
            }

            List<Object> b = buffer;

            Observer<? super T> a = rs.downstream;

            Integer indexObject = (Integer) rs.index;
            int index;
            if (indexObject != null) {
                index = indexObject;
            } else {
                index = 0;
                rs.index = 0;
            }

            int missed = 1;

            for (; ; ) {

                if (rs.cancelled) {
                    rs.index = null;
                    return;
                }

                int s = size;

                while (s != index) {

                    if (rs.cancelled) {
                        rs.index = null;
                        return;
                    }

                    Object o = b.get(index);
                    // Once done is set, the last element is the terminal notification. It is sent
                    // as onComplete or onError only if it is the last element and size has not
                    // changed since s was read. The cleared cursor and the cancelled flag then
                    // stop any later replay.
                    if (done) {
                        int next = index + 1;
                        if (next == s && next == (s = size)) {
                            if (io.reactivex.internal.util.NotificationLite.isComplete(o)) {
                                a.onComplete();
                            } else {
                                a.onError(io.reactivex.internal.util.NotificationLite.getError(o));
                            }
                            rs.index = null;
                            rs.cancelled = true;
                            return;
                        }
                    }

                    a.onNext((T) o);
                    index++;
                }

                // The cursor is saved and the counter lowered only if no newer element arrived.
                // Example: the counter starts at 1 and two replay calls raise it to 3. The first
                // pass subtracts 1, leaving 2, so the loop runs again; the next pass subtracts 2,
                // leaving 0, and the loop exits.
                if (index == size) {
                    rs.index = index;
                    missed = rs.addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public T getValue() {
            // Returns the newest item and skips a trailing terminal notification. Example: with
            // [a, b, COMPLETE], s is 3, so b at index 1 is returned; with only [COMPLETE] the
            // result is null.
            int s = size;
            if (s != 0) {
                List<Object> b = buffer;
                Object o = b.get(s - 1);

                if (io.reactivex.internal.util.NotificationLite.isComplete(o) || io.reactivex.internal.util.NotificationLite.isError(o)) {
                    if (s == 1) {
                        return null;
                    }
                    return (T) b.get(s - 2);
                }
                return (T) o;
            }
            return null;
        }
    }

    public static final class SizeBoundBuffer<T> extends AtomicReference<Object> implements ReplayBuffer<T> {

        /**
         * head's own value is not an item; its successor is the oldest retained item. head starts
         * as a null-valued sentinel, and after trimming it is the node of the item just dropped.
         */
        public volatile Node<Object> head;

        public Node<Object> tail;

        public int size;

        public final int maxSize;

        public volatile boolean done;

        public SizeBoundBuffer(int maxSize) {
            io.reactivex.internal.functions.ObjectHelper.verifyPositive(maxSize, "maxSize");
            this.maxSize = maxSize;
            Node<Object> h = new Node<Object>(null);
            this.tail = h;
            this.head = h;
        }

        @Override
        public void add(T value) {
            Node<Object> n = new Node<Object>(value);
            Node<Object> t = tail;
            tail = n;
            size++;
            // set links the node only after tail and size are updated, publishing it to drains on
            // other threads.
            t.set(n);
            int s = size;
            // Example: maxSize 2, with a and b stored. Adding c raises size to 3, so size goes
            // back to 2 and head moves to a's node, whose successors are b and c.
            if (s > maxSize) {
                size = s - 1;
                head = head.get();
            }
        }

        @Override
        public void addFinal(Object notificationLite) {
            Node<Object> n = new Node<Object>(notificationLite);
            Node<Object> t = tail;
            tail = n;
            size++;
            t.lazySet(n);
            // After trimming, head still holds the dropped item's value. A fresh null-valued head
            // with the same successor replaces it, so the list no longer references that item.
            if (head.value != null) {
                Node<Object> h = new Node<Object>(null);
                h.lazySet(head.get());
                head = h;
            }
            // done is set last, so a drain that sees it true knows the terminal node is already
            // linked.
            done = true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void replay(ReplaySubscription<T> rs) {
            if (rs.getAndIncrement() != 0) {
                return;
            }
            int missed = 1;
            final Observer<? super T> a = rs.downstream;

            Node<Object> index = (Node<Object>) rs.index;
            // A new subscriber starts at the current head and sees only the items retained at that
            // moment.
            if (index == null) {
                index = head;
            }

            for (; ; ) {

                if (rs.cancelled) {
                    rs.index = null;
                    return;
                }

                Node<Object> next = index.get();

                if (next != null) {
                    Object o = next.value;
                    // With done set, a node without a successor is the terminal notification,
                    // since nothing is appended after addFinal.
                    if (done && next.get() == null) {
                        if (io.reactivex.internal.util.NotificationLite.isComplete(o)) {
                            a.onComplete();
                        } else {
                            a.onError(io.reactivex.internal.util.NotificationLite.getError(o));
                        }
                        rs.index = null;
                        rs.cancelled = true;
                        return;
                    }

                    a.onNext((T) o);
                    index = next;
                    continue;

                } else if (index.get() != null) {
                    continue;
                }

                rs.index = index;
                missed = rs.addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }

        }

        @SuppressWarnings("unchecked")
        @Override
        public T getValue() {
            // Walks from head to the last node. A terminal last node yields the value before it,
            // and a null-valued last node means no items. Example: head(null) -> a -> COMPLETE
            // returns a, and head(null) -> COMPLETE returns null.
            Node<Object> prev = null;
            Node<Object> h = head;

            for (; ; ) {
                Node<Object> next = h.get();
                if (next == null) {
                    Object v = h.value;

                    if (v == null) {
                        return null;
                    }

                    if (io.reactivex.internal.util.NotificationLite.isComplete(v) || io.reactivex.internal.util.NotificationLite.isError(v)) {
                        return (T) prev.value;
                    }

                    return (T) v;
                }
                prev = h;
                h = next;
            }
        }

    }

    /**
     * The AtomicReference holds the next node, which is null at the end of the list.
     */
    public static final class Node<T> extends AtomicReference<Node<T>> {
        public final T value;

        public Node(T value) {
            this.value = value;
        }
    }
}
