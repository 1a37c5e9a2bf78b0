package app.loan.schedule

/**
 * One row of a loan's repayment schedule: an installment (InstallmentData), a loan vacation
 * (VacationSuspensionData) or the loading row of the next page (EmptyPageSource).
 */
interface LoanScheduleItem
