/*
 * One named Boolean parameter, as listed among TransactionLimitsResponse's blocked-edition
 * parameters.
 */
package app.limits2

data class TransactionLimitEditionParameter(
    val name: String,
    val value: Boolean
)
