/*
 * Carries one loaded state of a loan's repayment schedule, with its paging cursor and loading flag
 * kept beside the items.
 */
package app.loan.schedule

import java.math.BigDecimal

/**
 * scheduleItems may mix item kinds such as VacationSuspensionData.
 */
data class LoanRepaymentScheduleData(val isVacationSuspension: Boolean,
                                     val interestRate: BigDecimal,
                                     val installmentsLeft: String,
                                     val cursor: String?,
                                     val isLoadingMore: Boolean,
                                     val scheduleItems: List<LoanScheduleItem>)
