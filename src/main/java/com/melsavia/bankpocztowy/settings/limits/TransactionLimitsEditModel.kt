/*
 * Form state for the four transaction limits: internet and mobile, each with one-time and daily
 * inputs. Every input reports edits through validateField, and each input's property changes are
 * observed to recompute saveEnabled, which is true while at least one input is editable.
 * clearInputs and clearErrors reset the fields, and applyServerErrors maps an API error's
 * violations onto the matching input's error message.
 */
package com.melsavia.bankpocztowy.settings.limits

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable
import com.melsavia.bankpocztowy.common.repository.ApiError

internal class TransactionLimitsEditModel(
    private val defaultError: String
) : BaseObservable() {

    /**
     * The four inputs are declared before saveEnabled so they already exist when its initializer
     * calls hasEditableField().
     */
    val internetOneTime = TransactionLimitInputViewModel(::validateField)
    val mobileOneTime = TransactionLimitInputViewModel(::validateField)
    val internetDaily = TransactionLimitInputViewModel(::validateField)
    val mobileDaily = TransactionLimitInputViewModel(::validateField)

    @get:Bindable
    var saveEnabled: Boolean = hasEditableField()
        set(value) {
            // Notifies bindings only on a real change, so repeated equal assignments from the
            // callback trigger no rebinding.
            if (value != field) {
                field = value
                // data binding property id
                notifyPropertyChanged(41)
            }
        }

    init {
        // One callback is shared by all four inputs; only a change to property id 15 recomputes
        // saveEnabled, and other property changes are ignored.
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // data binding property id
                if (propertyId == 15) {
                    saveEnabled = hasEditableField()
                }
            }
        }
        internetOneTime.addOnPropertyChangedCallback(callback)
        mobileOneTime.addOnPropertyChangedCallback(callback)
        internetDaily.addOnPropertyChangedCallback(callback)
        mobileDaily.addOnPropertyChangedCallback(callback)
    }

    private fun hasEditableField(): Boolean {
        return internetOneTime.editable || mobileOneTime.editable ||
            internetDaily.editable || mobileDaily.editable
    }

    private fun validateField(field: TransactionLimitInputViewModel, oldValue: String, newValue: String) {
        // Comma and dot count as the same separator, so changing "1,5" to "1.5" leaves the current
        // error as it is.
        if (oldValue == newValue || oldValue.replace(',', '.') == newValue.replace(',', '.')) {
            return
        }
        // An empty value gets defaultError only when the field has a non-blank maxValue; any other
        // edit clears the error.
        field.errorMessage = if (newValue.isEmpty() && !field.maxValue.isBlank()) {
            defaultError
        } else {
            null
        }
    }

    fun clearInputs() {
        internetOneTime.reset()
        internetDaily.reset()
        mobileOneTime.reset()
        mobileDaily.reset()
    }

    fun clearErrors() {
        internetOneTime.errorMessage = null
        internetDaily.errorMessage = null
        mobileOneTime.errorMessage = null
        mobileDaily.errorMessage = null
    }

    fun applyServerErrors(e: ApiError?, dictionaries: TransactionLimitsMessages) {
        // A missing error or an empty violation set counts as success, so stale messages are
        // cleared.
        if (e == null || e.violationSet.isEmpty()) {
            clearErrors()
            return
        }
        // Violations without a property are dropped; if two share a property, associateBy keeps
        // the later one.
        val violations = e.violationSet.filter { it.property != null }.associateBy { it.property!! }
        // Each field is assigned on every call, passing null to getViolationMessage when no
        // violation matches its key.
        internetOneTime.errorMessage = dictionaries.getViolationMessage(
            violations["TRANSACTION_LIMITS_DISPOSABLE_WWW"]?.message
        )
        internetDaily.errorMessage = dictionaries.getViolationMessage(
            violations["TRANSACTION_LIMITS_DAILY_WWW"]?.message
        )
        mobileOneTime.errorMessage = dictionaries.getViolationMessage(
            violations["TRANSACTION_LIMITS_DISPOSABLE_MOBILE"]?.message
        )
        mobileDaily.errorMessage = dictionaries.getViolationMessage(
            violations["TRANSACTION_LIMITS_DAILY_MOBILE"]?.message
        )
    }
}
