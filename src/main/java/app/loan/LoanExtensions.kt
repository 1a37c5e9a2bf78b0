/*
 * True only when capitalLeft's amount is above zero; a missing amount counts as zero.
 */
package app.loan

import com.melsavia.bankpocztowy.domain.loan.data.Loan
import java.math.BigDecimal

fun Loan.hasPositiveCapitalLeft(): Boolean = (capitalLeft?.amount?.compareTo(BigDecimal.ZERO) ?: 0) > 0
