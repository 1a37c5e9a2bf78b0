/*
 * Adds no methods to FunctionDelegate, because its body is empty.
 */
package functions;

import base.FunctionDelegate;

public interface Function21 extends FunctionDelegate {}
