/*
 * Shows a mixed RecyclerView list of deposit offers, made of header rows and one product card per
 * DepositProductData item. getItemViewType matches each Singletons entry to an int code, and
 * onCreateViewHolder turns that code into a binding and holder. onBindViewHolder fills header rows
 * with their fixed string and product cards with rate, period, minimum amount, capitalization and
 * message. The list comes in through ListAdapter's submitList and is diffed by equality. Taps are
 * not handled here; they are passed out through the three constructor callbacks.
 */
package com.melsavia.bankpocztowy.savings.deposits

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivationHeaderBinding
import app.binding.DepositProductBinding
import app.binding.DepositProductHeaderBinding
import deposit2.DepositProductData
import deposit2.Singletons
import com.melsavia.bankpocztowy.extensions.layoutInflater
import com.melsavia.bankpocztowy.network.pojo.Amount
import com.melsavia.bankpocztowy.utils.Formatter
import pl.envelobank.aplikacja.R

class DepositProductAdapter(
    private val onProductClick: (product: DepositProductData) -> Unit,
    private val onMessageClick: (link: String) -> Unit,
    private val onInterestClick: (product: DepositProductData) -> Boolean
) : ListAdapter<Singletons, RecyclerView.ViewHolder>(ItemDiffCallback) {

    /**
     * Both checks use plain equality, so an entry counts as the same item only when it is also
     * equal in content. Any inequality is reported to DiffUtil as a removal plus an insertion,
     * never as an in-place change.
     */
    companion object ItemDiffCallback : DiffUtil.ItemCallback<Singletons>() {

        override fun areItemsTheSame(oldItem: Singletons, newItem: Singletons): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Singletons, newItem: Singletons): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * These codes link getItemViewType to onCreateViewHolder and must stay distinct, or two item
     * kinds would share a holder type.
     */
    private val TYPE_DEPOSIT_INFO = 0
    private val TYPE_PERSONAL_DEPOSIT_HEADER = 1
    private val TYPE_PERSONAL_DEPOSIT_MICRO_HEADER = 2
    private val TYPE_PRODUCT = 3

    /**
     * The when has no else, so the compiler requires it to cover every subtype of Singletons. A
     * new subtype will not compile until it gets a code here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            Singletons.RetailHeader -> TYPE_PERSONAL_DEPOSIT_HEADER
            Singletons.MicroHeader -> TYPE_PERSONAL_DEPOSIT_MICRO_HEADER
            Singletons.ListHeader -> TYPE_DEPOSIT_INFO
            is DepositProductData -> TYPE_PRODUCT
        }
    }

    /**
     * FirstHeaderViewHolder matches neither branch, so the list header row keeps its inflated
     * layout with nothing bound to it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind()
            }
            is ProductViewHolder -> {
                // The cast holds because only TYPE_PRODUCT creates a ProductViewHolder, and
                // getItemViewType returns that code only for DepositProductData items.
                holder.bind(getItem(position) as DepositProductData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // For example, ListHeader gives code 0, which inflates ActivationHeaderBinding here.
            TYPE_DEPOSIT_INFO -> {
                FirstHeaderViewHolder(
                    binding = ActivationHeaderBinding.inflate(
                        parent.context.layoutInflater,
                        parent,
                        false
                    )
                )
            }
            TYPE_PRODUCT -> {
                ProductViewHolder(
                    binding = DepositProductBinding.inflate(
                        parent.context.layoutInflater,
                        parent,
                        false
                    )
                )
            }
            // The retail and micro headers share one layout and holder class and differ only in
            // the string resource passed in.
            TYPE_PERSONAL_DEPOSIT_HEADER -> {
                HeaderViewHolder(
                    binding = DepositProductHeaderBinding.inflate(
                        parent.context.layoutInflater,
                        parent,
                        false
                    ),
                    headerText = R.string.deposit_product_personal_deposit
                )
            }
            TYPE_PERSONAL_DEPOSIT_MICRO_HEADER -> {
                HeaderViewHolder(
                    binding = DepositProductHeaderBinding.inflate(
                        parent.context.layoutInflater,
                        parent,
                        false
                    ),
                    headerText = R.string.deposit_product_personal_deposit_micro
                )
            }
            else -> throw IllegalArgumentException("There is no more view types")
        }
    }

    /**
     * The text is a fixed resource chosen at creation, so bind needs no item and every rebind
     * shows the same header.
     */
    inner class HeaderViewHolder(
        val binding: DepositProductHeaderBinding,
        @StringRes val headerText: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.headerText.setText(headerText)
        }

    }

    inner class FirstHeaderViewHolder(
        val binding: ActivationHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class ProductViewHolder(
        val binding: DepositProductBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DepositProductData) {
            val context = binding.root.context

            // The menu is set up first, so its visibility is decided on every bind, including for
            // recycled holders.
            binding.setupMoreMenu(item)

            binding.productName.text = item.name

            binding.productInterest.text = context.getString(
                R.string.deposit_interest_rate_item_amount_to,
                Formatter.formatPercent(item.interestRate)
            )

            // The row is built as gray label, a space, then in primary color the count and unit.
            // For timeInterval 12 it reads as the label, "12 " and the plural form that
            // getQuantityString picks for 12 from depositPeriodType's plurals resource.
            binding.period.text = SpannableStringBuilder()
                .color(ContextCompat.getColor(context, R.color.text_gray)) {
                    append(context.getString(R.string.deposit_product_period))
                }
                .append(" ")
                .color(ContextCompat.getColor(context, R.color.cards_txt_primary_color)) {
                    append(item.timeInterval.toString())
                        .append(" ")
                        .append(
                            context.resources.getQuantityString(
                                item.depositPeriodType.title,
                                item.timeInterval
                            )
                        )
                }

            binding.range.text = SpannableStringBuilder()
                .color(ContextCompat.getColor(context, R.color.text_gray)) {
                    append(context.getString(R.string.deposit_product_investment_min_amount))
                }
                .append(" ")
                .color(ContextCompat.getColor(context, R.color.cards_txt_primary_color)) {
                    // The minimum amount is passed as a plain decimal string together with the
                    // currency code, and WithCurrency.YES asks the formatter to show the currency.
                    append(
                        Formatter.formatAmountWithCurrency(
                            Amount(item.minInvestmentAmount.toPlainString(), item.currencyCode),
                            Formatter.WithCurrency.YES
                        )
                    )
                }

            binding.capitalization.text = SpannableStringBuilder()
                .color(ContextCompat.getColor(context, R.color.text_gray)) {
                    append(context.getString(R.string.deposit_product_capitalization))
                }
                .append(" ")
                .color(ContextCompat.getColor(context, R.color.cards_txt_primary_color)) {
                    append(context.getString(item.capitalizationType.title))
                }

            // The message row is visible only when the message has text. Its text is still set
            // below, so a reused view never keeps another product's message.
            binding.productMessage.isVisible = !item.message.isNullOrEmpty()

            val link = item.link
            // When there is a link, the whole message is underlined from 0 to its length, and a
            // tap passes the link out. Without a link, the click listener is cleared because
            // holders are reused for other products.
            if (link != null) {
                binding.productMessage.text = SpannableString(item.message ?: "").apply {
                    setSpan(UnderlineSpan(), 0, length, 0)
                }
                binding.productMessage.setOnClickListener {
                    onMessageClick(link)
                }
            } else {
                binding.productMessage.text = item.message ?: ""
                binding.productMessage.setOnClickListener(null)
            }

            // Products with no debited accounts cannot be opened: the header stops reacting to
            // taps and the action button is disabled. The action button keeps any earlier
            // listener, which cannot fire while the button is disabled.
            if (!item.debitedAccounts.isNullOrEmpty()) {
                binding.actionButton.isEnabled = true
                binding.productHeaderLayer.setOnClickListener {
                    onProductClick(item)
                }

                binding.actionButton.setOnClickListener {
                    onProductClick(item)
                }
            } else {
                binding.productHeaderLayer.setOnClickListener(null)
                binding.actionButton.isEnabled = false
            }
        }

        /**
         * The more button is shown only when the product has amount-threshold or progressive
         * interest tiers.
         */
        private fun DepositProductBinding.setupMoreMenu(item: DepositProductData) {
            moreButton.isVisible =
                !item.amountThresholdInterests.isNullOrEmpty() || !item.progressiveInterests.isNullOrEmpty()

            if (moreButton.isVisible) {
                // A new PopupMenu is built on each bind. Tapping any of its items calls
                // onInterestClick, and the Boolean it returns tells PopupMenu whether the click
                // was handled. When the button is hidden, no menu is built, and the earlier
                // listener stays attached to the hidden button.
                PopupMenu(binding.root.context, moreButton).apply {
                    menuInflater.inflate(R.menu.menu_deposit_product, menu)
                    setOnMenuItemClickListener {
                        onInterestClick.invoke(item)
                    }
                    moreButton.setOnClickListener {
                        show()
                    }
                }
            }
        }
    }
}
