/*
 * Adapts the wallet provisioning API to the port through three calls. A post prepares a
 * provisioning order for a card, a put submits an order with an authorization type and password,
 * and a status query reports a flag. Requests wrap domain values in request data. Each response is
 * unwrapped from its ApiResponse data field before it is mapped to a domain type.
 */
package app.wallet2

import torroro.TorroRoData
import torroro.TorroRoOrderData
import torroro.PrepareTorroRoDataOrderResponse
import torroro.WalletProvisioningPort
import com.melsavia.bankpocztowy.data.cards.wallet.MoshiPostWalletProvisionRequestData
import com.melsavia.bankpocztowy.data.cards.wallet.MoshiPostWalletProvisionResponseData
import com.melsavia.bankpocztowy.data.cards.wallet.MoshiPutWalletProvisionRequestData
import com.melsavia.bankpocztowy.data.cards.wallet.MoshiPutWalletProvisionResponseData
import com.melsavia.bankpocztowy.data.cards.wallet.MoshiWalletProvisionOrderData
import com.melsavia.bankpocztowy.data.cards.wallet.MoshiWalletProvisioningData
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.core.Single

class WalletProvisioningRepository(
    private val endpoint: WalletProvisioningApi
) : WalletProvisioningPort {
    override fun postProvision(cardId: String): Single<PrepareTorroRoDataOrderResponse> {
        return endpoint.postProvision(MoshiPostWalletProvisionRequestData(cardId))
            .map(PostProvisionMapper::mapPostOrder)
    }

    override fun putProvision(
        order: TorroRoOrderData,
        authorizationType: AuthorizationType,
        password: String,
    ): Single<TorroRoData> {
        // The password and authorization type travel in the same request as the order data.
        return endpoint.putProvision(
            MoshiPutWalletProvisionRequestData(
                order = order.toRequestData(),
                password = password,
                authorizationType = authorizationType,
            )
        ).map(PutProvisionMapper::mapPutResult)
    }

    /**
     * Takes no card id, so the status depends on the API call alone.
     */
    override fun fetchStatus(): Single<Boolean> {
        return endpoint.getProvisionStatus()
            .map(ProvisioningStatusMapper::mapStatus)
    }

    /**
     * Copies only orderId and productId into the request, so no other order fields are sent.
     */
    private fun TorroRoOrderData.toRequestData(): MoshiWalletProvisionOrderData {
        return MoshiWalletProvisionOrderData(
            orderId = orderId,
            productId = productId,
        )
    }

    private object PostProvisionMapper {
        fun mapPostOrder(response: ApiResponse<MoshiPostWalletProvisionResponseData>): PrepareTorroRoDataOrderResponse {
            // Combines the converted order and the authorization type returned by the server into
            // one result.
            return response.data.let { data ->
                PrepareTorroRoDataOrderResponse(
                    order = data.order.toProvisionOrder(),
                    authorizationType = data.authorizationType,
                )
            }
        }
    }

    private object PutProvisionMapper {
        fun mapPutResult(response: ApiResponse<MoshiPutWalletProvisionResponseData>): TorroRoData {
            return response.data.toDomain()
        }
    }

    private object ProvisioningStatusMapper {
        fun mapStatus(response: ApiResponse<MoshiWalletProvisioningData>): Boolean {
            // The status flag is returned unchanged, so the Single emits only true or false.
            return response.data.status
        }
    }
}
