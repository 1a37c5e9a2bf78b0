/*
 * Domestic standard transfer order: the external transfer base plus a split-payment field,
 * reporting TRANSFER_DOMESTIC. It also defines the enum of domestic transfer kinds, each tied to
 * an Android string resource for its screen header. The invoice and domestic standing order
 * classes extend this one.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import pl.envelobank.aplikacja.R;

/**
 * Equality and hash code use only splitPayment here; Lombok leaves inherited fields out when
 * callSuper is false.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class DomesticStandardTransferOrder extends ExternalStandardTransferOrder {

    /**
     * Serializable, so a chosen kind can be passed along as a serialized value.
     */
    public enum DomesticTransferType implements Serializable {
        STANDARD(R.string.transfer_standard_header),
        EXPRESS(R.string.transfer_instant_header),
        SORBNET(R.string.transfer_sorbnet_header);

        /**
         * Android string resource ID for the header, for example EXPRESS maps to
         * transfer_instant_header.
         */
        private final int headerId;

        public int getHeaderId() {
            return headerId;
        }

        DomesticTransferType(int headerId) {
            this.headerId = headerId;
        }
    }

    private SplitPayment splitPayment;

    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_DOMESTIC;
    }
}
