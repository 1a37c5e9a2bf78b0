/*
 * Empty interface that only extends FunctionDelegate, with no own methods.
 */
package functions;

import base.FunctionDelegate;

public interface Function16 extends FunctionDelegate {}
