/*
 * Adds nothing to FunctionDelegate, because its body declares no methods.
 */
package functions;

import base.FunctionDelegate;

public interface Function13 extends FunctionDelegate {}
