/*
 * Callback interface whose invoke takes three Objects and returns an Object.
 */
package functions;

import base.FunctionDelegate;

public interface Function3 extends FunctionDelegate {
    Object invoke(Object p1, Object p2, Object p3);
}
