package app.rx.disposables;

/**
 * Represents a releasable resource whose released state can be queried.
 */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
