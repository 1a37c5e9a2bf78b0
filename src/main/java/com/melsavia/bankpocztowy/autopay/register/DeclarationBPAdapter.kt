/*
 * Binds a nullable list of DeclarationBP items to RecyclerView rows, each an inflated Declaration
 * layout, and forwards switch changes to a DeclarationToggleListener. onBindViewHolder hands each
 * item to BPViewHolder.bind, which sets the switch listener and then renders declarationContent
 * with DeclarationTextHelper.setDeclarationText, shortening long text behind a details link.
 */
package com.melsavia.bankpocztowy.autopay.register

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DeclarationBinding
import com.melsavia.bankpocztowy.autopay.autopayMain.DeclarationBP
import com.melsavia.bankpocztowy.autopay.register.DeclarationTextHelper.setDeclarationText
import pl.envelobank.aplikacja.R

class DeclarationBPAdapter(
  private val declarations: List<DeclarationBP>?,
  private val onSwitchCheckedInterfaceBP: DeclarationToggleListener
) : RecyclerView.Adapter<DeclarationBPAdapter.BPViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BPViewHolder =
    BPViewHolder(
      DeclarationBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )

  /**
   * A null list is treated as zero items.
   */
  override fun getItemCount(): Int = declarations?.size ?: 0

  override fun onBindViewHolder(
    holder: BPViewHolder,
    position: Int
  ) {
    declarations?.get(position)?.let { holder.bind(it) }
  }

  inner class BPViewHolder(private val binding: DeclarationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(declarationAutopay: DeclarationBP) {
      binding.bindSwitchListener()
      binding.bindContent(declarationAutopay)
    }

    private fun DeclarationBinding.bindSwitchListener() {
      // bindingAdapterPosition is evaluated at toggle time, so the reported index matches the
      // row's current place, or NO_POSITION (-1) once the holder is unbound.
      declarationSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
        onSwitchCheckedInterfaceBP.onDeclarationToggled(isChecked, bindingAdapterPosition)
      }
    }

    private fun DeclarationBinding.bindContent(declarationAutopay : DeclarationBP) {
      declarationContentText.setDeclarationText(
        declarationAutopay.declarationContent,
        R.string.declaration_details
      )
    }
  }
}
