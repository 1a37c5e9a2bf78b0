/*
 * Lets the user pick a repayment amount from options passed in the launching Intent and returns
 * the choice to the caller as an activity result. createIntent puts a SolmeTraOptionsData under
 * VIEW_DATA_EXTRA. onCreate fills the option views from it, registers the selection listener,
 * wires the confirm button, then sets up the toolbar. The listener enables confirm for the four
 * fixed options, leaves it to the custom view's validation callback for the custom option, and
 * disables it otherwise. Confirm returns the group's selected value under AMOUNT_EXTRA_RESULT and
 * finishes.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.binding.RepaymentAmountChooseBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.cards.card.repayment.view.SolmeTraAmountCustomView
import com.melsavia.bankpocztowy.domain.cards.repayment.SolmeTraOptionsData
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import selection.SelectionGroup
import pl.envelobank.aplikacja.R
import java.io.Serializable

class RepaymentAmountChooseActivity : BaseActivityKt() {

    /**
     * Created on first access, which happens in onCreate after super.onCreate, when layoutInflater
     * is usable.
     */
    private val binding by lazy { RepaymentAmountChooseBinding.inflate(layoutInflater) }

    private fun initToolbar() {
        setupToolbar()
        setTitle(R.string.choose_repayment_amount)
        setNavigationUpCancel()
    }

    private fun setupConfirmButton(binding: RepaymentAmountChooseBinding) {
        binding.confirmButton.setOnClickListener {
            val resultIntent = Intent()
            // The result Intent carries only this extra, the selected value as a Serializable.
            setResult(Activity.RESULT_OK, resultIntent.putExtra("AMOUNT_EXTRA_RESULT", binding.radioGroup.selectedValue as Serializable))
            finish()
        }
    }

    private fun setupSelectionListener(binding: RepaymentAmountChooseBinding) {
        binding.radioGroup.setOnSelectionChangeListener(object : SelectionGroup.OnSelectionChangeListener {
            override fun onSelectionChanged(selectedId: Int) {
                when (selectedId) {
                    R.id.min_repayment_of_last_statement,
                    R.id.full_repayment_of_last_statement,
                    R.id.full_repayment,
                    R.id.debt_repayment,
                    -> {
                        binding.confirmButton.isEnabled = true
                    }

                    R.id.custom_repayment -> {
                        // For the custom option the button is not set directly. It follows
                        // whatever validity the custom amount view reports.
                        binding.customRepayment.setOnAmountValidationChangeListener(object :
                            SolmeTraAmountCustomView.OnAmountValidationChangeListener {
                            override fun onAmountValidationChanged(isValid: Boolean) {
                                binding.confirmButton.isEnabled = isValid
                            }
                        })
                    }

                    else -> {
                        binding.confirmButton.isEnabled = false
                    }
                }
            }
        })

    }

    private fun bindViewData(binding: RepaymentAmountChooseBinding) {
        // The extra must be present. The non-null cast throws if the activity was started without
        // the data that createIntent puts in.
        val viewData = intent.getSerializableExtra("VIEW_DATA_EXTRA") as SolmeTraOptionsData
        viewData.minRepaymentOfLastStatement?.let {
            binding.minRepaymentOfLastStatement.setValue(it)
            //immediately select min repayment of last statement if available
            binding.radioGroup.setSelected(R.id.min_repayment_of_last_statement)
        } ?: run {
            binding.minRepaymentOfLastStatement.visibility = View.GONE
            // With no minimum option there is no default selection, so confirm stays off until the
            // user picks an option.
            binding.confirmButton.isEnabled = false
        }
        viewData.fullRepaymentOfLastStatement?.let {
            binding.fullRepaymentOfLastStatement.setValue(it)
        } ?: run { binding.fullRepaymentOfLastStatement.visibility = View.GONE }
        binding.fullRepayment.setValue(viewData.fullRepayment)
        binding.debtRepayment.setValue(viewData.debtRepayment)
        // The custom amount is always labelled with the fixed suffix PLN.
        binding.customRepayment.setSuffix("PLN")
    }

    private fun setupView() {
        bindViewData(binding)
        setupSelectionListener(binding)
        setupConfirmButton(binding)
    }

    companion object {

        fun createIntent(context: Context, data: SolmeTraOptionsData): Intent {
            return Intent(context, RepaymentAmountChooseActivity::class.java)
                .putExtra("VIEW_DATA_EXTRA", data)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The event is always passed on to the default dispatch after clearFocusOnOutsideTouch
        // sees it.
        clearFocusOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupView()
        // The toolbar is set up after the view data is bound, so the title set here is applied
        // last.
        initToolbar()
    }
}
