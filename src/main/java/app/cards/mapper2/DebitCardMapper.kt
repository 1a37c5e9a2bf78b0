package app.cards.mapper2

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.cards.debit.MoshiDebitCard
import com.melsavia.bankpocztowy.domain.cards.debit.DebitCard

/**
 * Fields copy one to one under the same names, and a
 * null funds stays null instead of being converted.
 */
fun MoshiDebitCard.toDebitCard() = DebitCard(
    currencyCode = currencyCode,
    name = name,
    productId = productId,
    productType = productType,
    role = role,
    status = status,
    accountName = accountName,
    accountNrb = accountNrb,
    accountProductId = accountProductId,
    activation = activation,
    changePin = changePin,
    modifyLimits = modifyLimits,
    modifyContactless = modifyContactless,
    virtualCard = virtualCard,
    physicalCard = physicalCard,
    debitCardStatus = debitCardStatus,
    cardGroup = cardGroup,
    cardStatus = cardStatus,
    funds = funds?.let { AmountMapper.toDomain(it) },
    maskCardNumber = maskCardNumber,
    expireDate = expireDate
)
