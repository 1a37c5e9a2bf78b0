/*
 * Renders the single footer row of the history filter list: two amount fields, a date range
 * selector and the clear and confirm buttons. The inner view holder wires each input to the
 * callbacks passed to the adapter once, when it is created. On every bind it copies the adapter's
 * current state into the views. Because state is a mutable property read only inside bind, a new
 * value appears on screen only after the row is rebound.
 */
package com.melsavia.bankpocztowy.history.filter

import android.text.Editable
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryFilterFooterBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher

internal class HistoryFilterFooterAdapter(
    var state: HistoryFilterFooterViewState,
    private val onAfterValueFromChanged: (Editable?) -> Unit,
    private val onAfterValueToChanged: (Editable?) -> Unit,
    private val onRangeTypeClick: () -> Unit,
    private val onClearClick: () -> Unit,
    private val onConfirmClick: () -> Unit,
) : RecyclerView.Adapter<HistoryFilterFooterAdapter.FooterViewHolder>() {

    inner class FooterViewHolder(
        private val binding: HistoryFilterFooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached here rather than in bind, so rebinding the same holder does not
         * register extra watchers or click handlers.
         */
        init {
            binding.amountContainer.valueFrom.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    onAfterValueFromChanged(editable)
                }
            })
            binding.amountContainer.valueTo.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    onAfterValueToChanged(editable)
                }
            })
            binding.rangeTypeContainer.rangeTypeContainer.setOnClickListener {
                onRangeTypeClick()
            }
            binding.clearButton.setOnClickListener {
                onClearClick()
            }
            binding.confirmButton.setOnClickListener {
                onConfirmClick()
            }
        }

        fun bind() {
            binding.dateDivider.isVisible = state.showDateDivider
            // The label comes from the range type; for example, Days7 resolves to
            // R.string.history_filter_7_days.
            binding.rangeTypeContainer.rangeTypeValue.text = binding.root.context.getString(state.rangeType.getRangeTypeLabelRes())
            binding.amountContainer.valueFrom.apply {
                // A null bound shows as an empty field.
                setText(state.valueFrom.orEmpty())
                reformatAmount()
            }
            binding.amountContainer.valueTo.apply {
                setText(state.valueTo.orEmpty())
                reformatAmount()
            }
        }
    }

    /**
     * There is always exactly one footer row, so the position passed to onBindViewHolder is
     * ignored.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
        val binding = HistoryFilterFooterBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        return FooterViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FooterViewHolder,
        position: Int,
    ) {
        holder.bind()
    }
}
