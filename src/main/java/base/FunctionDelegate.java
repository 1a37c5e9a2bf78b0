package base;

/**
 * The common type of the functions.Function0..Function22 interfaces.
 */
public interface FunctionDelegate {
}
