/*
 * Interface extending FunctionDelegate, with an empty body and no methods.
 */
package functions;

import base.FunctionDelegate;

public interface Function14 extends FunctionDelegate {}
