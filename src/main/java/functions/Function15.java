/*
 * Declares no members of its own beyond extending FunctionDelegate.
 */
package functions;

import base.FunctionDelegate;

public interface Function15 extends FunctionDelegate {}
