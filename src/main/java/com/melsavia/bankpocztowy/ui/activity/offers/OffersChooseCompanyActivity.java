/*
 * Lists the session's company profiles as cards for an offer. Tapping one opens
 * ApplicationWebViewActivity with the offer, its info and that company's id. Each card is tagged
 * with its index in the profile list, and the click reads the list again at that index, so the
 * list must stay unchanged while the screen is open. This screen does not finish itself.
 */
package com.melsavia.bankpocztowy.ui.activity.offers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.SessionManager;
import com.melsavia.bankpocztowy.model.profile.CompanyProfile;
import com.melsavia.bankpocztowy.offers.Offer;
import com.melsavia.bankpocztowy.offers.OfferInfo;
import com.melsavia.bankpocztowy.view.OfferCompanyView;

import pl.envelobank.aplikacja.R;

public class OffersChooseCompanyActivity extends BaseActivity {
    private LinearLayout companiesList;
    private Offer offer;
    private OfferInfo offerInfo;

    /**
     * A null profile list leaves the screen empty.
     */
    private void populateCompanies() {
        if (SessionManager.getInstance().getCompanyProfiles() != null) {
            int index = 0;

            for (CompanyProfile company : SessionManager.getInstance().getCompanyProfiles()) {
                OfferCompanyView offerCompanyView = new OfferCompanyView(this);
                offerCompanyView.setData(company);
                // The index tag is what onCompanyClicked uses to find the company. For example,
                // the third card carries 2.
                offerCompanyView.getCardViewContainer().setTag(R.id.POSITION, index);
                offerCompanyView.getCardViewContainer().setOnClickListener(this::onCompanyClicked);
                companiesList.addView(offerCompanyView);
                index++;
            }
        }
    }

    private void readIntentExtras() {
        // getExtras() is read without a check, so the caller must always pass extras.
        offer = getIntent().getExtras().getParcelable("EXTRA_OFFER");
        offerInfo = (OfferInfo) getIntent().getExtras().getSerializable("EXTRA_OFFER_INFO");
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.title_choose_company);
    }

    private void bindViews() {
        companiesList = (LinearLayout) findViewById(R.id.companiesList);
    }

    private void onCompanyClicked(View companyView) {
        Intent intent = new Intent(this, ApplicationWebViewActivity.class);
        intent.putExtra("EXTRA_OFFER", offer);
        intent.putExtra("EXTRA_OFFER_INFO", offerInfo);


        // The tag is the list index stored by populateCompanies.
        int position = (int) companyView.getTag(R.id.POSITION);
        intent.putExtra("EXTRA_COMPANY_ID", SessionManager.getInstance().getCompanyProfiles().get(position).getCompanyId());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_company_list);

        bindViews();

        populateCompanies();
        setupToolbar();

        // Extras are read after the list is built. This is fine because offer and offerInfo are
        // read only when a card is clicked.
        readIntentExtras();
    }
}
