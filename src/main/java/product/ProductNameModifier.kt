/*
 * Implements ProductNameChanger by forwarding each rename to the ProductNameApi endpoint. The id,
 * new name and name type become a MoshiProductName wrapped in a MoshiModifyProductNameRequest. The
 * endpoint's Completable is returned directly, so completion and errors come from that call.
 */
package product

import app.product.api.ProductNameApi
import com.melsavia.bankpocztowy.data.product.network.MoshiModifyProductNameRequest
import com.melsavia.bankpocztowy.data.product.network.MoshiProductName
import com.melsavia.bankpocztowy.domain.product.data.ProductNameType
import products.ProductNameChanger

class ProductNameModifier(
    private val endpoint: ProductNameApi
) : ProductNameChanger {

    override fun modifyProductName(
        id: String,
        name: String,
        type: ProductNameType
    ): io.reactivex.rxjava3.core.Completable =
        endpoint.modifyProductName(
            MoshiModifyProductNameRequest(
                MoshiProductName(
                    productId = id,
                    name = name,
                    type = type
                )
            )
        )
}
