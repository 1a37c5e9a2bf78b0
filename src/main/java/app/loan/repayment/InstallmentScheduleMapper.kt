/*
 * Converts a loan repayment schedule response into LoanRepaymentScheduleData, passing the cursor
 * and count through for paging. Each installment's money fields go through AmountMapper, and
 * suspension entries copy their fields unchanged. A null isLoanVacation counts as false; when it
 * is true, installmentsSuspended must be non-null, or the !! throws.
 */
package app.loan.repayment

import com.melsavia.bankpocztowy.data.loan.repayment.network.MoshiInstallmentData
import com.melsavia.bankpocztowy.data.loan.repayment.network.MoshiInstallmentsSuspendedData
import com.melsavia.bankpocztowy.data.loan.repayment.network.MoshiLoanScheduleResponseData
import com.melsavia.bankpocztowy.domain.loan.repayment.schedule.InstallmentData
import amount.AmountMapper
import app.loan.schedule.LoanRepaymentScheduleData
import app.loan.schedule.LoanScheduleItem
import app.loan.schedule.VacationSuspensionData

class InstallmentScheduleMapper {

    /**
     * Response order is kept, so this list can be appended straight after cachedList.
     */
    private fun mapInstallments(installments: List<MoshiInstallmentData>) = installments.map {
        InstallmentData(AmountMapper.toDomain(it.amount),
            AmountMapper.toDomain(it.capital),
            AmountMapper.toDomain(it.capitalLeft),
            it.date,
            AmountMapper.toDomain(it.insurance),
            AmountMapper.toDomain(it.interest),
            AmountMapper.toDomain(it.surcharge))
    }

    /**
     * The arguments are positional, so their order must match VacationSuspensionData's
     * constructor; swapping dateFrom and dateTo would still compile.
     */
    private fun mapInstallmentsSuspended(installmentsSuspended: List<MoshiInstallmentsSuspendedData>) = installmentsSuspended.map {
        VacationSuspensionData(it.dateApplication,
            it.monthName,
            it.dateFrom,
            it.dateTo)
    }

    // During a loan vacation only the suspended installments are listed; otherwise new installments extend the cached ones.
    fun toDomain(response: MoshiLoanScheduleResponseData, cachedList: List<LoanScheduleItem>) = LoanRepaymentScheduleData(response.isLoanVacation == true,
        response.interestRate,
        response.cnt.toString(),
        response.cursor,
        false,
        if (response.isLoanVacation == true) mapInstallmentsSuspended(response.installmentsSuspended!!)
        else cachedList + mapInstallments(response.installment))

}
