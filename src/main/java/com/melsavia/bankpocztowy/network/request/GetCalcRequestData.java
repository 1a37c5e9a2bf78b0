/*
 * Lombok data holder carrying the list of Calculator operations for a request body.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.pojo.Calculator;

import java.util.List;

import lombok.Data;

@Data public class GetCalcRequestData {

	private List<Calculator> operations;
}
