/*
 * Converts the network-layer InvalidValue and Violation into this package's types of the same
 * names, copying fields one to one. A null params list stays null.
 */
package com.melsavia.bankpocztowy.common.repository

fun com.melsavia.bankpocztowy.network.pojo.InvalidValue.from(): InvalidValue =
    InvalidValue(
        code = code,
        value = value
    )

fun com.melsavia.bankpocztowy.network.pojo.Violation.from(): Violation =
    run {
        Violation(
            message = message,
            property = property,
            params = params?.map { param ->
                param.from()
            }
        )
    }
