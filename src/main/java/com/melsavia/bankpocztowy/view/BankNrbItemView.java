/*
 * Row view for choosing a bank account number. The constructor inflates choose_bank_nrb_item into
 * this frame and caches its children. bind then fills the number, name and funds texts from a
 * BankNrb, and getContentContainer exposes the inner layout for the caller's listeners or tags.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.BankNrb;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class BankNrbItemView extends FrameLayout {

  private TextView nrbText;
  private TextView headerText;
  private TextView amountText;
  private LinearLayout contentContainer;

  public BankNrbItemView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    View.inflate(getContext(), R.layout.choose_bank_nrb_item, this);
    nrbText = findViewById(R.id.nrb);
    headerText = findViewById(R.id.header);
    amountText = findViewById(R.id.amount);
    contentContainer = findViewById(R.id.contentContainer);
  }

  /**
   * This matches AccountItemView.bind, except that the header text comes from getNrbName. The
   * number is formatted with formatAccountNumber, the name passes through emptyIfBlank, and funds
   * always carry the currency.
   */
  public void bind(BankNrb bankNumber) {
    nrbText.setText(Formatter.formatAccountNumber(bankNumber.getNrb()));
    headerText.setText(Formatter.emptyIfBlank(bankNumber.getNrbName()));
    amountText.setText(Formatter.formatAmountWithCurrency(bankNumber.getFunds(), Formatter.WithCurrency.YES));
  }

  public LinearLayout getContentContainer() {
    return contentContainer;
  }
}
