/*
 * Checks an operation's confirmation document from log-in to sharing: the user opens the groceries
 * operation from the history and asks for its confirmation. The app then saves the file, shows it
 * and starts a share chooser. The test takes the send intent wrapped in that chooser, checks that
 * its type is PDF, and reads the shared file from the device's Downloads folder, found by the last
 * path segment of the intent's stream URI.
 */
package com.melsavia.bankpocztowy.accounts

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.blik.deviceDownloads
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.envelobank.aplikacja.R

/** An operation's confirmation document, from the app's start. */
@RunWith(RobolectricTestRunner::class)
// Robolectric renders no PDF: a stand-in gives blank pages.
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class AccountsConfirmationJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `an operation's confirmation from its details is the bank's PDF of that operation, shown and shared`() {
        user.activate().logIn().mainScreen()
        // The Downloads folder is taken before the confirmation is asked for, so that the file the
        // app saves there can be found by name afterwards.
        val downloads = user.deviceDownloads()
        user.drawer(R.id.drawerItemHistory)
        user.clickText("Zakupy spożywcze")
        user.waitForTexts("-86,40 PLN")
        user.menu(R.id.confirmationItem)
        // The app saves the bank's file in Downloads, shows its pages and then offers it to share.
        user.until { user.activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.share) != null }
        user.menu(R.id.share)
        // Peeking leaves the chooser queued, so the next line can take that same intent with
        // nextStartedActivity.
        user.until { shadowOf(user.app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val send = shadowOf(user.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        val file = File(downloads, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment!!)
        // The file is read as plain text, so the check looks for the title and the amount 86.4 as
        // the PDF's own text holds them, not as the screen's formatted "-86,40 PLN".
        assertTrue(file.readText().contains("(Zakupy spo?ywcze 86.4"))
    }
}
