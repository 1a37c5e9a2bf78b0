package productid

import com.melsavia.bankpocztowy.data.planned.common.network.MoshiTransactionFilter

/**
 * The filter of a list request for one product; with no product id there is no filter and the
 * list covers every product.
 */
object ProductIdMapper {
    fun map(productId: String?): MoshiTransactionFilter? =
        productId?.let { MoshiTransactionFilter(productIds = listOf(it)) }
}
