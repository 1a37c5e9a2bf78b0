package app.loans

import com.melsavia.bankpocztowy.domain.product.data.ProductNameType
import io.reactivex.rxjava3.core.Completable as a_2
import product.ProductRepository

class LoanProductCreator(
    private val repository: ProductRepository,
) {

    /**
     * The product type is always ProductNameType.LOAN; id and name go through unchanged.
     */
    fun createLoanProduct(id: String, name: String): a_2 =
        repository.createProduct(id, name, ProductNameType.LOAN)
}
