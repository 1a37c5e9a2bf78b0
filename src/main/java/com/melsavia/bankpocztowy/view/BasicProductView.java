/*
 * Card for a deposit product showing name, currency and interest rate, with an action button and
 * an optional overflow menu. The view serves as its own click listener for the more button. That
 * listener and the PopupMenu are both set up in setMenu, so the menu opens only after setMenu has
 * run. Content and action clicks go straight to the listeners passed in by the caller.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.melsavia.bankpocztowy.utils.Formatter;

import java.math.BigDecimal;

import pl.envelobank.aplikacja.R;

public class BasicProductView extends FrameLayout implements View.OnClickListener {
    private TextView nameText;
    private TextView currencyText;
    private View contentView;

        private Button actionButton;
        private ImageView moreButton;
        private PopupMenu popupMenu;
        private TextView interestText;




    public BasicProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Layout params are set here so the card fills its parent's width and wraps its height even
     * when added from code.
     */
    public void initViews() {
        inflate(getContext(), R.layout.view_basic_deposit_product, this);
        nameText = findViewById(R.id.depositProductName);
        interestText = findViewById(R.id.depositProductInterest);
        actionButton = findViewById(R.id.actionButton);
        moreButton = findViewById(R.id.moreButton);
        currencyText = findViewById(R.id.productCurrency);
        contentView = findViewById(R.id.depositProductContent);

        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Each call builds a new PopupMenu anchored to the more button and inflates menuResource into
     * it; the more button gets its click listener only here.
     */
    public void setMenu(int menuResource, PopupMenu.OnMenuItemClickListener menuItemClickListener) {
        popupMenu = new PopupMenu(getContext(), moreButton);
        popupMenu.getMenuInflater().inflate(menuResource, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(menuItemClickListener);
        moreButton.setOnClickListener(this);
    }

    /**
     * Only changes visibility; the button opens nothing until setMenu has been called.
     */
    public void showMoreButton() {
        moreButton.setVisibility(VISIBLE);
    }
    @Override
    public void onClick(View v) {
        // The id check limits the popup to clicks on the more button, the only view that uses this
        // listener.
        if (v.getId() == R.id.moreButton) {
            popupMenu.show();
        }
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setCurrency(String currency) {
        currencyText.setText(currency);
    }

    /**
     * The percentage comes from Formatter.formatPercent and is placed into the
     * deposit_interest_rate_item_amount_to string resource.
     */
    public void setInterest(BigDecimal interest) {
        interestText.setText(getContext().getString(R.string.deposit_interest_rate_item_amount_to, Formatter.formatPercent(interest)));
    }

    public void setOnContentClickListener(OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    public void setOnActionButtonClickListener(OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }
}
