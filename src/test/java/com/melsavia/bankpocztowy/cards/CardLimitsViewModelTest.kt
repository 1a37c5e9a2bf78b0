/*
 * Runs the card limits view model against a local bank server over HTTP and checks the result it
 * publishes. Each test starts the server on a free port and points the bank.baseUrl property at it
 * before the Retrofit endpoint is built. The server and the property are cleared after each test.
 * limitsOf polls the view model until it publishes a success or an error, or until ten seconds
 * pass.
 */
package com.melsavia.bankpocztowy.cards

import api.CardLimitsEndpoint
import bankstub.BankServer
import com.melsavia.bankpocztowy.BankLogin
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.cards.limits.common.AmountCardLimit
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import com.melsavia.bankpocztowy.cards.limits.list.CardLimitsViewModel
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.melsavia.bankpocztowy.retrofit.BigDecimalAdapter
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The card limits screen's view model reading a card's limits from the bank stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardLimitsViewModelTest {

    private lateinit var server: BankServer
    private lateinit var endpoint: CardLimitsEndpoint

    @Before
    fun start() {
        server = BankServer.start(0)
        // The property is set before BaseUrlProvider is created on the next lines. The server
        // URL's trailing slash is dropped.
        System.setProperty("bank.baseUrl", server.baseUrl().removeSuffix("/"))
        val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
        // The endpoint uses a logged-in session and decodes with a Moshi that has
        // BigDecimalAdapter added.
        endpoint = BankLogin.retrofit(BaseUrlProvider().baseUrlMicroservices, BankLogin.loggedIn(), moshi).create(CardLimitsEndpoint::class.java)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bank.baseUrl")
    }

    private fun limitsOf(productId: String): NetworkResource<*>? {
        val vm = CardLimitsViewModel(endpoint)
        vm.fetchLimits(productId)
        // The request runs on the io scheduler and posts its result to the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeps and drains the main looper in turns. It stops at the first SuccessResult or
        // ErrorResult. After the deadline it returns whatever value is there, which may be a
        // loading state or null.
        do {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        } while (vm.cardLimits.value !is NetworkResource.SuccessResult<*> && vm.cardLimits.value !is NetworkResource.ErrorResult<*> &&
            System.currentTimeMillis() < deadline)
        return vm.cardLimits.value
    }

    @Test
    fun cardLimitsAreSplitByForm() {
        @Suppress("UNCHECKED_CAST")
        val limits = (limitsOf("CARD-1") as NetworkResource.SuccessResult<Map<CardLimitsForm, List<*>>>).response
        val amounts = limits.getValue(CardLimitsForm.AMOUNT).map { it as AmountCardLimit }
        // CARD-1 on this server has the amount limits ATM and POS, with ATM at 2000, and no
        // quantitative limits.
        assertEquals(listOf("ATM", "POS"), amounts.map { it.code })
        assertEquals(0, amounts[0].amount.amount.compareTo(2000.toBigDecimal()))
        assertTrue(limits.getValue(CardLimitsForm.QUANTITATIVE).isEmpty())
    }

    @Test
    fun unknownCardGivesTheError() {
        // An unknown product id must end in ErrorResult. Because the loop stops on that result,
        // this test does not wait out the ten seconds.
        assertTrue(limitsOf("CARD-X") is NetworkResource.ErrorResult<*>)
    }
}
