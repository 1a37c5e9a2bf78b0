/*
 * Shows a loan repayment schedule in a RecyclerView by mapping each LoanScheduleItem to one of
 * three row kinds: installment rows, vacation-suspension rows, and a progress-indicator row for
 * any other item. getItemViewType picks a number, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills the holder from the item at that position. Clicking an
 * installment row hands its InstallmentData to the goToDetails callback given to the constructor.
 * List updates go through ListAdapter, using a diff callback that compares items by equality.
 */
package com.melsavia.bankpocztowy.loan.repayment.schedule

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.domain.amount.formatNumber
import com.melsavia.bankpocztowy.domain.loan.repayment.schedule.InstallmentData
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import com.melsavia.bankpocztowy.widget.BindingViewHolder
import app.binding.InstallmentItemBinding
import app.binding.ProgressIndicatorBinding as ItemProgressIndicatorBinding
import app.loan.schedule.EmptyPageSource
import app.loan.schedule.LoanScheduleItem
import app.loan.schedule.VacationSuspensionData
import pl.envelobank.aplikacja.R

/**
 * goToDetails is passed to each installment holder on bind and is not stored in the holders.
 */
class LoanRepaymentScheduleAdapter(
    private val goToDetails: (InstallmentData) -> Unit
) : ListAdapter<LoanScheduleItem, RecyclerView.ViewHolder>(diffCallback()) {

    /**
     * Every LoanScheduleItem kind maps to a view type here (the rest is EmptyPageSource), and each
     * number must match a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is InstallmentData -> 0
        is VacationSuspensionData -> 1
        else -> 2
    }

    /**
     * Progress rows have no branch, so nothing is bound to them; the casts are valid only while
     * the view type numbers match the item kinds in getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is InstallmentViewHolder -> holder.bind(getItem(position) as InstallmentData, goToDetails)
            is VacationSuspensionViewHolder -> holder.bind(getItem(position) as VacationSuspensionData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Installment and vacation rows inflate the same InstallmentItemBinding layout and
            // differ only in what bind writes into it.
            0 -> InstallmentViewHolder(
                InstallmentItemBinding.inflate(
                    parent.context.getLayoutInflater(),
                    parent,
                    false
                )
            )
            // A vacation row puts its suspension period into the amount field.
            1 -> VacationSuspensionViewHolder(
                InstallmentItemBinding.inflate(
                    parent.context.getLayoutInflater(),
                    parent,
                    false
                )
            )
            // View type 2 is shown as a progress indicator and has no bind step.
            2 -> BindingViewHolder(
                ItemProgressIndicatorBinding.inflate(
                    parent.context.getLayoutInflater(),
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("There is no more loan schedule type")
        }

    inner class InstallmentViewHolder(private val binding: InstallmentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InstallmentData, goToDetails: (InstallmentData) -> Unit) {
            // The listener is set again on every bind, so a recycled holder always passes the item
            // it currently shows.
            binding.root.setOnClickListener { goToDetails(item) }
            binding.dateText.text = DateFormatter.formatDM2lines(item.date)
            binding.amountText.text = item.amount.formatNumber()
        }
    }

    inner class VacationSuspensionViewHolder(
        private val binding: InstallmentItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VacationSuspensionData) {
            binding.dateText.text = DateFormatter.formatDM2lines(item.date)
            // The date_period string gets both ends of the suspension, each formatted the same
            // two-line way as the row date.
            binding.amountText.text = binding.root.context.getString(
                R.string.date_period,
                DateFormatter.formatDM2lines(item.dateFrom),
                DateFormatter.formatDM2lines(item.dateTo)
            )
        }

    }

    companion object {
        fun diffCallback(): DiffUtil.ItemCallback<LoanScheduleItem> =
            object : DiffUtil.ItemCallback<LoanScheduleItem>() {
                // Both checks use equality, so an item whose contents changed counts as a
                // different item, and the diff replaces it rather than updating it in place.
                override fun areItemsTheSame(oldItem: LoanScheduleItem, newItem: LoanScheduleItem) =
                    oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: LoanScheduleItem,
                    newItem: LoanScheduleItem
                ) = oldItem == newItem
            }
    }
}
