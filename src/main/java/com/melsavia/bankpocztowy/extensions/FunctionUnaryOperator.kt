/*
 * Adapts a Kotlin function from Any? to Any? to the Java UnaryOperator interface.
 */
package com.melsavia.bankpocztowy.extensions

import java.util.function.UnaryOperator

class FunctionUnaryOperator(private val function: (Any?) -> Any?) : UnaryOperator<Any?> {
    override fun apply(t: Any?): Any? {
        return function(t)
    }
}
