/*
 * Event payloads for the history details screen, each a data class implementing ViewEvent, which
 * is only another name for DetailsSection. Navigation events carry an operation id or a
 * counterparty. Transfer events carry TransferData for a top-up and a TransferDataTransmitHelper
 * for the rest. Because they are data classes, two events with equal payloads are equal.
 */
package com.melsavia.bankpocztowy.history.details

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.transfer.TransferData
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper

/**
 * One-shot events of the history details screen; HeaderItem.INSTANCE is the BLIK phone transfer
 * event.
 */
typealias ViewEvent = DetailsSection

data class OpenOperationEvent(val operationId: String) : ViewEvent
data class OpenCounterpartyEvent(val counterparty: Counterparty) : ViewEvent
data class EditCounterpartyEvent(val counterparty: Counterparty) : ViewEvent
data class AddCounterpartyEvent(val counterparty: Counterparty) : ViewEvent
data class TopUpTransferEvent(val transferData: TransferData) : ViewEvent
data class DomesticTransferEvent(val transmitHelper: TransferDataTransmitHelper) : ViewEvent
data class InternalTransferEvent(val transmitHelper: TransferDataTransmitHelper) : ViewEvent
data class UsTransferEvent(val transmitHelper: TransferDataTransmitHelper) : ViewEvent
data class ZusTransferEvent(val transmitHelper: TransferDataTransmitHelper) : ViewEvent
