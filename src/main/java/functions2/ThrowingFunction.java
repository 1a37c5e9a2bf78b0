package functions2;

/**
 * One-argument function whose apply may throw any checked Exception.
 */
public interface ThrowingFunction<T, R> {

    R apply(T t) throws Exception;

}
