/*
 * Builds the NavDirections objects that take the card details screen to its follow-up
 * destinations, pairing each navigation action id from R with a Bundle of arguments. Callers go
 * through the companion factories, because the constructor and every action class are private.
 * Each action class builds a fresh Bundle whenever arguments is read. For an object argument it
 * picks putParcelable or putSerializable by checking which interface the declared argument type
 * implements. Two destinations take only the card id, and the marketing statements action carries
 * no arguments at all.
 */
package com.melsavia.bankpocztowy.cards.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.melsavia.bankpocztowy.cards.card.holds.CardHoldsNavigationData
import com.melsavia.bankpocztowy.cards.card.operations.block.CardBlockingNavigationData
import com.melsavia.bankpocztowy.cards.wallet.WalletCardData
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus

import java.io.Serializable

import pl.envelobank.aplikacja.R

/**
 * The private constructor means this type is never instantiated and only serves as a namespace for
 * the companion factories.
 */
class CardDetailsFragmentDirections private constructor() {
    /**
     * Carries the data for adding a card to a wallet. The argument is mandatory, so a type that is
     * neither Parcelable nor Serializable makes reading arguments throw.
     */
    private data class ActionCardDetailsFragmentToAddToWalletFragment(
        val cardData: WalletCardData
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDetailsFragment_to_addToWalletFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test checks the declared class, not the instance, so the same branch is
                // taken on every call. The Parcelable branch wins if a type implements both
                // interfaces.
                if (Parcelable::class.java.isAssignableFrom(WalletCardData::class.java)) {
                    result.putParcelable("cardData", this.cardData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WalletCardData::class.java)) {
                    result.putSerializable("cardData", this.cardData as Serializable)
                } else {
                    throw UnsupportedOperationException(WalletCardData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Card id plus optional card details for the contactless setup screen.
     */
    private data class ActionCardDetailsFragmentToCardContactlessSetupFragment(
        val cardId: String,
        val card: CardDetails?
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDetailsFragment_to_cardContactlessSetupFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cardId", this.cardId)
                // Because card is nullable, the casts use nullable types and a null value is
                // stored under the key. If CardDetails implements neither interface, the key is
                // left out silently instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(CardDetails::class.java)) {
                    result.putParcelable("card", this.card as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CardDetails::class.java)) {
                    result.putSerializable("card", this.card as Serializable?)
                }
                return result
            }
    }

    /**
     * Passes the credit card details to the last statement screen under the key cardDetails.
     */
    private data class ActionCardDetailsFragmentToCardLastStatementFragment(
        val cardDetails: CreditCardDetails
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDetailsFragment_to_cardLastStatementFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
                    result.putParcelable("cardDetails", this.cardDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
                    result.putSerializable("cardDetails", this.cardDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(CreditCardDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Wraps the blocking screen's input as one object stored under the key data.
     */
    private data class ActionCardDetailsFragmentToCardBlockingFragment(
        val data: CardBlockingNavigationData
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDetailsFragment_to_cardBlockingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CardBlockingNavigationData::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CardBlockingNavigationData::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(CardBlockingNavigationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Uses the same CreditCardDetails type as the last statement action but stores it under the
     * key card, so each destination reads a different key.
     */
    private data class ActionCardDetailsFragmentToCreditSolmeTraFragment(
        val card: CreditCardDetails
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDetailsFragment_to_creditSolmeTraFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
                    result.putParcelable("card", this.card as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
                    result.putSerializable("card", this.card as Serializable)
                } else {
                    throw UnsupportedOperationException(CreditCardDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries three arguments for the restrict screen. cardId goes in as a plain string,
     * cardDetails is optional and may be skipped, and valdaFenStatus is required.
     */
    private data class ActionCardDetailsFragmentToCardRestrictFragment(
        val cardId: String,
        val valdaFenStatus: ValdaFenServiceStatus,
        val cardDetails: CardDetails?
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDetailsFragment_to_cardRestrictFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cardId", this.cardId)
                if (Parcelable::class.java.isAssignableFrom(CardDetails::class.java)) {
                    result.putParcelable("cardDetails", this.cardDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CardDetails::class.java)) {
                    result.putSerializable("cardDetails", this.cardDetails as Serializable?)
                }
                // A Kotlin enum extends java.lang.Enum, which implements Serializable, so an enum
                // status takes the putSerializable branch. The throw only fires for a class with
                // neither interface.
                if (Parcelable::class.java.isAssignableFrom(ValdaFenServiceStatus::class.java)) {
                    result.putParcelable("valdaFenStatus",
                            this.valdaFenStatus as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ValdaFenServiceStatus::class.java)) {
                    result.putSerializable("valdaFenStatus",
                            this.valdaFenStatus as Serializable)
                } else {
                    throw UnsupportedOperationException(ValdaFenServiceStatus::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries the holds screen's input, stored under the key data like the blocking action.
     */
    private data class ActionCardDetailsFragmentToCardHoldsFragment(
        val data: CardHoldsNavigationData
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDetailsFragment_to_cardHoldsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CardHoldsNavigationData::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CardHoldsNavigationData::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(CardHoldsNavigationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries only the card id. It has the same shape as DetailsToJoinValdaFen, and only the
     * action id tells the two apart.
     */
    private data class ActionCardDetailsFragmentToValdaFenDetailsFragment(
        val cardId: String
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_cardDetailsFragment_to_valdaFenDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cardId", this.cardId)
                return result
            }
    }

    private data class DetailsToJoinValdaFen(
        val cardId: String
    ) : NavDirections {
        /**
         * Unlike the other actions, this id is not in the action_cardDetailsFragment_to_ form, so
         * look it up by this exact name in the navigation resources.
         */
        override val actionId: Int = R.id.detailsToJoinValdaFen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cardId", this.cardId)
                return result
            }
    }

    /**
     * Each factory returns the NavDirections interface, so callers never see the private classes.
     * Because those classes are data classes, two directions built from equal values compare
     * equal.
     */
    companion object {
        fun actionToAddToWalletFragment(cardData: WalletCardData): NavDirections =
                ActionCardDetailsFragmentToAddToWalletFragment(cardData)

        /**
         * The parameter is named details here, but the action stores it under the key card.
         */
        fun actionToCardContactlessSetupFragment(cardId: String, details: CardDetails?): NavDirections =
                ActionCardDetailsFragmentToCardContactlessSetupFragment(cardId, details)

        fun actionToCardLastStatementFragment(cardDetails: CreditCardDetails): NavDirections =
                ActionCardDetailsFragmentToCardLastStatementFragment(cardDetails)

        fun actionToCardBlockingFragment(data: CardBlockingNavigationData): NavDirections =
                ActionCardDetailsFragmentToCardBlockingFragment(data)

        fun actionToCreditSolmeTraFragment(card: CreditCardDetails): NavDirections =
                ActionCardDetailsFragmentToCreditSolmeTraFragment(card)

        /**
         * The parameters come in the order cardId, status, details, while the bundle writes
         * details before status. The order makes no difference, since the receiver reads a Bundle
         * by key.
         */
        fun actionToCardRestrictFragment(
            cardId: String,
            valdaFenStatus: ValdaFenServiceStatus,
            details: CardDetails?
        ): NavDirections =
                ActionCardDetailsFragmentToCardRestrictFragment(cardId,
                        valdaFenStatus, details)

        fun actionToCardHoldsFragment(data: CardHoldsNavigationData): NavDirections =
                ActionCardDetailsFragmentToCardHoldsFragment(data)

        fun actionToValdaFenDetailsFragment(cardId: String): NavDirections =
                ActionCardDetailsFragmentToValdaFenDetailsFragment(cardId)

        fun actionToJoinValdaFen(cardId: String): NavDirections =
                DetailsToJoinValdaFen(cardId)

        /**
         * Takes no arguments: ActionOnlyNavDirections supplies just the action id and an empty
         * Bundle.
         */
        fun actionToMarketingStatements(): NavDirections =
                ActionOnlyNavDirections(R.id.detailsToMarketingStatements)
    }
}
