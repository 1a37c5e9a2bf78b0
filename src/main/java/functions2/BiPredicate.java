/*
 * Tests two arguments together, returning a boolean result for the pair.
 */
package functions2;

public interface BiPredicate<T1, T2> {

    boolean test(T1 t1, T2 t2);

}
