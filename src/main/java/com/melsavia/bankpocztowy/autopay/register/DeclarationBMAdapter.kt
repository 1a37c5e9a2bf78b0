/*
 * Shows a nullable list of DeclarationBM items in a RecyclerView and reports each row's switch
 * changes to a DeclarationCheckListener. onCreateViewHolder inflates one Declaration layout per
 * holder. onBindViewHolder passes the item to BMViewHolder.bind, which attaches the switch
 * listener and then fills the text from declarationLabel through
 * DeclarationTextHelper.setDeclarationText.
 */
package com.melsavia.bankpocztowy.autopay.register

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DeclarationBinding
import com.melsavia.bankpocztowy.autopay.autopayMain.DeclarationBM
import com.melsavia.bankpocztowy.autopay.register.DeclarationTextHelper.setDeclarationText
import pl.envelobank.aplikacja.R

class DeclarationBMAdapter(
  private val declarations: List<DeclarationBM>?,
  private val onSwitchCheckedInterfaceBM: DeclarationCheckListener
) : RecyclerView.Adapter<DeclarationBMAdapter.BMViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BMViewHolder {
    return BMViewHolder(
      DeclarationBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  /**
   * A null list counts as empty, so no rows are created or bound.
   */
  override fun getItemCount(): Int = declarations?.size ?: 0

  override fun onBindViewHolder(
    holder: BMViewHolder,
    position: Int
  ) {
    // With a null list nothing is bound, though getItemCount already reports zero in that case.
    declarations?.get(position)?.let { holder.bind(it) }
  }

  inner class BMViewHolder(private val binding: DeclarationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(declarationBMAutopay: DeclarationBM) {
      binding.bindSwitchListener()
      binding.bindContent(declarationBMAutopay)
    }

    private fun DeclarationBinding.bindSwitchListener() {
      // The position is read when the switch changes, not when the row is bound, so it follows
      // later moves; it is NO_POSITION (-1) if the holder is no longer bound.
      declarationSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
        onSwitchCheckedInterfaceBM.onDeclarationChecked(isChecked, bindingAdapterPosition)
      }
    }

    private fun DeclarationBinding.bindContent(declarationBM : DeclarationBM) {
      declarationContentText.setDeclarationText(
        declarationBM.declarationLabel,
        R.string.declaration_details
      )
    }
  }
}
