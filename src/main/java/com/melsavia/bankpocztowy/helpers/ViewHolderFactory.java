package com.melsavia.bankpocztowy.helpers;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A view binding factory that FragmentViewBindingProperty takes as its bind function.
 */
public interface ViewHolderFactory<T extends androidx.viewbinding.ViewBinding> extends Function1<View, T> {
  /**
   * Builds a holder around the given view.
   */
  T createHolder(View view);

  @Override
  default T invoke(View view) {
    return createHolder(view);
  }
}
