/*
 * Extends FunctionDelegate only, and its own body declares no methods.
 */
package functions;

import base.FunctionDelegate;

public interface Function9 extends FunctionDelegate {}
