/*
 * Serializable invoice response record with Lombok accessors; its Type and Status enums are built
 * from JSON strings through a name lookup.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;
import com.melsavia.bankpocztowy.utils.EnumUtils;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class Invoice extends BaseJsonResponseData implements Serializable {

	private String from;
	private String number;
	private Type type;
	private Date date;
	private String name;
	private Amount amount;
	private Status status;
	/**
	 * Lombok names this getter isHasLogo().
	 */
	private boolean hasLogo;

	public enum Type {

		FILE,
		IMAGE,
		UNKNOWN_INVOICE_TYPE;

		/**
		 * Jackson calls this factory for the JSON value; EnumUtils matches the string against this
		 * enum's constants by name.
		 */
		@JsonCreator
		public static Type forValue(String value) {
			return EnumUtils.findEnumByName(value, values());
		}

	}

	public enum Status {

		NORMAL,
		FOR_VERIFICATION,
		OVERDUE,
		UNKNOWN_INVOICE_STATUS;

		/**
		 * Uses the same EnumUtils name lookup as Type, but over the Status constants.
		 */
		@JsonCreator
		public static Status forValue(String value) {
			return EnumUtils.findEnumByName(value, values());
		}

	}

}
