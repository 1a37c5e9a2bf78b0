/*
 * A pre-login footer whose binding sends four button callbacks to different screens: the LanleNix
 * screen, an in-app web view of a fixed market page, the public offers list, and login opened on
 * the autopay shortcut. Activation, meaning whether SessionManager holds a device id, is read when
 * the layout is bound and again when offers are opened.
 */
package com.melsavia.bankpocztowy.preLogin.footer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FooterBinding
import app.ui.listener.ButtonClickListener
import com.melsavia.bankpocztowy.SessionManager
import com.melsavia.bankpocztowy.domain.commons.data.Shortcut
import com.melsavia.bankpocztowy.offers.PublicOffersListActivity
import com.melsavia.bankpocztowy.preLogin.lanleNix.LanleNixActivity
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity
import com.melsavia.bankpocztowy.utils.WebViewActivity

class FooterFragment : Fragment(), ButtonClickListener {

    override fun onPrimaryClick(v: View) {
        startActivity(Intent(context, LanleNixActivity::class.java))
    }

    override fun onSecondaryClick(view: View) {
        val context: Context = requireContext()
        startActivity(
            WebViewActivity.createIntent(
                context,
                "https://market.bank.example/inne#/"
            )
        )
    }

    override fun onTertiaryClick(view: View) {
        // The device id is checked again at click time, so the offers screen gets the current
        // activation state, not the value bound in onCreateView.
        startActivity(
            PublicOffersListActivity.newIntent(
                view.context,
                SessionManager.getInstance().hasDeviceId()
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FooterBinding.inflate(inflater, container, false).apply {
            // The binding calls the ButtonClickListener methods on this fragment.
            footerHandler = this@FooterFragment
            // This is read once at inflation, so a later change is not shown until the view is
            // recreated.
            isAppActivated = SessionManager.getInstance().hasDeviceId()
        }
        return binding.root
    }

    override fun onQuaternaryClick(view: View) {
        startActivity(LoginActivity.createIntent(view.context, Shortcut.AUTOPAY))
    }
}
