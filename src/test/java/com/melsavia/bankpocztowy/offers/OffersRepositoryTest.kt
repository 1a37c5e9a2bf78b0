/*
 * Builds OffersRepository on a Retrofit OfferApi aimed at the server's web service URL and reads
 * its public lists and a group's list. The Moshi instance gets an RFC 3339 adapter for Date,
 * wrapped in nullSafe so that a null date in the JSON reads as null. A new server is started for
 * each test and stopped after it.
 */
package com.melsavia.bankpocztowy.offers

import bankstub.BankServer
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The offer lists, read by the app's OffersRepository through its OfferApi from the bank stand-in. */
@RunWith(RobolectricTestRunner::class)
class OffersRepositoryTest {

    private val server = BankServer.start(0)

    /**
     * Built here rather than through loggedIn. The public lists are served to this client, while
     * the group list answers 401.
     */
    private val repository = OffersRepository(
        Retrofit.Builder()
            .baseUrl(server.webServiceUrl())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(
                Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()))
            .build()
            .create(OfferApi::class.java)
    )

    @After
    fun stop() = server.stop()

    @Test
    fun publicListsHoldTheOpenOffersForAnActivatedAndANewDevice() {
        // The list for an activated device: five offers, in the order the server sends them.
        val active = repository.publicOffers.blockingGet()
        assertEquals(
            listOf("Konto dla młodych", "Lokata na start", "Kredyt gotówkowy 0%", "Karta kredytowa", "Karta kredytowa Platinum"),
            active.map { it.name })
        assertEquals(LinkType.STANDARD, active.first().linkType)
        // The list for a device that is not yet activated holds the same names in the same order.
        assertEquals(active.map { it.name }, repository.publicInactiveOffers.blockingGet().map { it.name })
    }

    @Test
    fun offersForGroupNeedASession() {
        // runCatching turns what the blocking call throws into a value, so its HTTP code can be
        // read.
        val error = runCatching { repository.getOffersForGroup(OffersForGroup(Group.LOAN)).blockingGet() }
            .exceptionOrNull()
        // The cast fails the test if the error is not an HttpException.
        assertEquals(401, (error as HttpException).code())
    }
}
