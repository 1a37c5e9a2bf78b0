/*
 * Interface that extends FunctionDelegate and declares no methods itself.
 */
package functions;

import base.FunctionDelegate;

public interface Function5 extends FunctionDelegate {}
