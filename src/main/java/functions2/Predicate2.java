/*
 * Tests one value of type T, returning a boolean result.
 */
package functions2;

public interface Predicate2<T> {

    boolean test(T t);

}
