/*
 * Callback interface whose invoke takes seven Objects and returns an Object.
 */
package functions;

import base.FunctionDelegate;

public interface Function7 extends FunctionDelegate {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7);
}
