/*
 * Reads loans through LoansNetworkRepository, whose loan and history services come from a
 * logged-in Retrofit client of a local BankServer, and checks what LoansUseCase and
 * LoanByIdUseCase hand back. Each test gets its own server, which is stopped after it.
 */
package com.melsavia.bankpocztowy.loan

import app.history.HistoryApi
import app.loan.hasPositiveCapitalLeft
import app.loans.LoanByIdUseCase
import app.loans.LoansUseCase
import app.network.loan.LoanApi
import bankstub.BankServer
import com.melsavia.bankpocztowy.data.loan.LoansNetworkRepository
import com.melsavia.bankpocztowy.domain.loan.exception.LoanNotFoundException
import com.melsavia.bankpocztowy.loggedIn
import java.math.BigDecimal
import loan.hasArrears
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.create

/** The loans list and a loan's details, read by the app's loan use cases through LoansNetworkRepository from the stand-in. */
class LoansTest {

    private val server = BankServer.start(0)
    private val bank = server.loggedIn()
    /**
     * Both services are created from the same logged-in Retrofit instance.
     */
    private val repository = LoansNetworkRepository(bank.create<LoanApi>(), bank.create<HistoryApi>())

    @After
    fun stop() = server.stop()

    @Test
    fun listAndDetails() {
        // blockingGet waits for the Single and getOrThrow unwraps its Result, so a failed load
        // fails the test on this line.
        val loans = LoansUseCase(repository).loadLoans().blockingGet().getOrThrow()
        assertEquals(listOf("Kredyt gotówkowy", "Kredyt ratalny"), loans.map { it.name })
        assertTrue(loans[1].hasArrears())
        val loan = loans.first()
        // compareTo is used because BigDecimal.equals also compares scale: 14250.00 and 14250.0
        // are not equal but compare as 0.
        assertEquals(0, BigDecimal("14250.00").compareTo(loan.capitalLeft!!.amount))
        assertTrue(loan.hasPositiveCapitalLeft())
        assertFalse(loan.hasArrears())
        // Fetching LOAN-1 by id must give a value equal to the first loan in the list.
        assertEquals(loan, LoanByIdUseCase(repository).getLoan("LOAN-1").blockingGet().getOrThrow())
    }

    @Test
    fun unknownLoanIsNotFound() {
        // The Result is kept here, not unwrapped, so its failure can be checked for its type.
        val result = LoanByIdUseCase(repository).getLoan("LOAN-X").blockingGet()
        assertTrue(result.exceptionOrNull() is LoanNotFoundException)
    }
}
