/*
 * Shows the result of adding a card to a wallet on the shared result layout. The icon, title and
 * description all depend on the success flag in the navigation arguments. onViewCreated hands the
 * bound view to showResult, which fills every field in one pass. The single button pops the back
 * stack to leave the screen.
 */
package com.melsavia.bankpocztowy.cards.wallet.confirmation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.InfoButtonBinding as FragmentResultBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import pl.envelobank.aplikacja.R
import com.melsavia.bankpocztowy.utils.Formatter

class AddToWalletConfirmationFragment : BaseFragmentKt(R.layout.fragment_result) {

    private val binding by FragmentViewBindingProperty(FragmentResultBinding::bind)

    /**
     * The with block makes success and cardNumber resolve against the argument object rather than
     * the fragment.
     */
    private fun showResult(binding: FragmentResultBinding) = with(args) {
        binding.icon.setImageResource(if (success) R.drawable.ic_accept else R.drawable.ic_confirmation_negative)
        binding.title.setText(if (success) R.string.add_card_to_wallet_confirmation_success_title else R.string.add_card_to_wallet_confirmation_fail_title)
        binding.description.text = when (success) {
            // On success the card number is formatted with its mask prefix and inserted into the
            // string resource, and the result is parsed as HTML. The failure text carries no card
            // number.
            true -> Formatter.formatHtml(getString(R.string.add_card_to_wallet_confirmation_success_description, FinanceFormat.createCardFormat(maskPrefix = true).format(cardNumber)))
            false -> getString(R.string.try_again_now_or_later)
        }
        // Set visible for both outcomes rather than relying on the layout's initial visibility.
        binding.description.visibility = View.VISIBLE
        binding.mainButton.setText(R.string.close)

        binding.mainButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showResult(binding)
    }

    /**
     * Resolved lazily from the fragment arguments on first access, which happens inside showResult
     * after the view exists.
     */
    private val args : AddToWalletConfirmationFragmentArgs by navArgs()
}
