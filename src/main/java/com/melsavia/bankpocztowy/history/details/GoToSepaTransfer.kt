/*
 * Event that carries transfer data and a counterparty, and is handled by opening the SEPA transfer
 * screen.
 */
package com.melsavia.bankpocztowy.history.details

import com.melsavia.bankpocztowy.network.pojo.Counterparty
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper

data class GoToSepaTransfer(val transmitHelper: TransferDataTransmitHelper, val counterparty: Counterparty) : ViewEvent
