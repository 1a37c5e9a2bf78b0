/*
 * Accepts two values, returns nothing, and may throw a checked Exception.
 */
package functions2;

public interface ThrowingBiConsumer<T1, T2> {

    void accept(T1 t1, T2 t2) throws Exception;
}
