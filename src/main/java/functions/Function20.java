/*
 * Extends FunctionDelegate only, and its body declares no methods.
 */
package functions;

import base.FunctionDelegate;

public interface Function20 extends FunctionDelegate {}
