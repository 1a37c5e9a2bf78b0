/*
 * Supplies one fixed header row for the top-up list, whose whole area invokes the constructor's
 * callback when tapped. It binds no data, so its content never changes after inflation.
 */
package com.melsavia.bankpocztowy.transfers.topup.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransferTopupHeaderBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater

class TopUpHeaderAdapter(
	val onClick: () -> Unit
) : RecyclerView.Adapter<TopUpHeaderAdapter.TopUpHeaderViewHolder>() {

	override fun onBindViewHolder(holder: TopUpHeaderViewHolder, position: Int) =
		holder.bind(
			onClick
		)

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): TopUpHeaderViewHolder {
		val binding =
			TransferTopupHeaderBinding.inflate(parent.context.getLayoutInflater(), parent, false)
		return TopUpHeaderViewHolder(binding)
	}

	/**
	 * Always one item, so the header is present whenever this adapter is attached and never needs
	 * change notifications.
	 */
	override fun getItemCount(): Int = 1

	inner class TopUpHeaderViewHolder(
		val binding: TransferTopupHeaderBinding
	) : RecyclerView.ViewHolder(binding.root) {

		fun bind(
			onClick: () -> Unit
		) {
			binding.root.setOnClickListener { onClick() }
		}
	}
}
