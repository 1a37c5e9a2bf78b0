/*
 * Device registration response holding the returned device id and the registration Date mapped
 * from JSON.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import java.util.Date;

import lombok.Data;

@Data
public class RegisterDeviceResponseData extends BaseJsonResponseData {

	private String deviceId;
	private Date registrationDate;
}
