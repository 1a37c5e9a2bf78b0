/*
 * Narrows RxJava's Function so apply may throw only Exception; usable wherever RxJava expects a
 * Function.
 */
package functions2;

public interface ThrowingFunction<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {

    R apply(T t) throws Exception;

}
