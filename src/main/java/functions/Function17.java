/*
 * Extends FunctionDelegate and leaves its own body without any methods.
 */
package functions;

import base.FunctionDelegate;

public interface Function17 extends FunctionDelegate {}
