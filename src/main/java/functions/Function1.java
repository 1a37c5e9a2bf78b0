/*
 * Callback interface whose invoke takes one Object and returns an Object.
 */
package functions;

import base.FunctionDelegate;

public interface Function1 extends FunctionDelegate {
    Object invoke(Object p1);
}
