/*
 * A card row showing a company's name and its NIP and REGON values, with the last two placed into
 * string resources. Both constructors inflate the same layout. getCardViewContainer hands out the
 * card, so callers can style it or attach handlers.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melsavia.bankpocztowy.model.profile.CompanyProfile;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class OfferCompanyView extends FrameLayout {
    private TextView nameView;
    private TextView nipView;
    private TextView regonView;
    private CardView cardViewContainer;

    public OfferCompanyView(Context context) {
        super(context);
        initViews();

    }

    private void initViews() {
        inflate(getContext(), R.layout.offers_company_item, this);
        cardViewContainer = findViewById(R.id.cardviewContainer);
        nameView = findViewById(R.id.textView);
        nipView = findViewById(R.id.nipView);
        regonView = findViewById(R.id.regonView);
    }

    public OfferCompanyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CardView getCardViewContainer() {
        return cardViewContainer;
    }

    /**
     * data must be non-null. Each value goes through emptyIfBlank first, then is passed as the
     * only format argument to its resource string.
     */
    public void setData(CompanyProfile data) {
        nameView.setText(Formatter.emptyIfBlank(data.getName()));
        nipView.setText(String.format(getContext().getString(R.string.offer_company_nip),
                Formatter.emptyIfBlank(data.getNip())));
        regonView.setText(String.format(getContext().getString(R.string.offer_company_regon),
                Formatter.emptyIfBlank(data.getRegon())));
    }

}
