/*
 * Runs the app's AutoPay API interfaces and view models under Robolectric against a BankServer
 * started for each test. Setup logs in through the web service, takes the market session's
 * ufChecksum and trades it through InitApi for an AutoPay token kept in token. Every AutoPay
 * client comes from autopay(), whose interceptor reads token on each request, so setup must finish
 * before any test call. Tests that go through view models poll with await, which also runs the
 * main looper. Teardown stops the server and clears the base-URL property.
 */
package com.melsavia.bankpocztowy.autopay

import bankstub.BankServer
import com.melsavia.bankpocztowy.BankLogin
import com.melsavia.bankpocztowy.autopay.history.AutopayTripViewModel
import com.melsavia.bankpocztowy.autopay.history.PaymentStatus
import com.melsavia.bankpocztowy.autopay.history.TripApi
import com.melsavia.bankpocztowy.autopay.history.TripGetResponse
import com.melsavia.bankpocztowy.autopay.invoices.invoiceList.InvoiceDownloadApi
import com.melsavia.bankpocztowy.autopay.invoices.invoiceList.InvoiceListApi
import com.melsavia.bankpocztowy.autopay.invoices.invoiceList.InvoiceListViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.retrofit.BigDecimalAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.melsavia.bankpocztowy.autopay.autopayMain.AutopayClientStatus
import com.melsavia.bankpocztowy.autopay.autopayMain.AutopayPaymentSource
import com.melsavia.bankpocztowy.autopay.autopayMain.CheckClientApi
import com.melsavia.bankpocztowy.autopay.autopayMain.InitAPIBodyRequest
import com.melsavia.bankpocztowy.autopay.autopayMain.InitApi
import com.melsavia.bankpocztowy.autopay.autopayMain.MarketRegisterApi
import com.melsavia.bankpocztowy.autopay.autopayMain.TokenBodyRequest
import com.melsavia.bankpocztowy.autopay.autopayMain.VehicleListApi
import com.melsavia.bankpocztowy.autopay.autopayMain.VehicleListBodyRequest
import com.melsavia.bankpocztowy.autopay.register.ClientAutopayResponse
import com.melsavia.bankpocztowy.autopay.register.DeclarationBMrequest
import com.melsavia.bankpocztowy.autopay.register.DeclarationBPrequest
import com.melsavia.bankpocztowy.autopay.register.RegisterClientApi
import com.melsavia.bankpocztowy.autopay.register.RegisterClientAutopayRequest
import com.melsavia.bankpocztowy.autopay.register.RegisterViewModel
import com.melsavia.bankpocztowy.autopay.vehicleDetails.RegisterVehicleAutopayApi
import com.melsavia.bankpocztowy.autopay.vehicleDetails.RegisterVehicleAutopayBodyRequest
import com.melsavia.bankpocztowy.autopay.vehicleDetails.SetPaymentSourceAutopayApi
import com.melsavia.bankpocztowy.autopay.vehicleDetails.SetPaymentSourceAutopayBodyRequest
import com.melsavia.bankpocztowy.autopay.vehicleDetails.UpdateOperator
import com.melsavia.bankpocztowy.autopay.vehicleDetails.UpdateVehicleAutopayApi
import com.melsavia.bankpocztowy.autopay.vehicleDetails.UpdateVehicleAutopayBodyRequest
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleData
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The AutoPay jobs through the app's AutoPay API interfaces, against the bank stand-in: the
 * customer logs in, opens AutoPay (market session -> token), registers, adds a car, reads trips and invoices.
 */
@RunWith(RobolectricTestRunner::class)
class AutopayApiTest {

    private lateinit var server: BankServer
    /**
     * Used only by the AutoPay clients. Date is added with addLast, so the other adapters are
     * consulted first, and nullSafe turns a JSON null date into null rather than an error.
     */
    private val moshi = Moshi.Builder()
        .add(BigDecimalAdapter())
        .addLast(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()
    /**
     * Stays empty until start assigns it. The interceptor lambda reads this field at send time
     * rather than copying it, so clients built earlier still send the current value.
     */
    private var token = ""

    @Before
    fun start() {
        server = BankServer.start(0)
        System.setProperty("bank.baseUrl", server.baseUrl().removeSuffix("/"))
        val web = BankLogin.retrofit(BaseUrlProvider().baseUrlWebService, BankLogin.loggedIn())
        // The body is an empty Any(). A response without a body makes body()!! throw, which fails
        // setup before any test runs.
        val market = web.create(MarketRegisterApi::class.java).getMWSessionId(Any()).execute().body()!!.data
        // While this request is sent, token is still "", so it carries "Bearer " with nothing
        // after it; the field is assigned only once execute returns. A null token makes setup fail
        // here.
        token = autopay(InitApi::class.java).initApi(InitAPIBodyRequest(market.ufChecksum)).execute().body()!!.token!!
    }

    @After
    fun stop() {
        // The server is stopped before the property is cleared, so no later test inherits this
        // server's URL.
        server.stop()
        System.clearProperty("bank.baseUrl")
    }

    @Test
    fun registeringMakesTheClientActive() {
        // Before registering, the status is NONE. A registration whose general declaration is not
        // accepted does not verify and leaves the client unregistered.
        assertEquals(AutopayClientStatus.NONE, autopay(CheckClientApi::class.java).checkClient(TokenBodyRequest(token)).blockingGet().statusBM)
        val refused = register(generalAccepted = false)
        assertFalse(refused.rsStatus!!.isStatusVerify())

        // Once registration is accepted, checkClient must report ACTIVE again, with the same UUID
        // and the email that was sent.
        val registered = register(generalAccepted = true)
        assertTrue(registered.rsStatus!!.isStatusVerify())
        assertEquals(AutopayClientStatus.ACTIVE, registered.statusBM)
        val client = autopay(CheckClientApi::class.java).checkClient(TokenBodyRequest(token)).blockingGet()
        assertEquals(AutopayClientStatus.ACTIVE, client.statusBM)
        assertEquals(registered.BM_AP_UserUUID, client.clientData.BM_AP_UserUUID)
        assertEquals("jan@example.com", client.clientData.email)
    }

    @Test
    fun addedCarIsListedAndAWrongPlateIsRefused() {
        // add always sends country "PL", the same account and no operators, so only the plate
        // decides the outcome: "WX 4321" is accepted and "W!" is refused.
        val client = register(generalAccepted = true)
        val api = autopay(RegisterVehicleAutopayApi::class.java)
        fun add(plate: String) = api.registerVehicleAutopay(
            RegisterVehicleAutopayBodyRequest(token, client.BM_AP_UserUUID, client.agreementId, VehicleData(emptyList(), plate, "PL", "43132010970000123456789012"))
        ).blockingGet()

        assertTrue(add("WX 4321").rsStatus!!.isStatusVerify())
        assertFalse(add("W!").rsStatus!!.isStatusVerify())

        val cars = autopay(VehicleListApi::class.java).getVehicleList(VehicleListBodyRequest(client.BM_AP_UserUUID, client.agreementId)).blockingGet()
        // The listing has "WX4321" with its space removed. single throws if that plate appears
        // zero times or more than once.
        val car = cars.vehicleList!!.vehicle!!.single { it.plateNumber == "WX4321" }
        assertEquals(AutopayPaymentSource.BANK, car.paymentSource)
        assertEquals(cars.vehicleCount, cars.vehicleList!!.vehicle!!.size)
    }

    @Test
    fun carDetailsAreChanged() {
        val client = register(generalAccepted = true)
        // Register's UUID must be non-null, or this line fails. Car "WA12345" with id 1 is never
        // added in this test, so the test relies on the bank already holding it.
        val uuid = client.BM_AP_UserUUID!!
        fun source(nrb: String) = autopay(SetPaymentSourceAutopayApi::class.java)
            .setPaymentSourceAutopay(SetPaymentSourceAutopayBodyRequest(token, 1, uuid, client.agreementId, "WA12345", nrb)).blockingGet()

        assertTrue(autopay(UpdateVehicleAutopayApi::class.java)
            .updateVehicleAutopay(UpdateVehicleAutopayBodyRequest(token, 1, uuid, listOf(UpdateOperator("A2", true, 1)))).blockingGet().rsStatus!!.isStatusVerify())
        assertTrue(source("43132010970000123456789012").rsStatus!!.isStatusVerify())
        assertFalse(source("00000000000000000000000000").rsStatus!!.isStatusVerify())

        val car = autopay(VehicleListApi::class.java).getVehicleList(VehicleListBodyRequest(uuid, client.agreementId)).blockingGet()
            .vehicleList!!.vehicle!!.single { it.plateNumber == "WA12345" }
        assertEquals(listOf("A2"), car.paymentOperators.filter { it.isOperatorAvailable }.map { it.operatorCode })
        assertEquals("43132010970000123456789012", car.NRB)
    }

    @Test
    fun tripsAreListedAndAPendingTripIsPaid() {
        // No load call is made. The test simply waits for tripData to become a success after the
        // view model is constructed.
        val vm = AutopayTripViewModel(autopay(TripApi::class.java))
        await { vm.tripData.value is NetworkResource.SuccessResult<*> }
        assertEquals(setOf("TRIP-1", "TRIP-2", "TRIP-3"), vm.tripList.map { it.tripRef }.toSet())
        assertEquals(PaymentStatus.PENDING, vm.tripList.single { it.tripRef == "TRIP-2" }.paymentStatus)

        vm.retryPayment("TRIP-2", "TOLL")
        // the list's own refresh of the pending trip may answer first: wait for the trip read after the payment
        @Suppress("UNCHECKED_CAST")
        fun trip() = (vm.tripGetData.value as? NetworkResource.SuccessResult<TripGetResponse>)?.response?.paymentStatus
        // While tripGetData is not a success, trip() gives null, so the condition stays false
        // until the read after the payment arrives.
        await { vm.retryPaymentData.value is NetworkResource.SuccessResult<*> && trip() == PaymentStatus.SUCCESS }
        assertEquals(PaymentStatus.SUCCESS, trip())
    }

    @Test
    fun invoicesAreListed() {
        val vm = InvoiceListViewModel(autopay(InvoiceListApi::class.java), autopay(InvoiceDownloadApi::class.java))
        await { vm.getInvoicesData().value is NetworkResource.SuccessResult<*> }
        // listOf compares order, so the invoices must come back in this order.
        assertEquals(listOf("AP/2026/11/1", "AP/2026/11/2"), vm.invoiceList.map { it.number })
        assertEquals(false, vm.isInvoicesListEmpty().value)
    }

    // The view models post to the main looper from the io scheduler.
    private fun await(done: () -> Boolean) {
        // Polls for at most 10 s, sleeping 20 ms and idling the main looper each round. A timeout
        // returns silently, so it surfaces as the next assertion failing or as the cast in
        // register throwing.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    // Registration as the register screen sends it, through its view model.
    private fun register(generalAccepted: Boolean): ClientAutopayResponse {
        // A new view model is made per call, so calling register twice, as the first test does,
        // sends two separate registrations.
        val vm = RegisterViewModel(autopay(RegisterClientApi::class.java))
        vm.registerClient(
            RegisterClientAutopayRequest(token, "jan@example.com", listOf(DeclarationBPrequest(1, generalAccepted)), DeclarationBMrequest(true, false, false))
        )
        await { vm.data.value is NetworkResource.SuccessResult<*> }
        // This cast throws if data never became a success within await's deadline.
        return (vm.data.value as NetworkResource.SuccessResult<*>).response as ClientAutopayResponse
    }

    // The AutoPay client sends the token as a bearer header, as the app's AutoPay Retrofit does.
    private fun <T> autopay(api: Class<T>): T = BankLogin.retrofit(server.autopayUrl(), OkHttpClient.Builder().addInterceptor {
        // header() replaces any Authorization header already on the request. Each call builds its
        // own OkHttpClient and Retrofit, all sharing the same moshi.
        it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build(), moshi).create(api)
}
