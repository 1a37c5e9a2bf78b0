package products

import com.melsavia.bankpocztowy.domain.product.data.ProductNameType
import io.reactivex.rxjava3.core.Completable

/** Gives a product (account, card, deposit ...) the name that the user chose. */
interface ProductNameChanger {
    fun modifyProductName(id: String, name: String, type: ProductNameType): Completable
}
