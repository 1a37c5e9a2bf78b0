/*
 * Shows a confirmation screen built from a ConfirmationInput that each subclass supplies, and
 * passes the two button clicks to subclass hooks. onCreate calls initInput, so input is set before
 * onViewCreated runs. onViewCreated then sets the activity title and hides the up arrow, fills the
 * icon, texts and buttons from input, and attaches the click listeners. Subclasses decide the
 * content and what each button does, while the layout and visibility rules stay here.
 */
package com.melsavia.bankpocztowy.common.confirmation

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.ActionButtonsBinding as FragmentConfirmationModalBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.toSpanned
import com.melsavia.bankpocztowy.ui.ToolbarHost as HostActivity
import pl.envelobank.aplikacja.R

abstract class ConfirmationModalFragment : BaseFragmentKt(R.layout.fragment_confirmation_modal) {

    private val binding: FragmentConfirmationModalBinding by FragmentViewBindingProperty(FragmentConfirmationModalBinding::bind)

    /**
     * Must be assigned inside initInput; bindViewState reads it when the view is created, and an
     * unset value throws at that point.
     */
    protected lateinit var input: ConfirmationInput
    protected abstract fun initInput()
    protected abstract fun onFirstButtonClick()
    protected abstract fun onSecondButtonClick()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureActivity()
        bindViewState()
        setupClickListeners()
    }

    /**
     * Open so subclasses can change activity setup; each as? cast skips its call when the activity
     * is not of that type. A confirmation offers no way back: the up arrow is hidden.
     */
    protected open fun configureActivity() {
        requireActivity().run {
            setTitle(R.string.application_confirmation_title)
            (this as? BaseActivityKt)?.setNavigationUp(false)
            (this as? HostActivity)?.hideNavigationUp()
        }
    }

    private fun bindViewState() {
        with(binding) {
            icon.setImageResource(input.type.imageResource)

            // A null header hides the top text, and its text is then set to null, so it stays
            // empty.
            textTop.isVisible = input.header != null
            textTop.text = input.header?.toSpanned()

            textBottom.isVisible = input.description != null
            textBottom.text = input.description?.toSpanned()

            firstActionButton.text = input.firstButtonTitle
            secondActionButton.text = input.secondButtonTitle

            // Only the second button can be hidden, when it has no title; nothing here hides the
            // first button.
            secondActionButton.isGone = input.secondButtonTitle == null
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            firstActionButton.setOnClickListener { onFirstButtonClick() }
            secondActionButton.setOnClickListener { onSecondButtonClick() }
        }
    }
}
