package balancedata

import app.api.balance.BalanceApi as BalanceService
import app.api.balance2.GetBalanceUseCase
import bankstub.BankServer
import com.melsavia.bankpocztowy.domain.balance.data.Balance
import com.melsavia.bankpocztowy.domain.balance.data.BalanceType
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.melsavia.bankpocztowy.retrofit.BigDecimalAdapter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The balance the start screen shows before login: GetBalanceUseCase over BalanceApiImpl and the
 * web service's prelogin/balance, joined as SplashModules joins them, against the bank stand-in.
 */
class PreloginBalanceTest {

    private lateinit var server: BankServer

    @Before
    fun start() {
        server = BankServer.start(0)
        System.setProperty("bank.baseUrl", server.baseUrl().removeSuffix("/"))
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bank.baseUrl")
    }

    @Test
    fun balanceOfTheChosenAccountIsShownWithoutASession() {
        val service = Retrofit.Builder()
            .baseUrl(BaseUrlProvider().baseUrlWebService)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(BigDecimalAdapter()).build()))
            .build()
            .create(BalanceService::class.java)

        // `blockingGet` waits for the `Single` to emit, and the cast narrows the use case's result
        // to `Balance`.
        val balance = GetBalanceUseCase(BalanceApiImpl(service)).getBalance().blockingGet() as Balance

        // `first` throws if the snapshot holds no account with `productId` `ACC-1`.
        val account = server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-1" }
        assertEquals(BalanceType.AMOUNT, balance.balanceType)
        // `compareTo` is used rather than `equals`, because `BigDecimal.equals` also compares
        // scale: "10.0" and "10.00" differ under `equals` but compare as 0.
        assertEquals(0, BigDecimal(account.path("balance").path("amount").asText()).compareTo(balance.balanceAmount!!.amount))
        assertEquals(account.path("balance").path("currencyCode").asText(), balance.balanceAmount!!.currencyCode)
        // A balance of type `AMOUNT` carries no percentage.
        assertNull(balance.balancePercentage)
    }
}
