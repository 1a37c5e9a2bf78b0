/*
 * Exposes the views of a source-account card and switches its clickable part on or off.
 */
package com.melsavia.bankpocztowy.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.FromAccountViewBinding as AccountCardBinding

class FromAccountCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: AccountCardBinding = AccountCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each accessor reads through the binding, so callers reach the same view every time.
     */
    val funds: TextView get() = binding.fromAccountAmountText

    val accountNumber: TextView get() = binding.fromNrbText

    val accountName: TextView get() = binding.fromAccountName

    val title: TextView get() = binding.fromAccountTitle

    val clickableContent: LinearLayout get() = binding.chooseTypeContainer

    /**
     * Acts on the inner container and the arrow: disabling makes the container unclickable and
     * hides the arrow with GONE, so it takes no space.
     */
    override fun setEnabled(enabled: Boolean) {
        clickableContent.let {
            it.isEnabled = enabled
            it.isClickable = enabled
        }
        binding.arrowRight.visibility = if (enabled) VISIBLE else GONE
    }
}
