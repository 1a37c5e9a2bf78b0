package app.rx.disposables;

/**
 * Defines adding, removing and deleting disposables, each reporting success as a boolean.
 */
public interface DisposableContainer {
    boolean remove(Disposable d1);

    boolean delete(Disposable d1);

    boolean add(Disposable d1);
}
