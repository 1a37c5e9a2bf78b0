/*
 * Wraps the loan widget layout and lets the caller attach click handlers to its close and get-loan
 * buttons.
 */
package com.melsavia.bankpocztowy.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LoanWidgetBinding
import org.koin.core.component.KoinComponent

class DashboardLoanView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), KoinComponent {

    /**
     * Inflated with attachToParent set to true, so the widget's views become children of this
     * layout.
     */
    private val binding = LoanWidgetBinding.inflateWithParent(LayoutInflater.from(context), this, true)

    fun setCloseListener(onClose: View.OnClickListener) {
        binding.close.setOnClickListener(onClose)
    }

    fun setGetLoanListener(onGetLoan: View.OnClickListener) {
        binding.getLoanButton.setOnClickListener(onGetLoan)
    }
}
