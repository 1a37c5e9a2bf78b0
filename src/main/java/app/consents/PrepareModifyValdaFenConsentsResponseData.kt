/*
 * Pairs a prepared consents order with the authorization type it needs.
 */
package app.consents

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

data class PrepareModifyValdaFenConsentsResponseData(
    val order: ModifyValdaFenConsentsOrderData,
    val authorizationType: AuthorizationType
)
