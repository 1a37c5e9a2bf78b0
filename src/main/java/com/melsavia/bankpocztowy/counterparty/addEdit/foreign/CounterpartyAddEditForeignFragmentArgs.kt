/*
 * Reads the one required argument of the foreign add/edit screen, its mode, from a navigation
 * Bundle. It applies the same checks as the domestic summary arguments: a missing key, a null
 * value or an unsupported type throws.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.foreign

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import java.io.Serializable

data class CounterpartyAddEditForeignFragmentArgs(
    val mode: CounterpartyAddEditMode
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CounterpartyAddEditForeignFragmentArgs {
            // The app's class loader must be in place before get() so that a Parcelable mode can
            // be unparcelled.
            bundle.classLoader = CounterpartyAddEditForeignFragmentArgs::class.java.classLoader
            val __mode: CounterpartyAddEditMode?
            if (bundle.containsKey("mode")) {
                // The check is made against the declared class; an enum mode passes because Java
                // enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)
                ) {
                    // A stored null survives the nullable cast and is rejected just below; a value
                    // of the wrong class throws ClassCastException here.
                    __mode = bundle.get("mode") as CounterpartyAddEditMode?
                    if (__mode == null) {
                        throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            // The else branches all throw, so __mode is non-null here.
            return CounterpartyAddEditForeignFragmentArgs(__mode)
        }
    }
}
