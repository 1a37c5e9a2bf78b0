/*
 * Adds nothing to SelectableRadioGroup. Both amount views select themselves only when their parent
 * is exactly this type.
 */
package com.melsavia.bankpocztowy.cards.card.repayment.view

import android.content.Context
import android.util.AttributeSet
import radiogroup.SelectableRadioGroup

class AmountChooseRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) :
    SelectableRadioGroup(context, attrs)
