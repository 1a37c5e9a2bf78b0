/*
 * Prepared transfer response that extends the common prepared order fields with dates, prepaid
 * status, transfer details, SEPA availability and split payment details.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.PrepaidStatus;
import com.melsavia.bankpocztowy.network.pojo.request.TransferDetails;
import com.melsavia.bankpocztowy.network.pojo.transfer.SplitPaymentDetails;

import java.util.Date;

import lombok.Data;

@Data
public class PrepareTransferOrderResponseData extends PrepareOrderResponseData {
    private Date chargeDate;
    private Date createdDate;
    private PrepaidStatus prepaidStatus;
    private TransferDetails transferDetails;
    /**
     * Primitive booleans read as false when the JSON omits them, unlike the nullable Boolean in
     * the bundle response.
     */
    private boolean sepaAvailable;
    private boolean sepaAvailableToday;
    /**
     * The SEPA hour bounds are kept as raw strings, and nothing here parses or checks them.
     */
    private String sepaMinHour;
    private String sepaMaxHour;
    private SplitPaymentDetails splitPayment;
}
