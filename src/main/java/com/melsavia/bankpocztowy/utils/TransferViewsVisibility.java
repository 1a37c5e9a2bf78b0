package com.melsavia.bankpocztowy.utils;

import java.io.Serializable;

/**
 * Serializable, so an instance can be stored in an Intent or Bundle. Every flag starts false, so a
 * new instance hides all optional fields.
 */
public class TransferViewsVisibility implements Serializable {

	// True if calendar field should be visible, false otherwise
	private boolean isCalendarFieldVisible = false;
	// True if email field should be visible, false otherwise
	private boolean isEmailFieldVisible = false;
	// True if standing order field should be visible, false otherwise
	private boolean isStandingOrderFieldVisible = false;
	// True if blocked resources field should be visible, false otherwise
	private boolean isBlockedResourcesFieldVisible = false;
	// True if split payment fields should be visible, false otherwise
	private boolean isSplitPaymentFieldsVisible = false;

	/**
	 * The getters box a primitive, so they never return null.
	 */
	public Boolean isBlockedResourcesFieldVisible() {
		return isBlockedResourcesFieldVisible;
	}

	public Boolean isCalendarFieldVisible() {
		return isCalendarFieldVisible;
	}

	public Boolean isEmailFieldVisible() {
		return isEmailFieldVisible;
	}

	public Boolean isSplitPaymentFieldsVisible() {
		return isSplitPaymentFieldsVisible;
	}

	public Boolean isStandingOrderFieldVisible() {
		return isStandingOrderFieldVisible;
	}

	public void setBlockedResourcesFieldVisible(boolean isBlockedResourcesFieldVisible) {
		this.isBlockedResourcesFieldVisible = isBlockedResourcesFieldVisible;
	}

	/**
	 * Setter parameter names differ from the fields, but each setter writes the field named in the
	 * setter.
	 */
	public void setCalendarFieldVisible(boolean isDateFieldsVisible) {
		this.isCalendarFieldVisible = isDateFieldsVisible;
	}

	public void setEmailFieldVisible(boolean isEmailFieldVisible) {
		this.isEmailFieldVisible = isEmailFieldVisible;
	}

	public void setSplitPaymentFieldsVisible(boolean isSplitPaymentViewVisible) {
		this.isSplitPaymentFieldsVisible = isSplitPaymentViewVisible;
	}

	public void setStandingOrderFieldVisible(boolean isStandingOrderViewVisible) {
		this.isStandingOrderFieldVisible = isStandingOrderViewVisible;
	}
}
