/*
 * Marker interface that extends FunctionDelegate and declares no methods.
 */
package functions;

import base.FunctionDelegate;

public interface Function18 extends FunctionDelegate {}
