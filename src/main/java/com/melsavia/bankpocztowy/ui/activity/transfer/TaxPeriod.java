/*
 * Serializable holder for one tax period. It can be given as a day, decade, half-year, month or
 * quarter, together with a year. Lombok generates private fields, accessors, equals, hashCode,
 * toString, a builder and an all-arguments constructor.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import com.melsavia.bankpocztowy.domain.transfer.enums.Decade;
import com.melsavia.bankpocztowy.domain.transfer.enums.HalfYear;
import com.melsavia.bankpocztowy.domain.transfer.enums.Month;
import com.melsavia.bankpocztowy.domain.transfer.enums.Quarter;

import java.io.Serializable;
import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@Builder
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class TaxPeriod implements Serializable {
    Date day;
    Decade decade;
    HalfYear halfyear;
    Month month;
    Quarter quarter;
    /**
     * Kept as a String, not a number, so it is passed as text unchanged.
     */
    String year;
}
