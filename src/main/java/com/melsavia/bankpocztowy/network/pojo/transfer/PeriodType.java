/*
 * Names six period units, from a single day up to a decade.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

public enum PeriodType {
    MONTH,
    DAY,
    QUARTER,
    HALFYEAR,
    YEAR,
    DECADE
}
