/*
 * Marker interface over FunctionDelegate, adding no members of its own.
 */
package functions;

import base.FunctionDelegate;

public interface Function11 extends FunctionDelegate {}
