package com.melsavia.bankpocztowy.settings

import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.settings.main.PreferencesMainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** The telekonto password, set from the settings (in a JVM of its own: the settings' other journeys run long). */
@RunWith(RobolectricTestRunner::class)
class TelekontoJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `a telekonto password set with the PIN in the settings is kept by the bank`() {
        val settings = user.activate().logIn().openSettings()
        // The telekonto row opens the password screen once the bank has told the customer's phone
        // number, and the no-phone screen before that: the settings screen waits for that answer.
        val host = settings.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        user.until { host.childFragmentManager.fragments.firstOrNull()?.view != null }
        val model = ViewModelProvider(host.childFragmentManager.fragments.first())[PreferencesMainViewModel::class.java]
        user.until { model.phone.value is NetworkResource.SuccessResult }
        assertEquals("Settings", settings.supportActionBar!!.title)
        user.tap(user.settingsRow(settings.getString(R.string.title_bank_contact))) // telekonto
        user.settle { user.views(TextInputEditText::class.java).singleOrNull()?.isShown == true }
        // the screen's name, and its field's word whole
        assertEquals("Telekonto password", settings.supportActionBar!!.title)
        assertEquals("Mobile PIN", user.views(com.google.android.material.textfield.TextInputLayout::class.java).single().hint)
        user.type(user.views(TextInputEditText::class.java).single(), AppUser.PIN)
        assertTrue(user.views(TextInputEditText::class.java).single().transformationMethod is android.text.method.PasswordTransformationMethod) // the PIN shows as dots
        user.tap(user.views(Button::class.java).single { it.isShown })
        user.until { user.server.bank().snapshot().path("settings").has("TELE_PASSWORD") }
    }
}
