/*
 * Marker interface over FunctionDelegate, declaring no methods of its own.
 */
package functions;

import base.FunctionDelegate;

public interface Function8 extends FunctionDelegate {}
