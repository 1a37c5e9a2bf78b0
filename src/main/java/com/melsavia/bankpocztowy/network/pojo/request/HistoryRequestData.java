package com.melsavia.bankpocztowy.network.pojo.request;

import android.text.TextUtils;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok's equals and hashCode cover every field, including cursor, maxRows and the contents of
 * productIds.
 */
@EqualsAndHashCode
@ToString
public class HistoryRequestData {
	private static final String TAG = "HistoryRequestData";

	@Setter
	@Getter
	private String contains;

	@Setter
	@Getter
	private String cursor;

	@Setter
	@Getter
	private Date fromDate;

	@Setter
	@Getter
	private Amount maxAmount;

	@Setter
	@Getter
	private int maxRows;

	@Setter
	@Getter
	private Amount minAmount;

	@Setter
	@Getter
	private Set<String> productIds = new HashSet<>();

	@Setter
	@Getter
	private Date toDate;

	private void checkIsNullAmount(Amount amount) {
		if (amount != null && amount.getAmount() == null) {
			throw new IllegalArgumentException("Amount within amount cannot be null");
		}
	}

	private void logReason(String reason) {
		new StringBuilder().append("Query not narrower: ").append(reason);
	}

	/**
	 * Amount and Date references are shared with data. productIds is refilled in place, so data
	 * keeps its own set. This throws NullPointerException if data's set was replaced with null.
	 */
	public void copyTo(HistoryRequestData data) {
		data.contains = this.contains;
		data.cursor = this.cursor;
		data.fromDate = this.fromDate;
		data.maxAmount = this.maxAmount;
		data.maxRows = this.maxRows;
		data.minAmount = this.minAmount;
		data.productIds.clear();
		data.productIds.addAll(this.productIds);
		data.toDate = this.toDate;
	}

	/**
	 * True only when every filter here is at least as tight as in base, so this query's results
	 * are a subset of base's. The cursor is never compared. An empty or null contains means no
	 * text filter.
	 */
	public boolean isNarrowerOrEqualThan(HistoryRequestData base) {
		// should we narrow to contains pattern?
		if (!TextUtils.isEmpty(base.contains) && TextUtils.isEmpty(this.contains)) {
			logReason("!TextUtils.isEmpty(base.contains) && TextUtils.isEmpty(this.contains)");
			return false;
		}

		if (!TextUtils.isEmpty(base.contains) && !TextUtils.isEmpty(this.contains)) {
			// For example, with base "abc", "xabcd" passes but "ab" fails, because a longer
			// pattern only narrows results.
			if (!this.contains.contains(base.contains)) {
				logReason("!TextUtils.isEmpty(base.contains) && !TextUtils.isEmpty(this.contains) && !this.contains.contains(base.contains)");
				return false;
			}
		}

		// new fromDate must be the same or later than old one. If there is no old fromDate that's OK
		if (base.fromDate != null && this.fromDate == null) {
			logReason("base.fromDate != null && this.fromDate == null");
			return false;
		}
		if (base.fromDate != null && this.fromDate != null) {
			if (this.fromDate.before(base.fromDate)) {
				logReason("new fromDate is before old fromDate");
				return false;
			}
		}

		// new toDate must be the same or earlier. If there is no old toDate that's OK
		if (base.toDate != null && this.toDate == null) {
			logReason("base.toDate != null && this.toDate == null");
			return false;
		}
		if (base.toDate != null && this.toDate != null) {
			if (this.toDate.after(base.toDate)) {
				logReason("new toDate is after old toDate");
				return false;
			}
		}

		// new maxAmount should be equal or lower. If there is no old maxAmount that's OK
		if (base.maxAmount != null && this.maxAmount == null) {
			logReason("base.maxAmount != null && this.maxAmount == null");
			return false;
		}
		// Runs only after the missing-amount check and before compareTo. An Amount with a null
		// inner value throws IllegalArgumentException instead of NullPointerException.
		checkIsNullAmount(this.maxAmount);
		checkIsNullAmount(base.maxAmount);
		if (base.maxAmount != null && this.maxAmount != null) {
			if (this.maxAmount.getAmount().compareTo(base.maxAmount.getAmount()) > 0) {
				logReason("new maxAmount > old maxAmount");
				return false;
			}
		}

		// new minAmount should be equal or higher. If there is no old minAmount that's OK
		if (base.minAmount != null && this.minAmount == null) {
			logReason("base.minAmount != null && this.minAmount == null");
			return false;
		}
		checkIsNullAmount(this.minAmount);
		checkIsNullAmount(base.minAmount);
		if (base.minAmount != null && this.minAmount != null) {
			if (this.minAmount.getAmount().compareTo(base.minAmount.getAmount()) < 0) {
				logReason("new minAmount < old minAmount");
				return false;
			}
		}

		// both queries need product ids to be compared
		if (base.productIds == null || this.productIds == null) {
			logReason("base.productIds == null || this.productIds == null");
			return false;
		}
		// if there are multiple productIds, one could be narrower and the other not - assume no
		if (base.productIds.size() != 1 || this.productIds.size() != 1) {
			logReason("base.productIds.size() != 1 || this.productIds.size() != 1");
			return false;
		}
		// are both productIds the same? If they differ, this is NOT narrower
		if (!base.productIds.contains(this.productIds.iterator().next())) {
			logReason("different productId");
			return false;
		}

		// Any change in page size makes the queries incomparable, even when every filter matches.
		if (base.maxRows != this.maxRows) {
			new StringBuilder().append("History search maxRows parameter has changed, it shouldn't happen: ")
					.append(base.maxRows).append(" vs ").append(this.maxRows);
			return false;
		}

		return true;
	}
}
