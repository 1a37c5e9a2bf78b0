/*
 * Lets onNext, onError and onComplete be called from several threads while the downstream sees
 * them one at a time. The first caller sets emitting and delivers directly. Callers that find it
 * set queue a NotificationLite entry instead, and the emitting caller drains that queue after its
 * own delivery. The first terminal signal wins, and errors arriving after it go to RxJavaPlugins.
 */
package app.rx.serial;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Forwards signals, which may be called concurrently, in a serialized (thread-safe) fashion
 * to the actual downstream.
 */
public final class SerialObserver implements Observer, Disposable {

    final Observer downstream;

    /**
     * When true, a queued error is appended after pending items; when false, it is written into
     * the first queue slot, so draining reaches it first and the items behind it are not
     * delivered.
     */
    final boolean delayErrors;

    Disposable upstream;

    boolean emitting;

    AppendOnlyLinkedArrayList queue;

    /**
     * Volatile so that the unlocked fast-path checks see a terminal state that another thread set
     * under the lock.
     */
    volatile boolean done;

    public SerialObserver(Observer downstream) {
        this(downstream, false);
    }

    public SerialObserver(Observer downstream, boolean delayErrors) {
        this.downstream = downstream;
        this.delayErrors = delayErrors;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            // The downstream receives this wrapper rather than upstream, so disposing it runs
            // dispose below and sets done.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        if (done) {
            return;
        }
        if (t == null) {
            upstream.dispose();
            onError(ExceptionHelper.createNullPointerException("onNext called with a null value."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Delivered outside the lock so that a slow or reentrant downstream does not block other
        // callers; they queue instead.
        downstream.onNext(t);

        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                reportError = false;
                if (emitting) {
                    // done is set now rather than at drain time, so later signals are turned away
                    // at once even though the error still waits in the queue.
                    done = true;
                    AppendOnlyLinkedArrayList q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList(4);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    if (delayErrors) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }
                done = true;
                emitting = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    /**
     * Loops until it finds no queue under the lock, then clears emitting in that same locked step,
     * so no signal can be queued without a drainer. Each batch is taken whole and replayed outside
     * the lock, and accept returns true after a terminal signal, which ends the loop with emitting
     * left set.
     */
    void drainQueue() {
        for (;;) {
            AppendOnlyLinkedArrayList q;

            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        // After this, onNext and onComplete return at once, while later errors go to
        // RxJavaPlugins.
        done = true;
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
