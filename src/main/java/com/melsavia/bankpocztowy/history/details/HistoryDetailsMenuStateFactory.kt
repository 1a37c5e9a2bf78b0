/*
 * Chooses what the toolbar of the operation details screen offers, based on how the screen was
 * opened and on the operation's type and booking side. createMenuStateFor returns
 * CloseAction.INSTANCE for REJECTED and otherwise wraps a menu resource in MenuAction. The when
 * over OpenedBy has no else branch, so a new OpenedBy value will not compile until it is handled
 * here.
 */
package com.melsavia.bankpocztowy.history.details

import com.melsavia.bankpocztowy.domain.history.data.BookingSide.DEBIT
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.history.data.OperationType.PREPAID_CHARGE
import com.melsavia.bankpocztowy.domain.history.data.OperationType.PRZELEW_NA_TELEFON_BLIK
import com.melsavia.bankpocztowy.domain.history.data.OperationType.SPLIT_PAYMENT_RB
import com.melsavia.bankpocztowy.domain.history.data.OperationType.SPLIT_PAYMENT_RB_ONE_OWN
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_EXPRESS
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_OWN
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_SEPA
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_SORBNET
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_US
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_ZUS
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import com.melsavia.bankpocztowy.history.utils.OpenedBy.HISTORY
import com.melsavia.bankpocztowy.history.utils.OpenedBy.REJECTED
import pl.envelobank.aplikacja.R

class HistoryDetailsMenuStateFactory {

    // Debit operations get a menu with repeat (and for some types save) actions.
    private fun createDefaultMenuState(data: OperationData): DetailsAction =
        MenuAction(
            when (data.type) {
                // In the first group a debit gets the resource whose name includes save; for
                // example, a TRANSFER_SEPA with side DEBIT gets
                // history_details_again_send_save_menu. These are the same types
                // HistoryDetailsViewModel.saveReceiver handles.
                TRANSFER, PREPAID_CHARGE, TRANSFER_SORBNET, TRANSFER_EXPRESS,
                TRANSFER_SEPA, SPLIT_PAYMENT_RB -> if (data.side == DEBIT) R.menu.history_details_again_send_save_menu
                else R.menu.history_details_send_menu
                // The second group gets the send-again variant without save on the debit side;
                // HistoryDetailsViewModel.saveReceiver has no branch for these types.
                TRANSFER_OWN, TRANSFER_US, TRANSFER_ZUS, SPLIT_PAYMENT_RB_ONE_OWN, PRZELEW_NA_TELEFON_BLIK ->
                    if (data.side == DEBIT) R.menu.history_details_send_again_menu
                    else R.menu.history_details_send_menu
                else -> R.menu.history_details_send_menu
            }
        )

    fun createMenuStateFor(openedBy: OpenedBy, operationData: OperationData): DetailsAction =
        when (openedBy) {
            HISTORY -> createDefaultMenuState(operationData)
            REJECTED -> CloseAction.INSTANCE
        }
}
