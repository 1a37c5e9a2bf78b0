/*
 * Extends FunctionDelegate and declares no methods of its own.
 */
package functions;

import base.FunctionDelegate;

public interface Function10 extends FunctionDelegate {}
