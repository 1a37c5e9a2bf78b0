/*
 * A variant of SimilarTransactionView that binds every field as usual, then hides only the
 * account-number view.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.view.View;

import com.melsavia.bankpocztowy.network.pojo.TransactionData;

public class SimilarTransactionNoNrbView extends SimilarTransactionView {
    public SimilarTransactionNoNrbView(Context context) {
        super(context);
    }
    @Override
    public void bind(TransactionData transaction) {
        super.bind(transaction);
        nrbView.setVisibility(View.GONE);
    }
}
