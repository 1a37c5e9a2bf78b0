/*
 * Calls ProductNameChanger.modifyProductName with the given id and name and the LOAN name type,
 * returning its Completable.
 */
package app.loans

import com.melsavia.bankpocztowy.domain.product.data.ProductNameType
import io.reactivex.rxjava3.core.Completable
import products.ProductNameChanger

class LoanProductCreator(
    private val repository: ProductNameChanger,
) {

    fun createLoanProduct(id: String, name: String): Completable =
        repository.modifyProductName(id, name, ProductNameType.LOAN)
}
