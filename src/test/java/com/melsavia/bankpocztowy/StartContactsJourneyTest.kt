package com.melsavia.bankpocztowy

import androidx.databinding.DataBindingUtil
import app.binding.FooterBinding
import com.melsavia.bankpocztowy.preLogin.lanleNix.LanleNixActivity
import com.melsavia.bankpocztowy.preLogin.start.StartActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** The bank's contacts from the start screen's footer. */
@RunWith(RobolectricTestRunner::class)
// A class (so a process) of its own: under Robolectric only a process's first test that opens a Compose screen sees
// it recompose.
class StartContactsJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `the start screen's footer opens the bank's contacts, as the bank lists them`() {
        user.activate().launch()
        val start = user.waitFor(StartActivity::class.java)
        val footer = start.supportFragmentManager.findFragmentById(R.id.footer_container)!!
        DataBindingUtil.getBinding<FooterBinding>(footer.requireView())!!.firstText.performClick()
        user.waitFor(LanleNixActivity::class.java)
        user.until { user.composeTexts().containsAll(listOf("Infolinia", "Zastrzeganie kart", "+48 22 000 00 01")) }
    }
}
