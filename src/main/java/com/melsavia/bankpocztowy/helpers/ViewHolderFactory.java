package com.melsavia.bankpocztowy.helpers;

import android.view.View;

public interface ViewHolderFactory {
  /**
   * Builds a holder around the given view.
   */
  androidx.viewbinding.ViewBinding createHolder(View view);
}
