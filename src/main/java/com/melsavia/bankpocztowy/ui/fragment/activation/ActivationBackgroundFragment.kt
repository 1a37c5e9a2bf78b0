/*
 * Shows one of three activation tutorial pages, chosen by a position stored in the fragment's
 * arguments. newInstance writes the position into a bundle, and onViewCreated reads it back and
 * passes it to showBackground. showBackground maps the position to an ActivationBackground entry
 * and fills the header, info text and root background from it. applyTutorial then sizes and places
 * the tutorial image from the entry's dimension resources. Each entry keeps all resources for one
 * page together, so adding a page means adding an entry and a branch in fromIndex.
 */
package com.melsavia.bankpocztowy.ui.fragment.activation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.TutorialItemBinding as FragmentActivationBackgroundBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import pl.envelobank.aplikacja.R

internal class ActivationBackgroundFragment : Fragment(R.layout.fragment_activation_background) {
    /**
     * Used only from onViewCreated and the methods it calls, so every use happens after the view
     * exists.
     */
    private val binding by FragmentViewBindingProperty(FragmentActivationBackgroundBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without a bundle. If the bundle
        // lacks the key, getInt returns 0 and the PROGRESS page is shown.
        showBackground(requireArguments().getInt(POSITION_KEY))
    }

    private fun showBackground(position: Int) {
        val item = ActivationBackground.fromIndex(position)
        binding.headerText.setText(item.headerRes)
        binding.infoText.setText(item.infoRes)
        binding.root.setBackgroundResource(item.backgroundRes)
        applyTutorial(
            tutorialRes = item.tutorialRes,
            tutorialMarginTop = item.tutorialMarginTop,
            tutorialWidthRes = item.tutorialWidthRes,
            tutorialHeightRes = item.tutorialHeightRes,
        )
    }

    /**
     * Replaces the image's layout params outright instead of editing them, so any rules or margins
     * set on tutorialImage in the layout XML are dropped. getDimensionPixelSize turns each
     * dimension resource into whole pixels.
     */
    private fun applyTutorial(
        @DrawableRes tutorialRes: Int,
        @DimenRes tutorialMarginTop: Int,
        @DimenRes tutorialWidthRes: Int,
        @DimenRes tutorialHeightRes: Int,
    ) {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            setMargins(0, resources.getDimensionPixelSize(tutorialMarginTop), 0, 0)
            // Overrides the WRAP_CONTENT given to the constructor; for CALENDAR, for example, the
            // box becomes scaled_320dp wide by scaled_200dp high.
            width = resources.getDimensionPixelSize(tutorialWidthRes)
            height = resources.getDimensionPixelSize(tutorialHeightRes)
        }
        binding.tutorialImage.layoutParams = params
        binding.tutorialImage.setImageResource(tutorialRes)
    }

    private enum class ActivationBackground(
        @StringRes val headerRes: Int,
        @StringRes val infoRes: Int,
        @DrawableRes val backgroundRes: Int,
        @DrawableRes val tutorialRes: Int,
        @DimenRes val tutorialMarginTop: Int,
        @DimenRes val tutorialWidthRes: Int,
        @DimenRes val tutorialHeightRes: Int,
    ) {
        PROGRESS(
            headerRes = R.string.activation_background_header_first,
            infoRes = R.string.activation_background_first,
            backgroundRes = R.drawable.img_tutorial_balance_progress_bar_background,
            tutorialRes = R.drawable.ic_activation_circle,
            tutorialMarginTop = R.dimen.scaled_64dp,
            tutorialWidthRes = R.dimen.scaled_188dp,
            tutorialHeightRes = R.dimen.scaled_188dp,
        ),
        CALENDAR(
            headerRes = R.string.activation_background_header_third,
            infoRes = R.string.activation_background_third,
            backgroundRes = R.drawable.img_tutorial_calendar_background,
            tutorialRes = R.drawable.img_tutorial_calendar,
            tutorialMarginTop = R.dimen.scaled_8dp,
            tutorialWidthRes = R.dimen.scaled_320dp,
            tutorialHeightRes = R.dimen.scaled_200dp,
        ),
        INVOICES(
            headerRes = R.string.activation_background_header_fourth,
            infoRes = R.string.activation_background_fourth,
            backgroundRes = R.drawable.img_tutorial_invoices_background,
            tutorialRes = R.drawable.img_tutorial_invoices,
            tutorialMarginTop = R.dimen.scaled_32dp,
            tutorialWidthRes = R.dimen.scaled_328dp,
            tutorialHeightRes = R.dimen.scaled_192dp,
        );

        companion object {
            /**
             * Maps a pager position to a page: 0, 1 and 2 pick their entries in order. Every other
             * value, such as -1 or 7, falls back to INVOICES.
             */
            fun fromIndex(position: Int) = when (position) {
                0 -> PROGRESS
                1 -> CALENDAR
                2 -> INVOICES
                else -> INVOICES
            }
        }
    }

    companion object factory {
        private const val POSITION_KEY = "POSITION"

        @JvmStatic
        fun newInstance(position: Int) = ActivationBackgroundFragment().apply {
            arguments = bundleOf(
                POSITION_KEY to position
            )
        }
    }
}
