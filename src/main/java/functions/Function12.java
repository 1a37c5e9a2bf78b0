/*
 * Extends FunctionDelegate only and declares no methods of its own.
 */
package functions;

import base.FunctionDelegate;

public interface Function12 extends FunctionDelegate {}
