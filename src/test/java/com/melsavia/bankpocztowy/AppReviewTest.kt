/*
 * Runs the review prompt under Robolectric with the app's Koin graph. A successful log-in is
 * recorded and the prompt is scheduled on a plain AppCompat activity. After waiting past the
 * two-second delay, the test checks that the latest dialog is the review dialog. Dismissing it
 * must leave `ShouldShowReviewProvider` reporting false.
 */
package com.melsavia.bankpocztowy

import android.widget.TextView
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.melsavia.bankpocztowy.appReview.AppReviewFacade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.envelobank.aplikacja.R
import review.ShouldShowReviewProvider
import settings.FingerprintSettings

@RunWith(RobolectricTestRunner::class)
class AppReviewTest {

    /**
     * This is the global Koin context that the application started for this test.
     */
    private val koin = GlobalContext.get()

    @Test
    fun `the review prompt shows once, two seconds after a successful log-in`() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before `setup` runs `onCreate`, because AppCompat's `AlertDialog` needs
        // an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val facade = koin.get<AppReviewFacade>()

        // No successful log-in yet: nothing is scheduled.
        assertFalse(koin.get<ShouldShowReviewProvider>().shouldShow())

        koin.get<FingerprintSettings>().setLastLoginSuccessful(true)
        facade.scheduleReviewPrompt(activity)
        // The real sleep lets the delay scheduled off the main thread elapse; the following `idle`
        // then runs what it posted to the main looper.
        Thread.sleep(2500)
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails if no dialog was shown or the latest one is not an AppCompat
        // `AlertDialog`.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.review_dialog_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        dialog.dismiss()
        // Idling runs the dismiss callbacks before the provider is asked again.
        shadowOf(Looper.getMainLooper()).idle()

        // Once dismissed it is not offered again.
        assertFalse(koin.get<ShouldShowReviewProvider>().shouldShow())
    }
}
