/*
 * A dashboard card for one marketing offer. It shows a description whose links can be tapped, an
 * action button tied to the OFFER module, and an optional background image loaded with Picasso.
 * setOffer fills in the content and reveals it, hiding the no-data area; a null offer leaves the
 * view unchanged. If the OFFER module is disabled at construction, the text is greyed and the
 * image desaturated.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper;
import com.melsavia.bankpocztowy.network.pojo.notification.MarketingOffer;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.widget.ModuleDisabledButton;
import com.squareup.picasso.Picasso;

import pl.envelobank.aplikacja.R;

public class MarketingOfferView extends LinearLayout {

    private View container;
    private TextView contentText;
    private ModuleDisabledButton actionButton;
    private ImageView backgroundImage;
    private CardView cardView;
    private View progressBar;
    private Button retryButton;

    public MarketingOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * This stays null until setOffer receives a non-null offer, and loadImage reads it without a
     * check.
     */
    private MarketingOffer offer;
    private View noDataContainer;

    /**
     * With an image URL the card gets the fixed height from resources; without one it wraps its
     * content. The LayoutParams are changed in place, which does not trigger a layout pass by
     * itself, so requestLayout is called at the end.
     */
    private void loadImage(Picasso picasso) {
        if (offer.getImageURL() != null) {
            picasso.load(offer.getImageURL()).into(backgroundImage);
            cardView.getLayoutParams().height =
                    (int) getContext().getResources().getDimension(R.dimen.marketing_offer_widget_height);
        } else {
            cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        cardView.requestLayout();
    }

    private void initViews() {
        inflate(getContext(), R.layout.dashboard_widget_marketing_offer_view, this);
        progressBar = findViewById(R.id.progressBar);
        cardView = findViewById(R.id.cardView);
        backgroundImage = findViewById(R.id.backgroundImageView);
        retryButton = findViewById(R.id.retryButton);
        actionButton = findViewById(R.id.actionButton);
        contentText = findViewById(R.id.contentTextView);
        container = findViewById(R.id.container);
        noDataContainer = findViewById(R.id.noDataContainer);
        actionButton.setModule(Module.OFFER);
        // Module access is read only once, at construction, so later changes to it are not
        // reflected here.
        if(ModuleAccess.INSTANCE.isDisabled(Module.OFFER)){
            setMarketingOffersModuleEnabled(Module.OFFER);
        }

    }

    public void setOffer(MarketingOffer offer, Picasso picasso) {
        if (offer != null) {
            this.offer = offer;
            // A null label keeps the button text from the layout.
            if (offer.getButtonLabel() != null) {
                actionButton.setText(offer.getButtonLabel());
            }
            contentText.setText(Formatter.toSpanned(offer.getDescription()));
            // LinkMovementMethod makes the link spans in the description respond to taps.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            container.setVisibility(VISIBLE);
            noDataContainer.setVisibility(GONE);
            loadImage(picasso);
        }
    }

    /**
     * Applies the disabled text colour and a saturation filter. The ImageView keeps that filter
     * for images Picasso loads into it later.
     */
    private void setMarketingOffersModuleEnabled(Module offer) {
        contentText.setTextColor(DisabledModuleHelper.getDisabledColor(getContext()));
        backgroundImage.setColorFilter(DisabledModuleHelper.getSaturationFilter());
    }


    public void setOfferClickListener(OnClickListener ctaClick) {
        actionButton.setOnClickListener(ctaClick);
    }

    public void setOnRetryClickListener(OnClickListener retry) {
        retryButton.setOnClickListener(retry);
    }
}
