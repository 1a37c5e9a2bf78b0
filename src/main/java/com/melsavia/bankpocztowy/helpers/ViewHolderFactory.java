package com.melsavia.bankpocztowy.helpers;

import android.view.View;

public interface ViewHolderFactory {
  /**
   * Builds a holder around the given view.
   */
  l2.a_2 createHolder(View view);
}
