/*
 * Row view for choosing an account. The constructor inflates choose_account_item into this frame
 * and caches its children. bind then fills the number, name and funds texts from an Account, and
 * getContentContainer exposes the inner layout so callers can attach listeners or tags to it.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class AccountItemView extends FrameLayout {

  private TextView nrbText;
  private TextView headerText;
  private TextView amountText;
  private LinearLayout contentContainer;

  public AccountItemView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    View.inflate(getContext(), R.layout.choose_account_item, this);
    nrbText = findViewById(R.id.nrb);
    headerText = findViewById(R.id.header);
    amountText = findViewById(R.id.amount);
    contentContainer = findViewById(R.id.contentContainer);
  }

  /**
   * Call only after construction, because the text views are looked up in initViews. The number
   * goes through formatAccountNumber, the name through emptyIfBlank, and funds are always shown
   * with the currency (WithCurrency.YES).
   */
  public void bind(Account account) {
    nrbText.setText(Formatter.formatAccountNumber(account.getNrb()));
    headerText.setText(Formatter.emptyIfBlank(account.getName()));
    amountText.setText(Formatter.formatAmountWithCurrency(account.getFunds(), Formatter.WithCurrency.YES));
  }

  public LinearLayout getContentContainer() {
    return contentContainer;
  }
}
