/*
 * Callback interface with a no-argument invoke that returns an Object.
 */
package functions;

import base.FunctionDelegate;

public interface Function0 extends FunctionDelegate {
    Object invoke();
}
