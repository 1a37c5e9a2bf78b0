/*
 * Maps three typed arguments, in order, to one result of type R.
 */
package functions2;

public interface Function3<T1, T2, T3, R> {

    R apply(T1 t1, T2 t2, T3 t3);

}
