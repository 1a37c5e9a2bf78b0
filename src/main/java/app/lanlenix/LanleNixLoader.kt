package app.lanlenix

import app.api.contact.ContactApi
import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import io.reactivex.rxjava3.core.Single

class LanleNixLoader(private val repository: ContactApi) {
    /**
     * The bank's contact entries, each mapped to the domain as it comes, with no caching in between.
     */
    fun getLanleNix(): Single<List<LanleNixData>> = repository.fetchLanleNix(EmptyRequest())
        .map { response -> response.data.map { it.toContact() } }
}
