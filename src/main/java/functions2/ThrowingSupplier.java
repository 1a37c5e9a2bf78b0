/*
 * Produces a value of type T and may throw a checked Exception.
 */
package functions2;

public interface ThrowingSupplier<T> {

    T get() throws Exception;

}
