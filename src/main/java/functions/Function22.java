/*
 * Empty marker interface extending FunctionDelegate, with no declared methods.
 */
package functions;

import base.FunctionDelegate;

public interface Function22 extends FunctionDelegate {}
