package app.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.melsavia.bankpocztowy.blik.settings.LimitData

/** Binding adapters of the BLIK settings layout (fragment_blik_settings). */
object BindingAdapters {
    /** A limit's field and label show only for a limit that the bank gives. */
    @JvmStatic
    @BindingAdapter("limitData")
    fun bindLimitData(view: View, limit: LimitData?) = ViewExtensions.setVisible(view, limit != null)
}
