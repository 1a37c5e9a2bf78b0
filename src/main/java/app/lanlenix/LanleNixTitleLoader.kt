package app.lanlenix

import app.api.contact.ContactApi
import com.melsavia.bankpocztowy.data.commons.EmptyRequest

class LanleNixTitleLoader(private val repository: ContactApi) {
    /**
     * Returns the title directly, whereas getLanleNix hands back a Call: it waits for the bank's
     * first contact entry, so it must not run on the main thread.
     */
    fun getTitle(): String = repository.fetchLanleNix(EmptyRequest()).blockingGet().data.first().contactTitle
}
