/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

public class ResponsePage {
}
