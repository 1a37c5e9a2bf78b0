/*
 * Shows a Compose screen driven by the view model's state and sends retry and contact taps to the
 * view model, while back taps go to the back dispatcher. The view model answers with one-off
 * events observed here, which become a dial intent, the in-app chat screen or an external browser
 * view. Failures to launch the dialer or the browser are caught and dropped, so a device with no
 * matching app does not crash.
 */
package com.melsavia.bankpocztowy.preLogin.lanleNix

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.extensions.dialIntent
import com.melsavia.bankpocztowy.preLogin.lanleNix.chat.ChatActivity
import com.melsavia.bankpocztowy.preLogin.lanleNix.composable.LanleNix
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanleNixActivity : BaseActivityKt() {

    private val viewModel: LanleNixViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            LanleNix(
                state = viewModel.state,
                onRetryClick = { viewModel.retry() },
                onBackClick = { onBackPressedDispatcher.onBackPressed() },
                onActionClick = { viewModel.onContactClicked(it) },
            )
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Bound to this activity's lifecycle, so events are only delivered while the activity is
        // started.
        viewModel.event.observe(this) { event: LanleNixEvent ->
            when (event) {
                is LanleNixEvent.CallPhone -> callPhone(event.number)
                is LanleNixEvent.OpenChat -> openChat(event.url)
                is LanleNixEvent.OpenBrowser -> openBrowser(event.url)
            }
        }
    }

    private fun callPhone(number: String) {
        try {
            startActivity(dialIntent(number))
        } catch (e: Exception) {
            // Failure to start the activity is ignored
        }
    }

    private fun openChat(url: String) {
        // Chat URLs stay inside the app instead of going to the browser.
        ChatActivity.start(this, url)
    }

    private fun openBrowser(url: String) {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(Uri.parse(url))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        } catch (e: Exception) {
            // Failure to start the activity is ignored
        }
    }
}
