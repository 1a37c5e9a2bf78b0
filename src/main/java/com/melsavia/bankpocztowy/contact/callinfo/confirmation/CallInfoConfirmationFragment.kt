/*
 * Shows the result screen after a call-info confirmation. The navigation argument picks one of two
 * title and description texts. In both cases the single main button is labelled close and finishes
 * the activity.
 */
package com.melsavia.bankpocztowy.contact.callinfo.confirmation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.InfoButtonBinding as FragmentResultBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import pl.envelobank.aplikacja.R

class CallInfoConfirmationFragment : BaseFragmentKt(R.layout.fragment_result) {

    private val confirmationFragmentArgs by navArgs<CallInfoConfirmationFragmentArgs>()
    private val binding by FragmentViewBindingProperty(FragmentResultBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderConfirmationType()
    }

    private fun renderConfirmationType() {
        // Each branch sets its own title and description and then calls setupCloseButton, so any
        // new confirmation type needs its own branch here.
        when (confirmationFragmentArgs.type) {
            ConfirmationType.SUCCESS -> showConfirmed()
            ConfirmationType.ALREADY_CONFIRMED -> showAlreadyConfirmed()
        }
    }

    private fun showAlreadyConfirmed() {
        binding.title.setText(R.string.operation_already_confirmed)

        // Visibility is set in each branch so the description shows whatever its starting state in
        // the layout.
        binding.description.visibility = View.VISIBLE
        binding.description.setText(R.string.call_info_already_confirmed_description)

        setupCloseButton()
    }

    private fun showConfirmed() {
        binding.title.setText(R.string.operation_confirmed)

        binding.description.visibility = View.VISIBLE
        binding.description.setText(R.string.call_info_confirmed_description)

        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding.mainButton.setText(R.string.close)
        binding.mainButton.setOnClickListener { onCloseClick() }
    }

    private fun onCloseClick() {
        // finishAndRemoveTask closes the activity and also removes its task from recents, so the
        // user cannot return to this result screen from there.
        requireActivity().finishAndRemoveTask()
    }
}
