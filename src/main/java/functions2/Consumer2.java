/*
 * Accepts one value of type T and returns no result.
 */
package functions2;

public interface Consumer2<T> {

    void accept(T t);

}
