/*
 * Extends FunctionDelegate, with an empty body and no own methods.
 */
package functions;

import base.FunctionDelegate;

public interface Function6 extends FunctionDelegate {}
