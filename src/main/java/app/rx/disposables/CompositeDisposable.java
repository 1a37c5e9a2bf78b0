/*
 * Holds a set of disposables and disposes them together. A volatile flag is checked before the
 * lock and again inside it, so only one caller takes the set. Once disposed, the container stays
 * disposed, and add disposes each incoming item at once instead of keeping it. Both clear and
 * dispose detach the set under the lock and dispose its items outside it, so item callbacks never
 * run while the lock is held.
 */
package app.rx.disposables;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.OpenHashSet;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created lazily by the first add and set back to null by clear and dispose; guarded by this
     * object's lock.
     */
    OpenHashSet disposables;
    /**
     * Volatile so that the unlocked fast-path checks see a dispose made on another thread.
     */
    volatile boolean disposed;

    @Override
public boolean add(Disposable d) {
        Objects.requireNonNull(d, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet();
                        this.disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the item is disposed rather than
        // kept, and false is returned.
        d.dispose();
        return false;
    }

    // Disposes the current items without disposing this container.
    public void clear() {
        if (!this.disposed) {
            OpenHashSet set;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                set = this.disposables;
                // Nulling the field lets a later add start a fresh set while this one is disposed
                // outside the lock.
                this.disposables = null;
            }
            disposeAll(set);
        }
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            OpenHashSet set;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                this.disposed = true;
                set = this.disposables;
                this.disposables = null;
            }
            disposeAll(set);
        }
    }

    void disposeAll(OpenHashSet set) {
        if (set != null) {
            List<Throwable> ex = null;
            for (Object obj : set.keys()) {
                // Entries that are not a Disposable are skipped by this check.
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable ex2) {
                        // Fatal errors propagate at once; other errors are collected so that every
                        // remaining item still gets disposed.
                        Exceptions.throwIfFatal(ex2);
                        if (ex == null) {
                            ex = new ArrayList<>();
                        }
                        ex.add(ex2);
                    }
                }
            }
            // A single failure is rethrown on its own, wrapped in a RuntimeException if it is
            // checked; two or more failures become one CompositeException.
            if (ex != null) {
                if (ex.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(ex.get(0));
                }
                throw new CompositeException(ex);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    // Removes the item without disposing it.
    @Override
    public boolean remove(Disposable d) {
        Objects.requireNonNull(d, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet set = this.disposables;
                    // Returns false when no set exists yet or the item is not in it.
                    if (set == null || !set.remove(d)) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
public boolean delete(Disposable d) {
        // Only an item actually found in the set is disposed; unknown items are left alone.
        if (!remove(d)) {
            return false;
        }
        d.dispose();
        return true;
    }
}
