package contacts

import com.melsavia.bankpocztowy.domain.account.data.AccountData

/**
 * phones is nullable, so a null value must be handled separately from an empty list.
 */
data class VerifyContactResultData(
    val phones: List<PhoneResultData>?,
    val accountData: AccountData
)
