package com.melsavia.bankpocztowy.history

import app.history.HistoryApi
import app.history.mapper.toOperationData
import bankstub.BankServer
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryRequestData
import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationType
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import com.melsavia.bankpocztowy.loggedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.envelobank.aplikacja.R
import rows.DetailsRowsProvider

/** An account's history from the bank stand-in, and the details rows that each operation opens. */
class HistoryDetailsRowsTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own server, stopped after
     * it.
     */
    private val server = BankServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * orEmpty turns a missing result list into an empty one, so a lookup with single fails by
     * finding no match.
     */
    private fun history() = server.loggedIn().create(HistoryApi::class.java)
        .fetchExecutedHistory(MoshiHistoryRequestData(null, null, null, null, 10, null, null, listOf("ACC-1")))
        .blockingGet().data.results.orEmpty().map { it.toOperationData() }

    /**
     * The two-line row with this title resource, or null when there is none or more than one.
     */
    private fun List<DetailItem>.titled(title: Int) =
        filterIsInstance<DetailItem.TwoLineTitleDetail>().singleOrNull { it.title == title }

    @Test
    fun incomingTransferShowsSenderAmountAndType() {
        val salary = history().single { it.title == "Wynagrodzenie" }
        // The dictionary maps the operation's type code to the name shown in the type row.
        val rows = DetailsRowsProvider().createRows(
            salary, OpenedBy.HISTORY, mapOf("TRANSFER_INCOME" to DictElement("Przelew przychodzący", 0))
        )
        assertEquals(DetailItem.SectionTitle(R.string.history_from_text), rows.first())
        assertTrue(DetailItem.Name("Pracodawca Sp. z o.o.") in rows)
        val amount = rows.titled(R.string.history_amount_text)!!
        // Whitespace is stripped so the check does not depend on the spaces the formatter puts
        // between digit groups and currency.
        assertEquals("+6400,00PLN", amount.detail.filterNot(Char::isWhitespace))
        assertEquals(R.color.history_positive_value, amount.detailTextColor)
        assertEquals("Przelew przychodzący", rows.titled(R.string.history_operation_type_text)!!.detail)
    }

    @Test
    fun cardOperationHasNoBalanceAndRejectedShowsTheReasonSlot() {
        // The history holds exactly one card operation.
        val card = history().single { it.type == OperationType.CARD }
        val rows = DetailsRowsProvider().createRows(card, OpenedBy.HISTORY, emptyMap())
        assertEquals(R.color.history_negative_value, rows.titled(R.string.history_amount_text)!!.detailTextColor)
        // A null row means a card operation gets no balance row.
        assertEquals(null, rows.titled(R.string.history_balance_text))
        assertFalse(DetailItem.MakeAgainButton in rows)
        // Opened from the rejected list, the booking date goes and the number slot holds the reason.
        val rejected = DetailsRowsProvider().createRows(card.copy(rejectionReason = "Brak środków"), OpenedBy.REJECTED, emptyMap())
        assertEquals(null, rejected.titled(R.string.history_acc_date_text))
        assertEquals("Brak środków", rejected.titled(R.string.history_transaction_rejection_reason)!!.detail)
    }
}
