/*
 * Reply to the settings PUT; a null authorizationType is treated as not requiring SMS.
 */
package app.blik.p2p

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

data class ModifyBlikP2pSettingsPutResponse(val orderId: String, val authorizationType: AuthorizationType?)
