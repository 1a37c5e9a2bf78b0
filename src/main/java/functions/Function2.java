/*
 * Callback interface whose invoke takes two Objects and returns an Object.
 */
package functions;

import base.FunctionDelegate;

public interface Function2 extends FunctionDelegate {
    Object invoke(Object p1, Object p2);
}
