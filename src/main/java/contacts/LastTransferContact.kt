package contacts

import com.melsavia.bankpocztowy.domain.contacts.ContactData
import java.util.Date

/**
 * A recipient of a recent phone transfer (BLIK P2P or top-up) and when it was last used.
 */
data class LastTransferContact(
    val contact: ContactData,
    val dateContacted: Date
)
