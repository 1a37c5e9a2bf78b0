/*
 * Interface deriving from FunctionDelegate, with no methods of its own.
 */
package functions;

import base.FunctionDelegate;

public interface Function19 extends FunctionDelegate {}
