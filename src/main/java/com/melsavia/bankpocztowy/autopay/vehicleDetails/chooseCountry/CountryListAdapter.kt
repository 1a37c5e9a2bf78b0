/*
 * Lists vehicle countries, each row with a radio button, a round avatar drawn from the country
 * code, and a name. bindItem sets the checked state by comparing with selectedCountry before
 * calling bind. That order matters because loadFlag picks the accent or gray avatar color from the
 * radio's current checked state. A click checks the tapped radio and then reports the country at
 * bindingAdapterPosition to the listener. The avatar is not redrawn on click, so its color keeps
 * the state it had at bind time. selectedCountry is fixed at construction, and a click does not
 * update it.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails.chooseCountry

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleCountry
import app.binding.AutopayCountryItemBinding
import pl.envelobank.aplikacja.R

/**
 * Adapter for list of countries.
 */
class CountryListAdapter(
    private val countries: List<VehicleCountry>?,
    private val listener: CountrySelectionListener?,
    private val selectedCountry: VehicleCountry?
) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, i: Int): CountryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AutopayCountryItemBinding.inflate(inflater, parent, false)
        return CountryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: CountryViewHolder, position: Int) {
        if (countries != null) {
            // This must run before bind, because loadFlag reads isChecked to choose the avatar
            // color.
            holder.binding.radioButton.isChecked = countries[position] == (selectedCountry)
            holder.bind(countries[position])
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so bindItem is never asked to bind one.
        return countries?.size ?: 0
    }

    interface CountrySelectionListener {
        fun onCountrySelected(countryItem: VehicleCountry?)
    }

    inner class CountryViewHolder
    internal constructor(val binding: AutopayCountryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun onItemClick(holder: CountryViewHolder, view: View) {
            holder.handleClick()
        }

        private fun handleClick() {
            // Only the tapped row is checked here, and the other rows keep whatever state they
            // were bound with.
            binding.radioButton.isChecked = true
            // The position is read at click time, so recycled holders report the row they show
            // now.
            listener?.onCountrySelected(countries?.get(bindingAdapterPosition))
        }

        private fun loadFlag(countryCode: String?) {
            // Converts 16 dp to pixels for the current density, for example 48 px at density 3.0,
            // and truncates toward zero.
            val iconSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                itemView.resources.displayMetrics
            ).toInt()

            // The country code is passed as the avatar's text. The background is colorAccent for
            // the checked row and gray_image_background for the others.
            val defaultAvatarDrawable = avatar.AvatarDrawable.builder()
                .beginConfig().fontSize(iconSize)
                .endConfig()
                .buildRound(countryCode, ContextCompat.getColor(itemView.context, if (binding.radioButton.isChecked) R.color.colorAccent else R.color.gray_image_background))

            binding.countryIcon.setImageDrawable(defaultAvatarDrawable)
        }

        fun bind(countryListItem: VehicleCountry) {
            binding.countryName.text = countryListItem.name
            loadFlag(countryListItem.code)
            // The divider is made visible on every bind, so a reused row always shows it.
            binding.divider.content.visibility = View.VISIBLE
            // The listener is replaced on every bind, so a reused holder never keeps a listener
            // from an earlier row.
            binding.root.setOnClickListener { view: View -> onItemClick(this, view) }
        }
    }
}
