/*
 * Feeds a spinner of language items: the open list shows flag, full name and short name, with a
 * check on the selected entry, while the closed spinner shows flag and short name only.
 */
package com.melsavia.bankpocztowy.settings.language.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import app.binding.LanguageDropdownItemBinding as ItemLanguageDropdownBinding
import app.binding.LanguageItemBinding as ItemLanguageSelectedBinding
import pl.envelobank.aplikacja.R

/**
 * Layout id 0 is never read, because both view methods inflate their own bindings.
 */
class LanguageAdapter(
    context: Context,
) : ArrayAdapter<LanguageViewData>(context, 0) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new binding is inflated on each call, and convertView is not reused.
        val binding = ItemLanguageDropdownBinding.inflate(parent.context.getLayoutInflater(), parent, false)

        val item = requireNotNull(getItem(position))
        binding.flag.setImageDrawable(parent.context.getDrawable(item.flag))
        // For example "Polski (PL)".
        binding.name.text = "${item.fullName} (${item.shortName})"
        // The check icon is only set for the selected item; other rows keep the layout's default.
        if (item.selected) {
            binding.selectedIcon.setImageResource(R.drawable.ic_accept_large)
        }
        return binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ItemLanguageSelectedBinding.inflate(parent.context.getLayoutInflater(), parent, false)

        val item = requireNotNull(getItem(position))
        binding.flag.setImageDrawable(parent.context.getDrawable(item.flag))
        binding.name.text = item.shortName
        return binding.root
    }
}
