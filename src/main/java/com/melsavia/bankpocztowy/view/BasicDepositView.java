/*
 * Card for a deposit with a name, an account number, funds, an info text, an action button, an
 * overflow menu and a clickable body that reports its list position. setupMoreMenu builds the
 * popup and hides the items the deposit's feature list does not allow. setItemClickListener stores
 * a position tag on the body, so the shared positionClickListener can hand that position back to
 * the caller. Unlike BasicCardView, the setters for funds, name and number format the raw values
 * themselves.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.AttributeFeature;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.List;

import pl.envelobank.aplikacja.R;

public class BasicDepositView extends FrameLayout implements View.OnClickListener {
    private TextView nameText;
    private TextView numberText;
    private TextView fundsValueText;
    private TextView fundsInfoText;
    private Button actionButton;
    private ImageView moreButton;
    private PopupMenu moreMenu;
    private View depositContent;

    /**
     * Reads the position that setItemClickListener tagged on the clicked body and forwards it. It
     * relies on itemClickListener having been set in that same call.
     */
    private final View.OnClickListener positionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.POSITION);
            itemClickListener.onItemClick(v, position);
        }
    };

    /**
     * Package-private and assigned only through setItemClickListener.
     */
    ItemClickListener itemClickListener;

    public BasicDepositView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_basic_deposit_view, this);
        nameText = findViewById(R.id.nameTxt);
        fundsInfoText = findViewById(R.id.fundsInfoTxt);
        numberText = findViewById(R.id.numberTxt);
        fundsValueText = findViewById(R.id.fundsValue);
        actionButton = findViewById(R.id.actionButton);
        moreButton = findViewById(R.id.moreButton);
        depositContent = findViewById(R.id.depositContent);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setupMoreMenu(int menuRes, PopupMenu.OnMenuItemClickListener onMenuItemClickListener, List<AttributeFeature> attributeFeatureList) {
        moreMenu = new PopupMenu(getContext(), moreButton);
        moreMenu.getMenuInflater().inflate(menuRes, moreMenu.getMenu());
        moreMenu.setOnMenuItemClickListener(onMenuItemClickListener);
        // With a null or empty feature list, every item keeps its inflated visibility. Otherwise
        // each of the three known ids is shown only if its feature is present, and other ids are
        // left as inflated. For example, a list holding only RENAME hides breakDeposit and
        // confirmation but keeps modify_deposit_name.
        if (attributeFeatureList != null && !attributeFeatureList.isEmpty()) {
            for (int i = 0; i < moreMenu.getMenu().size(); i++) {
                MenuItem item = moreMenu.getMenu().getItem(i);
                int itemId = item.getItemId();
                if (itemId == R.id.breakDeposit) {
                    item.setVisible(attributeFeatureList.contains(AttributeFeature.CLOSE_LINK));
                } else if (itemId == R.id.confirmation) {
                    item.setVisible(attributeFeatureList.contains(AttributeFeature.CONFIRMATION_LINK));
                } else if (itemId == R.id.modify_deposit_name) {
                    item.setVisible(attributeFeatureList.contains(AttributeFeature.RENAME));
                }
            }
        }
        // Wired last, so the menu is fully built and filtered before the first tap can show it.
        moreButton.setOnClickListener(BasicDepositView.this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener, int position) {
        // The position travels on the view as a tag keyed by R.id.POSITION. Binding a reused view
        // again just overwrites the tag and keeps the same listener.
        this.depositContent.setTag(R.id.POSITION, position);
        this.itemClickListener = itemClickListener;
        depositContent.setOnClickListener(positionClickListener);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.moreButton) {
            moreMenu.show();
        }
    }

    public void setActionButtonTxt(int resId) {
        actionButton.setText(resId);
    }

    public void setFundsInfoTxt(String info) {
        fundsInfoText.setText(info);
    }

    public void setFundsValue(Amount fundsValue) {
        // Always appends the currency (WithCurrency.YES) when formatting the Amount.
        String formattedAmount = Formatter.formatAmountWithCurrency(fundsValue, Formatter.WithCurrency.YES);
        this.fundsValueText.setText(formattedAmount);
    }


    public void setName(String name) {
        // The raw name passes through emptyIfBlank before it is displayed.
        name = Formatter.emptyIfBlank(name);
        nameText.setText(name);
    }

    public void setNumber(String number) {
        // The raw number is run through formatAccountNumber, so callers pass it unformatted.
        number = Formatter.formatAccountNumber(number);
        numberText.setText(number);
    }

    public void setOnActionButtonClickListener(OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int index);
    }

}
