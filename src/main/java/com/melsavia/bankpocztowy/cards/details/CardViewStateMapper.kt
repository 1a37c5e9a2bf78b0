/*
 * Turns domain card details into the screen's CardDetailsViewData. toViewState picks the credit or
 * debit path by subtype. Each path assembles the same seven constructor values: the card itself,
 * an action-menu flag set, a view-visibility flag set, a dictionary status label, the rendered
 * blocked-card message, the call center phone and a services value. Module-filter and dictionary
 * lookups run inside getters on every call and are never cached, so each mapping reflects their
 * current answers.
 */
package com.melsavia.bankpocztowy.cards.details

import android.text.SpannableString
import android.text.Spanned

import androidx.core.text.HtmlCompat

import com.melsavia.bankpocztowy.dictionary.AppDictWrapper
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup
import com.melsavia.bankpocztowy.domain.cards.data.CardStatus
import com.melsavia.bankpocztowy.domain.cards.data.CardType
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import com.melsavia.bankpocztowy.domain.cards.data.DebitCardDetails
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.wallet.CardInWalletStatus
import modules.ModuleFilter
import app.cards.services.CardServicesData

/**
 * All collaborators come in through the constructor, and the mapper declares no mutable state of
 * its own.
 */
class CardViewStateMapper(
    private val modules: ModuleFilter,
    private val messagesDictionary: AppDictWrapper,
    private val cardStatusDictionary: AppDictWrapper,
    private val inWalletStatus: CardInWalletStatus,
    private val services: CardServicesData
) {

    private val isAccountsDisabled: Boolean
        get() = !modules.isDisabled(Module.ACCOUNTS)

    /**
     * As a getter, it queries the dictionary anew on each access, and a missing key gives "". It
     * is used both as a view-data value and inside blockedMessage.
     */
    private val callCenterPhone: String
        get() = messagesDictionary.getValue("DCR_CALL_CENTER_PHONE_CARD_BLOCKED", "")

    fun toViewState(card: CardDetails): CardDetailsViewData {
        // A when expression without else compiles only if these two branches cover every
        // CardDetails subtype, so a new subtype needs its own branch here.
        return when (card) {
            is CreditCardDetails -> toCreditCardState(card)
            is DebitCardDetails -> toDebitCardState(card)
        }
    }

    private fun toCreditCardState(details: CreditCardDetails): CardDetailsViewData {
        return CardDetailsViewData(
            details,
            creditCardActions(details),
            creditCardVisibility(details),
            getStatusText(details),
            blockedMessage,
            callCenterPhone,
            services.valdaFen
        )
    }

    private fun toDebitCardState(details: DebitCardDetails): CardDetailsViewData {
        return CardDetailsViewData(
            details,
            debitCardActions(details),
            debitCardVisibility(details),
            getStatusText(details),
            blockedMessage,
            callCenterPhone,
            services.valdaFen
        )
    }

    private fun getStatusText(details: CardDetails): String {
        // Keys the status dictionary by the enum constant's name. A null cardStatus turns into an
        // empty key instead of failing, and the default "" applies when nothing matches.
        return cardStatusDictionary.getValue(details.cardStatus?.name.orEmpty(), "")
    }

    private fun creditCardActions(details: CreditCardDetails): MenuVisibility {
        // The first, eighth and ninth flags are constants, and the third follows isHtUnavailable
        // alone. Every other flag also needs a valid card group, and the two limit flags
        // additionally need isHtUnavailable. With CardGroup.INVALID, only the third and the
        // constant true eighth can be true.
        val hasCardGroup = details.cardGroup != CardGroup.INVALID
        val isHtUnavailable = isHtUnavailable
        return MenuVisibility(
            false,
            hasCardGroup,
            isHtUnavailable,
            hasCardGroup && details.changePin,
            hasCardGroup && isHtUnavailable && details.showLimits,
            hasCardGroup && isHtUnavailable && details.modifyLimits,
            hasCardGroup && details.modifyContactless,
            true,
            false,
            hasCardGroup && details.showBlockCard,
            hasCardGroup && details.showUnblockCard,
            hasCardGroup && details.showRennoTo
        )
    }

    private fun debitCardActions(details: DebitCardDetails): MenuVisibility {
        // Unlike the credit set, the second and third flags require the card to be ACTIVE or
        // BLOCKED, and the third ignores the card group. For example, a REGISTERED card in a valid
        // group gets both false. The eighth is fixed false and the ninth comes from
        // showSecureDetails.
        val hasCardGroup = details.cardGroup != CardGroup.INVALID
        val isHtUnavailable = isHtUnavailable
        return MenuVisibility(
            hasCardGroup && details.activation,
            hasCardGroup && (details.cardStatus == CardStatus.ACTIVE || details.cardStatus == CardStatus.BLOCKED),
            isHtUnavailable && (details.cardStatus == CardStatus.ACTIVE || details.cardStatus == CardStatus.BLOCKED),
            hasCardGroup && details.changePin,
            hasCardGroup && isHtUnavailable && details.showLimits,
            hasCardGroup && isHtUnavailable && details.modifyLimits,
            hasCardGroup && details.modifyContactless,
            false,
            hasCardGroup && details.showSecureDetails,
            hasCardGroup && details.showBlockCard,
            hasCardGroup && details.showUnblockCard,
            hasCardGroup && details.showRennoTo
        )
    }

    private fun creditCardVisibility(details: CreditCardDetails): ViewVisibility {
        // A null cardStatus passes both != checks, so a non-virtual card with unknown status still
        // shows contactless settings.
        val showContactlessSettings =
            !details.virtualCard && details.cardStatus != CardStatus.CANCELED && details.cardStatus != CardStatus.CLOSED
        // This needs both the card and the product to be blocked. A blocked card under a product
        // in any other status shows no warning.
        val showWarning =
            details.cardStatus == CardStatus.BLOCKED && details.status == ProductStatus.BLOCKED
        // This value lands in ViewVisibility.holds by position, and the next one lands in funds,
        // so reordering these arguments silently swaps them. A null status makes both false.
        val showLimitsButton =
            details.cardStatus == CardStatus.ACTIVE || details.cardStatus == CardStatus.CANCELED || details.cardStatus == CardStatus.CLOSED || details.cardStatus == CardStatus.BLOCKED
        val showChangeLimitsButton =
            details.cardStatus == CardStatus.ACTIVE || details.cardStatus == CardStatus.REGISTERED || details.cardStatus == CardStatus.TO_BE_ACTIVATED || details.cardStatus == CardStatus.BLOCKED
        // The three credit-only flags are set here: creditCard is always true, isMainCreditCard
        // holds only for CardType.MAIN, and creditLastStatement mirrors hasLastStatement.
        return ViewVisibility(
            showContactlessSettings,
            showWarning,
            showLimitsButton,
            showChangeLimitsButton,
            isAccountsDisabled,
            true,
            details.cardType == CardType.MAIN,
            details.hasLastStatement,
            buildInAppVisibility()
        )
    }

    private fun debitCardVisibility(details: DebitCardDetails): ViewVisibility {
        val showContactlessSettings =
            !details.virtualCard && details.cardStatus != CardStatus.CANCELED && details.cardStatus != CardStatus.CLOSED
        val showWarning =
            details.cardStatus == CardStatus.BLOCKED && details.status == ProductStatus.BLOCKED
        val showLimitsButton =
            details.cardStatus == CardStatus.ACTIVE || details.cardStatus == CardStatus.CANCELED || details.cardStatus == CardStatus.CLOSED || details.cardStatus == CardStatus.BLOCKED
        val showChangeLimitsButton =
            details.cardStatus == CardStatus.ACTIVE || details.cardStatus == CardStatus.REGISTERED || details.cardStatus == CardStatus.TO_BE_ACTIVATED || details.cardStatus == CardStatus.BLOCKED
        // This uses the same positional layout as the credit path, with the three credit-only
        // flags fixed false for debit cards.
        return ViewVisibility(
            showContactlessSettings,
            showWarning,
            showLimitsButton,
            showChangeLimitsButton,
            isAccountsDisabled,
            false,
            false,
            false,
            buildInAppVisibility()
        )
    }

    /**
     * Builds a fresh InAppVisibility around the wallet status on each call, so once per mapped
     * view state.
     */
    private fun buildInAppVisibility(): InAppVisibility = InAppVisibility(inWalletStatus)

    // Inserts the call center phone into the blocked-card message and renders it as HTML
    private val blockedMessage: Spanned
        get() = if (messagesDictionary.hasKey("DCR_DEBIT_CARD_BLOCKED")) {
            // The placeholder token becomes a %s wrapped in strong and font tags, and
            // String.format then puts the phone into that slot. FROM_HTML_MODE_COMPACT turns the
            // tags into spans.
            HtmlCompat.fromHtml(
                String.format(
                    messagesDictionary.getValue("DCR_DEBIT_CARD_BLOCKED", "")
                        .replace(
                            "<DCR_CALL_CENTER_PHONE_CARD_BLOCKED>",
                            "<strong><font color=#000000>%s</font></strong>"
                        ), callCenterPhone
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            // Without the DCR_DEBIT_CARD_BLOCKED key, the message is an empty Spanned, so callers
            // never get null. The same getter serves credit cards despite the debit key name.
            SpannableString("")
        }

    private val isHtUnavailable: Boolean
        get() = !modules.isDisabled(Module.HT)

    companion object
}
