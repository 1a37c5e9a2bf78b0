/*
 * Builds the menu of other transfer types and turns a tapped entry into a one-shot navigation
 * event for the view to observe. The entries are fixed when the view model is created, with BLIK
 * P2P added only when that module is not disabled. On selection, the top-up, tax and SEPA entries
 * check their flag in the availability data. An enabled transfer receives the availability data
 * and the transmit helper. A disabled one gets a not-available event titled with that transfer's
 * string. The helper is handed over at most once, since it is cleared after the first enabled
 * transfer is emitted.
 */
package com.melsavia.bankpocztowy.transfers.other

import androidx.annotation.StringRes
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccessChecker
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import pl.envelobank.aplikacja.R
import timber.log.Timber

/**
 * transmitHelper is a var so it can be set to null after it has been passed on, which keeps later
 * selections from reusing the same data.
 */
class OtherTransferViewModel(
    private val transferAvailability: TransferAvailability,
    private var transmitHelper: TransferDataTransmitHelper?
) : BaseViewModel() {

    /**
     * Each event maps to one destination, and the transfer events carry what the next screen needs
     * to start.
     */
    interface OtherTransferEvent {

        data class GoToTransferNotAvailable(
            @StringRes val titleRes: Int
        ) : OtherTransferEvent

        data class GoToUsTransfer(
            val transferAvailability: TransferAvailability,
            val transferDataTransmitHelper: TransferDataTransmitHelper?
        ) : OtherTransferEvent

        data class GoToSepaTransfer(
            val transferAvailability: TransferAvailability,
            val transferDataTransmitHelper: TransferDataTransmitHelper?
        ) : OtherTransferEvent

        data class GoToTransferTopUpList(
            val transferAvailability: TransferAvailability,
            val transferDataTransmitHelper: TransferDataTransmitHelper?
        ) : OtherTransferEvent

        object GoToBlikP2P : OtherTransferEvent
    }

    /**
     * Built once in init, so a change to the BLIK module state after construction does not show up
     * in this list.
     */
    val listItems: List<OtherTransferItem>

    /**
     * Events are emitted only through this private mutable instance, and the view sees them
     * through the read-only viewEvent.
     */
    private val mutableViewEvent = MutableLiveEvent<OtherTransferEvent>()
    val viewEvent: LifecycleEventHandler<OtherTransferEvent> = mutableViewEvent

    init {
        listItems =
            mutableListOf<OtherTransferItem>().apply {
                add(
                    OtherTransferItem(
                        R.string.transfer_other_mobile,
                        R.drawable.ic_transfer_mobile,
                        OtherTransferItem.Type.TOP_UP
                    )
                )
                add(
                    OtherTransferItem(
                        R.string.transfer_other_pit,
                        R.drawable.ic_transfer_tax,
                        OtherTransferItem.Type.US
                    )
                )
                add(
                    OtherTransferItem(
                        R.string.transfer_other_sepa,
                        R.drawable.ic_sepa,
                        OtherTransferItem.Type.SEPA
                    )
                )
                // BLIK P2P is the only conditional entry, so the list holds three items when the
                // module is disabled and four otherwise.
                if (!ModuleAccessChecker.isDisabled(Module.BLIK)) {
                    add(
                        OtherTransferItem(
                            R.string.p2p_transfer,
                            R.drawable.blik_p2p,
                            OtherTransferItem.Type.BLIK_P2P
                        )
                    )
                }
            }.toList()
    }

    private fun goToUsTransfer() {
        // Comparing with true treats a null flag as unavailable.
        if (transferAvailability.taxTransferEnabled == true) {
            mutableViewEvent.emit(OtherTransferEvent.GoToUsTransfer(transferAvailability, transmitHelper))
            // Cleared after emitting, so a second tap on any enabled transfer sends a null helper.
            transmitHelper = null
        } else {
            // The string resource becomes the title of the not-available screen, here the same
            // label as the menu entry.
            mutableViewEvent.emit(OtherTransferEvent.GoToTransferNotAvailable(R.string.transfer_other_pit))
        }
    }

    private fun goToTopUpTransfer() {
        if (transferAvailability.topUpTransferEnabled == true) {
            mutableViewEvent.emit(
                OtherTransferEvent.GoToTransferTopUpList(
                    transferAvailability,
                    transmitHelper
                )
            )
            transmitHelper = null
        } else {
            mutableViewEvent.emit(OtherTransferEvent.GoToTransferNotAvailable(R.string.transfer_topup_title))
        }
    }

    private fun goToSepaTransfer() {
        if (transferAvailability.sepaTransferEnabled == true) {
            mutableViewEvent.emit(
                OtherTransferEvent.GoToSepaTransfer(
                    transferAvailability,
                    transmitHelper
                )
            )
            transmitHelper = null
        } else {
            mutableViewEvent.emit(
                OtherTransferEvent.GoToTransferNotAvailable(R.string.transfer_other_sepa)
            )
        }
    }

    /**
     * No availability flag is checked for BLIK P2P, and the transmit helper is neither passed nor
     * cleared.
     */
    private fun goToBlikP2P() {
        mutableViewEvent.emit(OtherTransferEvent.GoToBlikP2P)
    }

    /**
     * Any type without its own branch is only logged, so nothing is emitted for it.
     */
    fun onTransferSelected(transfer: OtherTransferItem) {
        when (transfer.type) {
            OtherTransferItem.Type.TOP_UP -> goToTopUpTransfer()

            OtherTransferItem.Type.US -> goToUsTransfer()

            OtherTransferItem.Type.SEPA -> goToSepaTransfer()

            OtherTransferItem.Type.BLIK_P2P -> goToBlikP2P()

            else -> Timber.d("Other transfer type: ${transfer.type} is not currently supported.")
        }
    }
}
