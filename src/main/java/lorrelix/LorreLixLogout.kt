/*
 * Sends the user to the blocked screen by ending the session, calling cancelTicket, clearing the
 * task's activities, then starting LorreLixActivity.
 */
package lorrelix

import android.app.Activity
import blik.BlikTicketCanceller
import com.melsavia.bankpocztowy.preLogin.lorreLix.LorreLixActivity
import session.SessionManager

class LorreLixLogout(
    private val session: SessionManager,
    private val clearBlikTicket: BlikTicketCanceller
) {
    fun logoutToBlockedScreen(activity: Activity) {
        session.endSession()
        clearBlikTicket.cancelTicket()
        // The new screen is started from the finishing activity after the clear, so it is not
        // removed with the rest.
        activity.finishAffinity()
        LorreLixActivity.start(activity)
    }
}
