package com.melsavia.bankpocztowy.preLogin.lanleNix

/** What the contact screen does for a tapped contact: dial it, open the chat or a link. */
sealed interface LanleNixEvent {
    data class CallPhone(val number: String) : LanleNixEvent
    data class OpenChat(val url: String) : LanleNixEvent
    data class OpenBrowser(val url: String) : LanleNixEvent
}
