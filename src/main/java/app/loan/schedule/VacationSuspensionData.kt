/*
 * Marks a vacation suspension, from dateFrom to dateTo, as one loan repayment schedule item.
 */
package app.loan.schedule

import java.util.Date

data class VacationSuspensionData(val date: Date,
                                  val month: String,
                                  val dateFrom: Date,
                                  val dateTo: Date) : LoanScheduleItem
