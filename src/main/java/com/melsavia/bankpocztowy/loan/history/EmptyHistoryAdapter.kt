/*
 * Supplies a RecyclerView with a single row inflated from the empty repayment history layout, so
 * an empty state can be shown as a list item. The view holder binds nothing, so the row is static.
 */
package com.melsavia.bankpocztowy.loan.history

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.extensions.layoutInflater
import pl.envelobank.aplikacja.R

internal class EmptyHistoryAdapter : RecyclerView.Adapter<EmptyHistoryAdapter.EmptyHistoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyHistoryViewHolder {
        val layoutInflater = parent.context.layoutInflater
        val view = layoutInflater.inflate(R.layout.item_loan_repayment_history_empty, parent, false)
        return EmptyHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmptyHistoryViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        // Fixed at one, so the placeholder row is present whenever this adapter is attached.
        return 1
    }

    class EmptyHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

}
