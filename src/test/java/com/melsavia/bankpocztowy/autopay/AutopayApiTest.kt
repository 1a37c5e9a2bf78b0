package com.melsavia.bankpocztowy.autopay

import bankstub.BankServer
import com.melsavia.bankpocztowy.BankLogin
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
import com.melsavia.bankpocztowy.autopay.vehicleDetails.RegisterVehicleAutopayApi
import com.melsavia.bankpocztowy.autopay.vehicleDetails.RegisterVehicleAutopayBodyRequest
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
 * customer logs in, opens AutoPay (market session -> token), registers, then adds a car.
 */
class AutopayApiTest {

    private lateinit var server: BankServer
    private val moshi = Moshi.Builder().build()
    private var token = ""

    @Before
    fun start() {
        server = BankServer.start(0)
        System.setProperty("bank.baseUrl", server.baseUrl().removeSuffix("/"))
        val web = BankLogin.retrofit(BaseUrlProvider().baseUrlWebService, BankLogin.loggedIn())
        val market = web.create(MarketRegisterApi::class.java).getMWSessionId(Any()).execute().body()!!.data
        token = autopay(InitApi::class.java).initApi(InitAPIBodyRequest(market.ufChecksum)).execute().body()!!.token!!
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bank.baseUrl")
    }

    @Test
    fun registeringMakesTheClientActive() {
        assertEquals(AutopayClientStatus.NONE, autopay(CheckClientApi::class.java).checkClient(TokenBodyRequest(token)).blockingGet().statusBM)
        val refused = register(generalAccepted = false)
        assertFalse(refused.rsStatus!!.isStatusVerify())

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
        val client = register(generalAccepted = true)
        val api = autopay(RegisterVehicleAutopayApi::class.java)
        fun add(plate: String) = api.registerVehicleAutopay(
            RegisterVehicleAutopayBodyRequest(token, client.BM_AP_UserUUID, client.agreementId, VehicleData(emptyList(), plate, "PL", "43132010970000123456789012"))
        ).blockingGet()

        assertTrue(add("WX 4321").rsStatus!!.isStatusVerify())
        assertFalse(add("W!").rsStatus!!.isStatusVerify())

        val cars = autopay(VehicleListApi::class.java).getVehicleList(VehicleListBodyRequest(client.BM_AP_UserUUID, client.agreementId)).blockingGet()
        val car = cars.vehicleList!!.vehicle!!.single { it.plateNumber == "WX4321" }
        assertEquals(AutopayPaymentSource.BANK, car.paymentSource)
        assertEquals(cars.vehicleCount, cars.vehicleList!!.vehicle!!.size)
    }

    private fun register(generalAccepted: Boolean): ClientAutopayResponse = autopay(RegisterClientApi::class.java).registerClient(
        RegisterClientAutopayRequest(token, "jan@example.com", listOf(DeclarationBPrequest(1, generalAccepted)), DeclarationBMrequest(true, false, false))
    ).blockingGet()

    // The AutoPay client sends the token as a bearer header, as the app's AutoPay Retrofit does.
    private fun <T> autopay(api: Class<T>): T = BankLogin.retrofit(server.autopayUrl(), OkHttpClient.Builder().addInterceptor {
        it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build(), moshi).create(api)
}
