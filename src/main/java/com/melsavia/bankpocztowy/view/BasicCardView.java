/*
 * Card widget showing a name, a number, a funds value with an info line, an action button and an
 * overflow button that opens a popup menu. The constructor inflates view_basic_card_view and
 * caches its children, and callers then push text and listeners through the setters. The popup
 * menu exists only after setMoreButtonMenu, which also registers this view as the overflow
 * button's click listener. getMoreMenu, setMenuItemVisible and setMoreButtonMenuClickListener
 * therefore need that call first.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import pl.envelobank.aplikacja.R;

public class BasicCardView extends FrameLayout implements View.OnClickListener {
    private TextView nameText;
    private TextView numberText;
    private TextView fundsValueText;
    private TextView fundsInfoText;
    private Button actionButton;
    private ImageView moreButton;
    /**
     * Stays null until setMoreButtonMenu runs. Each call replaces it with a new menu, so any
     * listener or item visibility set on the previous menu is lost.
     */
    private PopupMenu moreMenu;
    private View contentView;

    private final View.OnClickListener positionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.POSITION);
            // no item click listener is ever assigned to this view
            throw new NullPointerException();
        }
    };

    public BasicCardView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_basic_card_view, this);
        nameText = findViewById(R.id.nameTxt);
        fundsInfoText = findViewById(R.id.fundsInfoTxt);
        numberText = findViewById(R.id.numberTxt);
        fundsValueText = findViewById(R.id.fundsValue);
        actionButton = findViewById(R.id.actionButton);
        moreButton = findViewById(R.id.moreButton);
        contentView = findViewById(R.id.cardContent);

        // Full width with wrapped height, so the card fills a row horizontally. A parent that adds
        // this view with its own params overrides these.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);
    }

    /**
     * Sets the action button visibility to {@code View.INVISIBLE} - hides the view but does not remove from the hierarchy.
     *
     */
    public void hideActionButton() {
        actionButton.setVisibility(INVISIBLE);
    }

    public void setMenuItemVisible(int id, boolean visible) {
        // findItem returns null for an id not in the inflated menu, so such ids are ignored.
        // moreMenu itself must already exist.
        if (moreMenu.getMenu().findItem(id) != null) {
            moreMenu.getMenu().findItem(id).setVisible(visible);
        }
    }

    /**
     * Sets the action button visibility to {@code View.VISIBLE}
     */
    public void showActionButton() {
        actionButton.setVisibility(VISIBLE);
    }

    public PopupMenu getMoreMenu() {
        return moreMenu;
    }

    @Override
    public void onClick(View view) {
        // Only the overflow button is wired to this listener, in setMoreButtonMenu. Any other view
        // arriving here is ignored.
        if (view.getId() == R.id.moreButton) {
            moreMenu.show();
        }
    }

    public void setActionButtonColor(int color) {
        actionButton.setTextColor(color);
    }

    /**
     * Takes a color resource id and resolves it through Resources.getColor. setActionButtonColor,
     * by contrast, takes an already resolved ARGB value.
     */
    public void setActionButtonColorRes(int color) {
        actionButton.setTextColor(getResources().getColor(color));
    }

    public void setActionButtonTxt(int resId) {
        actionButton.setText(resId);
    }

    public void setFundsInfoTxt(String info) {
        fundsInfoText.setText(info);
    }

    public void setFundsInfoTxtRes(int info) {
        // The int overload of setText treats info as a string resource id, not a number to
        // display.
        fundsInfoText.setText(info);
    }

    public void setFundsValueText(String text) {
        this.fundsValueText.setText(text);
    }

    /**
     * Sets more menu res
     *
     * @param menuRes menu res
     */
    public void setMoreButtonMenu(int menuRes) {
        // The menu is anchored to the overflow button, so it pops up beside it.
        moreMenu = new PopupMenu(getContext(), moreButton);
        moreMenu.getMenuInflater().inflate(menuRes, moreMenu.getMenu());
        moreButton.setOnClickListener(BasicCardView.this);
    }

    /**
     * Sets {@link android.widget.PopupMenu.OnMenuItemClickListener} listener for {@link #moreMenu}.
     * You can call it only after {@link #setMoreButtonMenu(int)} not before.
     * You can also directly call {@link #getMoreMenu()} and set a listener.
     *
     * @param listener listener to set
     */
    public void setMoreButtonMenuClickListener(PopupMenu.OnMenuItemClickListener listener) {
        moreMenu.setOnMenuItemClickListener(listener);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setNumber(String number) {
        numberText.setText(number);
    }

    public void setOnActionButtonClickListener(OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    /**
     * Clicks on the card body (cardContent) arrive here, separately from the action and overflow
     * buttons.
     */
    public void setOnContentClickListener(OnClickListener listener) {
        this.contentView.setOnClickListener(listener);
    }

}
