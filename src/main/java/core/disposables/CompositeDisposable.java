/*
 * Collects Disposable instances so they can be released together. add and delete use
 * double-checked locking on disposed: a volatile read skips the lock once the container is
 * disposed, and the check repeats inside synchronized. dispose marks the container disposed and
 * detaches the set under the lock, then disposes each member outside the lock. It gathers failures
 * and throws them only after every member has been tried.
 */
package core.disposables;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created lazily on the first add and set back to null by dispose.
     */
    public OpenHashSet<Disposable> disposables;

    public volatile boolean disposed;

    public CompositeDisposable() {
    }

    @Override
    public boolean add(@NonNull Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {

                    OpenHashSet<Disposable> d = disposables;
                    if (d == null) {
                        // Initial capacity 16 with load factor 0.75.
                        d = new OpenHashSet<Disposable>(16, 0.75f);
                        disposables = d;
                    }
                    d.add(disposable);
                    return true;
                }
            }
        }

        // Reached after disposal: the incoming disposable is disposed right away and false is
        // returned, so nothing added late is left running.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(@NonNull Disposable disposable) {
        Objects.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> d = disposables;
            if (d == null) {
                return false;
            }
            return d.remove(disposable);
        }
    }

    @Override
    public boolean remove(@NonNull Disposable disposable) {
        // delete removes an entry without disposing it. remove disposes only when delete found the
        // entry, so an unknown or already removed disposable is left untouched.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // Detaching the set under the lock means later add calls see disposed and dispose
            // their argument instead of adding it.
            set = disposables;
            disposables = null;
        }

        if (set != null) {
            List<Throwable> errors = null;
            // This walks the table. Empty slots are null and fail the instanceof test.
            for (Object o : set.keys()) {
                if (o instanceof Disposable) {
                    Disposable disposable = (Disposable) o;
                    try {
                        disposable.dispose();
                    } catch (Throwable ex) {
                        // Fatal errors are rethrown immediately; all others are collected so the
                        // remaining members still get disposed.
                        Exceptions.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<Throwable>();
                        }
                        errors.add(ex);
                    }
                }
            }
            if (errors != null) {
                // A single failure is rethrown through ExceptionHelper.wrapOrThrow; two or more
                // are combined into one CompositeException.
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
