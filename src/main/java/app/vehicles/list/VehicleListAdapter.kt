/*
 * Shows a list of Vehicle items in a RecyclerView, each row displaying the plate number and
 * opening the vehicle's details screen when tapped. ListAdapter diffs each submitted list with
 * VehicleDiffCallback, matching rows by vehicleId and detecting changes by equality, while
 * VehicleViewHolder.create inflates each row binding and wraps it.
 */
package app.vehicles.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AutopayCarItemBinding
import com.melsavia.bankpocztowy.autopay.autopayMain.Vehicle
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleDetailsActivity

class VehicleListAdapter :
    ListAdapter<Vehicle, VehicleListAdapter.VehicleViewHolder>(VehicleDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VehicleViewHolder.create(parent)

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class VehicleViewHolder private constructor(private val binding: AutopayCarItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(vehicleListItem: Vehicle) {
            binding.plateNumber.text = vehicleListItem.plateNumber
            // The listener is replaced on every bind, so a recycled row opens the vehicle it
            // currently shows.
            binding.root.setOnClickListener { openVehicleDetails(vehicleListItem) }
        }

        private fun openVehicleDetails(vehicle: Vehicle) {
            itemView.context.startActivity(VehicleDetailsActivity.createIntent(itemView.context, vehicle))
        }

        companion object {
            fun create(parent: ViewGroup): VehicleViewHolder {
                // attachToParent is false because RecyclerView adds the row view to the parent
                // itself.
                val binding = AutopayCarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return VehicleViewHolder(binding)
            }
        }
    }

    private class VehicleDiffCallback : DiffUtil.ItemCallback<Vehicle>() {
        override fun areContentsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean =
            sameContent(oldItem, newItem)

        /**
         * Example: an item with the same vehicleId but a new plate counts as the same row with
         * changed contents, so it is rebound in place rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean =
            sameVehicleId(oldItem, newItem)

        private fun sameContent(oldItem: Vehicle, newItem: Vehicle) = oldItem == newItem

        private fun sameVehicleId(oldItem: Vehicle, newItem: Vehicle) =
            oldItem.vehicleId == newItem.vehicleId
    }
}
