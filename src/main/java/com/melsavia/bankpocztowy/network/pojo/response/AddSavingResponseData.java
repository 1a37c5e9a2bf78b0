/*
 * Response to creating a savings product: the ViolationResult content plus the new product's id,
 * with accessors generated by Lombok.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.ViolationResult;

import lombok.Data;

@SuppressWarnings({"JavadocReference", "unused"})
@Data
public class AddSavingResponseData extends ViolationResult {

	/**
	 * Id utworzonego produktu typu ‘Konto oszczędnościowe’.
	 */
	private String productId;
}
