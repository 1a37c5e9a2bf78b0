/*
 * Data binding adapters that map layout attributes to view updates. Each adapter is @JvmStatic on
 * the object so generated binding code can call it as a static method. Several of them hide the
 * view with GONE when the bound value is null. The account-number format is a single instance held
 * by the object and shared by every call.
 */
package app.binding

import android.os.Build
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputEditText
import com.melsavia.bankpocztowy.domain.amount.AmountFormat
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import java.util.Date
import pl.envelobank.aplikacja.R

object ViewExtensions {

    private val financeFormat = FinanceFormat.createNrbFormat()
    private val amountFormat = AmountFormat()

    @JvmStatic
    @BindingAdapter("date")
    fun TextView.setDateText(date: Date?) {
        // A null date gives empty text rather than hiding the view.
        text = if (date == null) "" else DateFormatter.formatDMY(date)
    }

    @JvmStatic
    @BindingAdapter("visibleIfNotNull")
    fun View.setVisibleIfNotNull(value: Any?) {
        visibility = if (value != null) VISIBLE else GONE
    }

    @JvmStatic
    @BindingAdapter("lines")
    fun TextView.setListText(list: List<String?>?) {
        // A null or empty list gives empty text; null items inside a non-empty list are joined as
        // the word "null".
        text = if (list.isNullOrEmpty()) "" else list.joinToString(separator = "\n")
    }

    @JvmStatic
    @BindingAdapter("nrbFormat")
    fun TextView.setFormattedText(s: String?) {
        visibility = if (s != null) VISIBLE else GONE
        // The view is hidden for null input, and when the formatter returns null the text falls
        // back to empty.
        text = financeFormat.format(s) ?: ""
    }

    @JvmStatic
    @BindingAdapter("featureState")
    fun TextView.setFeatureState(enabled: Boolean) {
        setText(if (enabled) R.string.feature_on else R.string.feature_off)
    }

    @JvmStatic
    @BindingAdapter("localizedTextIfNotNull")
    fun TextView.setTextResOrHide(@StringRes res: Int?) {
        // Treats 0 like null and hides the view, because 0 is never a valid Android resource id.
        if (res != null && res != 0) {
            visibility = VISIBLE
            setText(res)
        } else {
            visibility = GONE
        }
    }

    @JvmStatic
    @BindingAdapter("textIfNotNull")
    fun TextView.setOptionalText(s: String?) {
        visibility = if (s != null) VISIBLE else GONE
        text = s ?: ""
    }

    @JvmStatic
    @BindingAdapter("onFocusChangeListener")
    fun TextInputEditText.setFocusChangeListener(listener: View.OnFocusChangeListener?) {
        setOnFocusChangeListener(listener)
    }

    @JvmStatic
    @BindingAdapter("src")
    fun ImageView.setImageResourceId(resId: Int) {
        setImageResource(resId)
    }

    @JvmStatic
    @BindingAdapter("textAppearanceCompat")
    fun TextView.setTextAppearanceCompat(textAppearanceId: Int) {
        // The one-argument setTextAppearance exists from API 23; older devices need the overload
        // that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(textAppearanceId)
        } else {
            setTextAppearance(context, textAppearanceId)
        }
    }

    /**
     * Not a binding adapter; other code calls it directly as a static helper to switch between
     * VISIBLE and GONE.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) VISIBLE else GONE
    }
}
