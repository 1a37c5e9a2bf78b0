/*
 * A compound view that shows a PIN or SMS code field, or hides it for fingerprint and no-input
 * modes, and sends the confirm button and the keyboard Done action to caller callbacks according
 * to the current mode. The mode comes first from the confirmViewType XML attribute during init and
 * can later be changed with setConfirmType, which also empties the field. No action runs until
 * setupButtonListeners is called. Typed codes are checked to be non-empty before they reach
 * onClickWithPassword, and ErrorClearingWatcher removes the resulting error on the next edit.
 */
package com.melsavia.bankpocztowy.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.melsavia.bankpocztowy.StyleableAttrIds
import com.melsavia.bankpocztowy.extensions.ImeAction
import com.melsavia.bankpocztowy.extensions.setOnClickListenerWithBlockingInteraction
import com.melsavia.bankpocztowy.extensions.setOnImeDoneAction
import app.binding.PinConfirmationBinding2 as PinConfirmationBinding
import pl.envelobank.aplikacja.R

class PinConfirmView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

  private val binding = PinConfirmationBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Null only until init calls setConfirmType; it is compared there so that setting the same type
   * again does nothing.
   */
  private var currentType: ConfirmationViewType? = null

  val title
    get() = binding.title

  init {
    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.PinConfirmView)

    // A resource id of 0 means the attribute is absent, so the layout's default title and
    // visibility stay in place.
    typedArray.getResourceId(R.styleable.PinConfirmView_titleRes, 0)
      .takeIf { it != 0 }
      ?.let {
        binding.title.setText(it)
        binding.title.isVisible = true
      }

    val confirmViewTypeIndex = typedArray.getInt(R.styleable.PinConfirmView_confirmViewType, 0)
    // The attribute's integer values are used as indexes into the enum's declaration order, and
    // the default 0 selects the first constant.
    setConfirmType(ConfirmationViewType.values()[confirmViewTypeIndex])

    typedArray.recycle()

    // Added after setConfirmType, so the clearInput run during init goes through before any
    // watcher exists.
    binding.pinLayout.editText!!.addTextChangedListener(ErrorClearingWatcher(binding))
  }

  fun clearInput() {
    // The cast picks the String overload of setText; setting null empties the field.
    binding.pinLayout.editText!!.setText(null as String?)
    binding.pinLayout.clearFocus()
  }

  /**
   * Empty text shows the empty_field error and skips the callback; otherwise the text is passed
   * on, so typing "1234" calls onClickWithPassword("1234"). A null callback makes a non-empty
   * submit do nothing.
   */
  private fun validateAndSubmit(binding: PinConfirmationBinding, onClickWithPassword: ((pass: String) -> Unit)?) {
    val editText = binding.pinLayout.editText!!
    if (editText.text.isNullOrEmpty()) {
      binding.pinLayout.error = context.getString(R.string.empty_field)
    } else {
      onClickWithPassword?.invoke(editText.text.toString())
    }
  }

  /**
   * Each call replaces the button's previous click listener.
   */
  fun setupExtraActionButton(
    @StringRes textRes: Int,
    onClick: () -> Unit
  ) = with(binding.extraActionButton) {
    isVisible = true
    setText(textRes)
    setOnClickListener { onClick() }
  }

  /**
   * Each call replaces the earlier listeners. The Done action always validates the field, whatever
   * the current type.
   */
  fun setupButtonListeners(
    onClickWithPassword: ((pass: String) -> Unit)? = null,
    onFingerprintClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
  ) {
    binding.pinLayout.editText!!.setOnImeDoneAction(ImeAction.DONE) {
      validateAndSubmit(binding, onClickWithPassword)
    }

    // currentType is read at click time, so a later setConfirmType changes what the button does
    // without registering it again.
    binding.confirmButton.setOnClickListenerWithBlockingInteraction {
      when (currentType) {
        ConfirmationViewType.PIN,
        ConfirmationViewType.SMS -> {
          validateAndSubmit(binding, onClickWithPassword)
        }
        ConfirmationViewType.FINGERPRINT -> {
          onFingerprintClick?.invoke()
        }
        ConfirmationViewType.NONE -> {
          onClick?.invoke()
        }
        // Needed because currentType is nullable, for the when to be exhaustive.
        null -> {}
      }
    }
  }

  fun setConfirmType(type: ConfirmationViewType) {
    if (type != currentType) {
      currentType = type

      clearInput()

      // The exhaustive when over the enum means every new constant needs its own branch here.
      return when (type) {
        ConfirmationViewType.PIN -> showPinInput()
        ConfirmationViewType.SMS -> showSmsInput()
        ConfirmationViewType.FINGERPRINT -> hidePinAndTitle()
        ConfirmationViewType.NONE -> hideAllInputs()
      }
    }
  }

  /**
   * Hides only the field and the title; the confirm button stays as it is.
   */
  private fun hidePinAndTitle() {
    binding.pinLayout.isVisible = false
    binding.title.isVisible = false
  }

  private fun hideAllInputs() {
    binding.pinLayout.isVisible = false
    binding.title.isVisible = false
  }

  private fun showPinInput() {
    binding.pinLayout.apply {
      isVisible = true
      // Numeric keyboard with masked digits for the PIN.
      editText!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
      setHint(R.string.confirm_pin_hint)
    }
    binding.title.isVisible = true
  }

  private fun showSmsInput() {
    binding.pinLayout.apply {
      isVisible = true
      // Full text keyboard with masked characters for the SMS code.
      editText!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
      setHint(R.string.confirm_sms_hint)
    }
    binding.title.isVisible = true
  }
}
