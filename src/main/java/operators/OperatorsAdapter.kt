/*
 * Shows a list of operators that may be null and keeps the selection in the mutable list handed
 * in, editing that list in place. A tap toggles an operator and rebinds that row, so its highlight
 * and indicator follow the list. getSelectedOperators returns that same list.
 */
package operators

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AutopayOperatorItemBinding
import com.melsavia.bankpocztowy.autopay.vehicleDetails.AutopayOperator

/**
 * Lists the operators a vehicle can pay; a tap adds the operator to the selection or takes it out
 * again. ChooseOperatorsActivity hands the selection back to the vehicle form.
 */
class OperatorsAdapter(
    private val operators: List<AutopayOperator>?,
    private val selectedOperators: MutableList<AutopayOperator>
) : RecyclerView.Adapter<OperatorsAdapter.OperatorViewHolder>() {

    fun getSelectedOperators(): List<AutopayOperator> = selectedOperators

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperatorViewHolder =
        OperatorViewHolder(AutopayOperatorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OperatorViewHolder, position: Int) {
        operators?.let { holder.bind(it[position]) }
    }

    /**
     * A null list shows no rows, so onBindViewHolder is never asked to index it.
     */
    override fun getItemCount(): Int = operators?.size ?: 0

    private fun toggle(operator: AutopayOperator, position: Int) {
        // remove returns false when the operator was not selected, so this one call both deselects
        // and decides whether to add. The match goes by AutopayOperator's equals.
        if (!selectedOperators.remove(operator)) {
            selectedOperators.add(operator)
        }
        notifyItemChanged(position)
    }

    inner class OperatorViewHolder(private val binding: AutopayOperatorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(operator: AutopayOperator) {
            binding.nameText.text = operator.name
            binding.descriptionText.text = operator.description
            val selected = selectedOperators.contains(operator)
            binding.root.isSelected = selected
            binding.selectionIndicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            // The position is read when the tap happens, not at bind time, so a row that has moved
            // since binding refreshes its current position.
            binding.root.setOnClickListener { toggle(operator, bindingAdapterPosition) }
        }
    }
}
