/*
 * Wraps a progress indicator layout's root as a RecyclerView row.
 */
package com.melsavia.bankpocztowy.widget

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressIndicatorBinding

class BindingViewHolder(binding: ProgressIndicatorBinding) : RecyclerView.ViewHolder(binding.root)
