/*
 * Describes the entries of a contact list for Compose UI, where each variant supplies a title, a
 * message and a drawable icon. Phone entries return their own stored text. Messenger and chat
 * entries read localized strings, so title and message can only be read inside a composition,
 * while the icon is a plain resource id.
 */
package com.melsavia.bankpocztowy.preLogin.lanleNix

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.res.stringResource
import pl.envelobank.aplikacja.R

@Stable
sealed interface ContactViewData {

    @get:Composable
    val title: String

    @get:Composable
    val message: String

    @get:DrawableRes
    val icon: Int

    /**
     * The phone number is kept only for dialing and never appears through title or message.
     */
    data class PhoneContactViewData(
        val contactDesc: String,
        val contactPhoneNumber: String,
        val contactTitle: String
    ) : ContactViewData {
        override val title: String
            @Composable get() = contactTitle
        override val message: String
            @Composable get() = contactDesc
        override val icon: Int
            get() = R.drawable.ic_contact
    }

    /**
     * The url is kept only for the click handler, and the message is the same working-hours string
     * the chat entry uses.
     */
    data class MessengerContactViewData(val url: String) : ContactViewData {
        override val title: String
            @Composable get() = stringResource(R.string.messenger)
        override val message: String
            @Composable get() = stringResource(R.string.chat_with_consultant_working_hours)
        override val icon: Int
            get() = R.drawable.ic_messenger
    }

    data class ChatContactViewData(val url: String) : ContactViewData {
        override val title: String
            @Composable get() = stringResource(R.string.chat_with_consultant)
        override val message: String
            @Composable get() = stringResource(R.string.chat_with_consultant_working_hours)
        override val icon: Int
            get() = R.drawable.ic_chat
    }
}
