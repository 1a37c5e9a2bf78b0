/*
 * Exports a deposit product's file and saves it through the archive source in one chain. A missing
 * content becomes an error; otherwise the result of saveFile is the chain's result.
 */
package renteLor

import app.deposits.api.DepositApi
import app.files.ArchiveSource
import io.reactivex.rxjava3.core.Single
import java.io.IOException

class RenteLorInteractor(
    private val savingsRepository: DepositApi,
    private val filesRepository: ArchiveSource
) {
    /**
     * saveFile runs only after exportDeposit emits.
     */
    fun downloadSavingsFile(productId: String) =
        savingsRepository.exportDeposit(productId)
            .flatMap { conditions ->
                if (conditions.content == null)
                    // A null content becomes an IOException here, so saveFile only runs with
                    // non-null content.
                    Single.error(IOException("Downloaded file is empty."))
                else
                    filesRepository.saveFile(conditions.content, conditions.name)
            }
}
