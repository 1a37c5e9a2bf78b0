package com.melsavia.bankpocztowy.ui.fragment.dashboard

import app.dashboard.DashboardApi
import bankstub.BankServer
import com.melsavia.bankpocztowy.loggedIn
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests.MoshiGetDashboardRequestData
import dashboard.DashboardMapper
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The dashboard's first load from the bank stand-in: the accounts, their balances and the recent operations. */
class DashboardDataTest {

    private val server = BankServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun dashboardShowsTheAccountsAndRecentOperations() {
        val response = server.loggedIn().create(DashboardApi::class.java)
            .getDashboard(MoshiGetDashboardRequestData(3, 2)).blockingGet().data
        val dashboard = DashboardMapper().toDashboard(response)
        assertEquals(listOf("Konto Osobiste", "Konto Oszczędnościowe", "Skarbonka Wakacje", "Konto Firmowe"), dashboard.accounts.map { it.name })
        assertEquals(0, BigDecimal("12500.00").compareTo(dashboard.accounts.first().balance.amount))
        // numberOfTransactions bounds the first account's operations; the newest comes first.
        assertEquals(listOf("Zakupy spożywcze", "Wynagrodzenie"), dashboard.history.map { it.title })
    }
}
