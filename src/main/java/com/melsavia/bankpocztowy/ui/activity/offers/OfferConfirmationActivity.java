/*
 * Shows the result of an offer step, chosen by a ConfirmationType passed in the intent, by filling
 * one layout in three ways. Callers use start, which puts the type and an optional result bundle
 * into the intent; onCreate reads them, and updateView sets the icon, both texts and the button
 * label. On SUCCESS the button forwards the offer, the offer info and the optional external and
 * company ids from the result bundle to ApplicationWebViewActivity. On either failure type, and on
 * back, it returns to the offers tab of the main screen.
 */
package com.melsavia.bankpocztowy.ui.activity.offers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.offers.Offer;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;

public class OfferConfirmationActivity extends BaseActivity {

    /**
     * Read from the CONFIRMATION_TYPE extra; updateView and onButtonClicked both switch on it.
     */
    private ConfirmationType confirmationType;
    private TextView topText;
    private TextView bottomText;
    private ImageView iconView;
    private Button button;
    private Offer offer;
    /**
     * Set only when the intent has a RESULT extra; openWebView reads all forwarded values from it.
     */
    private Bundle resultBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_confirmation);
        initToolbar();
        bindViews();
        setupButton();
        readIntentExtras();
        // Needs confirmationType, so it must run after readIntentExtras.
        updateView();
    }

    private void setupButton() {
        button.setOnClickListener(this::onButtonClicked);
    }

    private void updateView() {
        switch (confirmationType) {
            case SUCCESS:
                iconView.setImageResource(R.drawable.ic_accept);
                topText.setText(Formatter.toSpanned(
                        getString(R.string.offer_confirmation_confirmation_success_top)));
                // The partner name is inserted into the success string with String.format; an
                // empty string is used when no offer was passed.
                bottomText.setText(Formatter.toSpanned(String.format(getString(R.string.offer_confirmation_confirmation_success_bottom),
                        offer != null ? offer.getPartner() : "")));
                button.setText(R.string.offer_confirmation_button_positive);
                break;
            case FAILED:
                iconView.setImageResource(R.drawable.ic_confirmation_negative);
                topText.setText(Formatter.toSpanned(
                        getString(R.string.offer_confirmation_confirmation_fail_top)));
                bottomText.setText(Formatter.toSpanned(
                        getString(R.string.offer_confirmation_confirmation_fail_bottom)));
                button.setText(R.string.offer_confirmation_button_negative);
                break;
            case FAILED_LOAD:
                iconView.setImageResource(R.drawable.ic_confirmation_negative);
                topText.setText(Formatter.toSpanned(
                        getString(R.string.offer_confirmation_confirmation_fail_load_top)));
                bottomText.setText(Formatter.toSpanned(
                        getString(R.string.offer_confirmation_confirmation_fail_load_bottom)));
                button.setText(R.string.offer_confirmation_button_negative);
                break;
        }
    }

    public static void start(Context context, ConfirmationType type, Bundle resultBundle) {
        Intent intent = new Intent(context, OfferConfirmationActivity.class);
        intent.putExtra("CONFIRMATION_TYPE", type);
        // RESULT is added only when given, so a start call with null leaves resultBundle and offer
        // null in the new activity.
        if(resultBundle != null) {
            intent.putExtra("RESULT", resultBundle);
        }
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        confirmationType = (ConfirmationType) getIntent().getExtras().getSerializable("CONFIRMATION_TYPE");
        if(getIntent().hasExtra("RESULT")) {
            resultBundle = getIntent().getExtras().getBundle("RESULT");
            // offer stays null when the bundle lacks EXTRA_OFFER, which updateView covers with an
            // empty partner name.
            offer = resultBundle.containsKey("EXTRA_OFFER") ? (Offer) resultBundle.getParcelable("EXTRA_OFFER") : null;
        }
    }

    private void initToolbar() {
        setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.offer_confirmation_title));
    }

    private void bindViews() {
        topText = findViewById(R.id.textTop);
        bottomText = findViewById(R.id.textBottom);
        iconView = findViewById(R.id.icon);
        button = findViewById(R.id.button);
    }

    private void onButtonClicked(View view) {
        // Only SUCCESS opens the web view; both failure types return to the offers tab and finish.
        switch (confirmationType) {
            case SUCCESS:
                openWebView();
                break;
            case FAILED_LOAD:
            case FAILED:
                MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.OFFERS);
                finish();
                break;
        }
    }

    private void openWebView() {
        Intent webView = new Intent(this, ApplicationWebViewActivity.class);
        // Offer and offer info are always copied, while the two ids are copied only when the
        // result bundle contains them, so otherwise the web view intent has no such keys.
        webView.putExtra("EXTRA_OFFER", resultBundle.getSerializable("EXTRA_OFFER"));
        webView.putExtra("EXTRA_OFFER_INFO", resultBundle.getSerializable("EXTRA_OFFER_INFO"));
        if(resultBundle.containsKey("EXTRA_EXTERNAL_ID")) {
            webView.putExtra("EXTRA_EXTERNAL_ID", resultBundle.getString("EXTRA_EXTERNAL_ID"));
        }
        if(resultBundle.containsKey("EXTRA_COMPANY_ID")) {
            webView.putExtra("EXTRA_COMPANY_ID", resultBundle.getString("EXTRA_COMPANY_ID"));
        }
        startActivity(webView);
        // Finishing keeps this screen out of the back stack behind the web view.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes this activity in the default way; the offers tab is then
        // started and finish is called again.
        super.onBackPressed();
        MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.OFFERS);
        finish();
    }

    /**
     * Passed as a serializable extra under CONFIRMATION_TYPE.
     */
    public enum ConfirmationType implements Serializable {
        SUCCESS, FAILED, FAILED_LOAD
    }
}
