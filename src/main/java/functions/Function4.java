/*
 * Callback interface whose invoke takes four Objects and returns an Object.
 */
package functions;

import base.FunctionDelegate;

public interface Function4 extends FunctionDelegate {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
