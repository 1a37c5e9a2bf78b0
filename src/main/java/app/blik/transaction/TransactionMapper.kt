/*
 * Converts BLIK endpoint payloads into domain objects. mapTransactions turns each transaction row,
 * plus the account data shared by the whole response, into BlikTransactionData with amounts and
 * timeouts rescaled. mapConfirmation picks the authorization type.
 */
package app.blik.transaction

import app.blik2.ConfirmTransactionResponse
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiGetTransactionsResponse
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiPostTransactionConfirmationResponse
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus

class TransactionMapper {

    /**
     * Treats the Int as hundredths of PLN, so 12345 becomes 123.45. The division goes through
     * Float before the value is turned into a BigDecimal.
     */
    private fun Int.toAmount(): Amount {
        return Amount(toFloat().div(100).toBigDecimal(), "PLN")
    }

    /**
     * Skips null and empty lines and ends each kept line with a newline, including the last. ("a",
     * null, "", "b") gives "a\nb\n", and all-empty input gives "".
     */
    private fun joinGoodsLines(vararg goodsLines: String?): String {
        return buildString {
            goodsLines.forEach { line ->
                if (!line.isNullOrEmpty()) {
                    append(line)
                    append('\n')
                }
            }
        }
    }

    internal fun mapConfirmation(response: MoshiPostTransactionConfirmationResponse): ConfirmTransactionResponse {
        return ConfirmTransactionResponse(
            response.order?.orderId,
            response.authorizationType ?: if (response.resultStatus == ResultStatus.SUCCESS) {
                AuthorizationType.NONE
            } else {
                throw UnsupportedOperationException(
                    "AuthorizationType is null, expected ResultStatus = SUCCESS"
                            + " but received ${response.resultStatus}."
                )
            }
        )
    }

    internal fun mapTransactions(response: MoshiGetTransactionsResponse): List<BlikTransactionData> {
        // A null transaction list gives an empty list. Account name, nrb and product id come from
        // the single account block and are copied into every item.
        return response.transactions?.map {
            BlikTransactionData(
                it.txRef,

                it.amount.toAmount(),

                it.txType,
                it.txDate,

                joinGoodsLines(it.goodsLine1, it.goodsLine2, it.goodsLine3, it.goodsLine4),

                response.account.name,
                response.account.nrb,
                response.account.productId,
                it.scaRequired,

                1000L * it.txTimeoutClient
            )
        } ?: emptyList()
    }
}
