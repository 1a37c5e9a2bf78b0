/*
 * A serializable wrapper around a single BalanceGet, with accessors generated by Lombok.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.BalanceGet;

import java.io.Serializable;

import lombok.Data;

@Data
public class BalanceData implements Serializable{
	BalanceGet balance;
}
