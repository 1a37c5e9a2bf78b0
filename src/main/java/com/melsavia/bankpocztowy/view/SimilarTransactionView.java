/*
 * Shows one earlier transaction as a row: the formatted beneficiary account number, the
 * beneficiary name, the amount with currency, the title and the transaction date. nrbView is
 * protected so that subclasses can hide or change it after bind.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.TransactionData;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class SimilarTransactionView extends FrameLayout {
    protected TextView nrbView;
    private TextView nameView;
    private TextView amountView;
    private TextView titleView;
    private TextView dateView;
    public SimilarTransactionView(Context context) {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(), R.layout.similar_transaction_view, this);
        nrbView = findViewById(R.id.nrb);
        nameView = findViewById(R.id.name);
        amountView = findViewById(R.id.amount);
        titleView = findViewById(R.id.title);
        dateView = findViewById(R.id.date);
    }
    public void bind(TransactionData transaction) {
        nrbView.setText(Formatter.formatNrb(transaction.getBeneficiaryAccountNrb()));
        nameView.setText(transaction.getBeneficiaryName());
        amountView.setText(Formatter.formatAmountWithCurrency(transaction.getAmount(), Formatter.WithCurrency.YES));
        // Prefixes the transfer title with the invoice_similar_title label, e.g. label "Title" and
        // transfer title "Rent" give "Title: Rent".
        titleView.setText(String.format("%s: %s", getContext().getString(R.string.invoice_similar_title), transaction.getTransferTitle()));
        dateView.setText(Formatter.formatDateStyleH(transaction.getTransactionDate()));
    }
}
