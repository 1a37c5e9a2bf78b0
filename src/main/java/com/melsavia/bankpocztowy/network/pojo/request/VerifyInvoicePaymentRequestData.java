package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;

import lombok.Data;

@SuppressWarnings({"JavadocReference", "unused"})
@Data
public class VerifyInvoicePaymentRequestData {

	private Amount amount;

	/**
	 * Numer rachunku beneficjenta.
	 */
	private String beneficiaryAccountNrb;

	private InvoiceData invoiceData;

	/**
	 * Numer rachunku rachunku zleceniodawcy.
	 */
	private String originatorAccountNrb;

	/**
	 * Nazwa odbiorcy przelewu.
	 */
	private String recipientName;

	/**
	 * Tytuł przelewu.
	 */
	private String transferTitle;
}
