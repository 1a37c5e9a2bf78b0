/*
 * Shows one of four activation information pages, each made of an icon, a header and a description
 * held by an ActivationInformationBackground entry. newInstance stores the position in the
 * arguments. onCreateView reads it back, converts it with fromIndex, hands the entry to the
 * data-bound layout through its content variable and returns the inflated root.
 */
package com.melsavia.bankpocztowy.ui.fragment.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import pl.envelobank.aplikacja.R
import app.binding.ActivationInformationBackgroundBinding

internal class ActivationInformationBackgroundFragment : Fragment() {
    /**
     * Inflates with attachToParent false because the fragment manager adds the returned view to
     * the container itself. requireArguments throws when no bundle was set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ActivationInformationBackgroundBinding.inflate(inflater, container, false).also { binding ->
            binding.content = ActivationInformationBackground.fromIndex(
                position = requireArguments().getInt(POSITION_KEY)
            )
        }.run {
            root
        }

    companion object {
        /**
         * This key differs from the one in ActivationBackgroundFragment, so each fragment reads
         * only bundles built by its own newInstance.
         */
        private const val POSITION_KEY = "POSITION_KEY"

        @JvmStatic
        fun newInstance(position: Int) = ActivationInformationBackgroundFragment().apply {
            arguments = bundleOf(POSITION_KEY to position)
        }
    }

    enum class ActivationInformationBackground(
        @DrawableRes val iconRes: Int,
        @StringRes val headerRes: Int,
        @StringRes val descriptionRes: Int
    ) {
        FINGERPRINT(
            iconRes = R.drawable.ic_fingerprint,
            headerRes = R.string.activation_information_fingerprint_header,
            descriptionRes = R.string.activation_information_fingerprint_description
        ),
        SMS(
            iconRes = R.drawable.ic_sms,
            headerRes = R.string.activation_information_sms_header,
            descriptionRes = R.string.activation_information_sms_description
        ),
        DEVICE(
            iconRes = R.drawable.ic_device,
            headerRes = R.string.activation_information_device_header,
            descriptionRes = R.string.activation_information_device_description
        ),
        POCZTOWY(
            iconRes = R.drawable.ic_pocztowy,
            headerRes = R.string.activation_information_pocztowy_header,
            descriptionRes = R.string.activation_information_pocztowy_description
        );

        companion object {
            /**
             * Positions 0 to 3 map in order; anything else, such as 4 or -1, falls back to
             * POCZTOWY.
             */
            fun fromIndex(position: Int) = when (position) {
                0 -> FINGERPRINT
                1 -> SMS
                2 -> DEVICE
                3 -> POCZTOWY
                else -> POCZTOWY
            }
        }
    }
}
