/*
 * Displays a card's image, holder name, masked number and expiry date. Both public setters pass
 * their values to render, which uses a placeholder drawable when no bitmap is given and passes
 * name and number through Formatter.emptyIfBlank.
 */
package com.melsavia.bankpocztowy.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import pl.envelobank.aplikacja.R
import java.util.Date

class CardInformationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val cardImage: ImageView
    private val fullName: TextView
    private val cardNumber: TextView
    private val expirationDate: TextView

    init {
        // The layout is attached to this view first so the requireViewById lookups below can find
        // its children.
        inflate(context, R.layout.card_information_view, this)
        cardImage = requireViewById<ImageView>(R.id.cardImageView)
        fullName = requireViewById<TextView>(R.id.fullNameView)
        cardNumber = requireViewById<TextView>(R.id.cardNumberView)
        expirationDate = requireViewById<TextView>(R.id.expirationDateView)
    }

    private fun render(name: String?, number: String?, date: Date?, bitmap: Bitmap?) {
        when (bitmap) {
            null -> cardImage.setImageResource(R.drawable.dummy_generated_card)
            else -> cardImage.setImageBitmap(bitmap)
        }

        fullName.text = Formatter.emptyIfBlank(name)
        cardNumber.text = Formatter.emptyIfBlank(number)
        expirationDate.text =
            resources.getString(R.string.debit_card_expiration_date).format(DateFormatter.formatMYShort(date))
    }

    /**
     * Takes the name from getDisplayName and the number from maskCardNumber.
     */
    fun setCard(bitmap: Bitmap?, card: CardDetails) = render(card.getDisplayName(), card.maskCardNumber, card.expireDate, bitmap)

    fun setCardFields(bitmap: Bitmap?, name: String?, number: String?, expirationDate: Date) = render(name, number, expirationDate, bitmap)
}
