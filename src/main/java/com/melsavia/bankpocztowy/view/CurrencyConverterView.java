/*
 * Shows an exchange rate and a converted amount, switching between a content container, a progress
 * container and an error area run by ErrorView. Callers call setLoading(true) before a request,
 * then either setData or showError/showErrorCode. setLoading(false) brings the content back and
 * clears the error. getAmount reads the shown amount back as a dot-decimal string, and the retry
 * button is handed out so the caller can attach its own click handling.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.response.CurrencyConversionResponseData;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.ViewVisibilityUtils;

import pl.envelobank.aplikacja.R;

public class CurrencyConverterView extends FrameLayout {

    private ConstraintLayout container;
    private ViewGroup progressContainer;
    private TextView rateText;
    private TextView amountText;
    private TextView amountLabel;
    private TextView rateLabel;
    private ErrorView errorHandler;
    private View retryButton;

    public CurrencyConverterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public CurrencyConverterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.currency_converter_layout, this, true);
        container = findViewById(R.id.currencyConverterLayout);
        // The cast requires the layout's progressContainer to be a RelativeLayout; any other type
        // throws a ClassCastException here.
        progressContainer = (RelativeLayout) findViewById(R.id.progressContainer);
        rateText = findViewById(R.id.currencyRate);
        amountText = findViewById(R.id.amountAccountCurrency);
        amountLabel = findViewById(R.id.amountAccountCurrencyLabel);
        rateLabel = findViewById(R.id.currencyRateLabel);
        ViewGroup errorContainer = findViewById(R.id.dataErrorContainerConv);
        TextView errorTextView = findViewById(R.id.dataErrorTextConv);
        retryButton = findViewById(R.id.retryButtonConv);
        // The error container and its text are handed to ErrorView, which shows and hides them.
        // This view never touches them directly.
        errorHandler = new ErrorView(errorContainer, errorTextView);
    }

    public void showAmountFields() {
        ViewVisibilityUtils.showViews(amountLabel, rateLabel, amountText, rateText);
    }

    public void hideAmountFields(){
        ViewVisibilityUtils.hideViews(amountLabel, rateLabel, amountText, rateText);
    }

    /**
     * The content is hidden before the error is shown, so the two are not visible together.
     */
    public void showError(WsException e) {
        container.setVisibility(GONE);
        errorHandler.showException(e);
    }

    public void showErrorCode(ErrorCode code) {
        container.setVisibility(GONE);
        // This passes this class's name as a tag and no exception, leaving only the code to
        // describe the error.
        errorHandler.showErrorOrException("CurrencyConverterView", null, code);
    }

    /**
     * This also hides any error, so calling it with false after an error shows the content
     * container again, even if setData was never called.
     */
    public void setLoading(boolean isLoading) {
        container.setVisibility(isLoading ? GONE : VISIBLE);
        errorHandler.hide();
        progressContainer.setVisibility(isLoading ? VISIBLE : GONE);
    }

    /**
     * The text is split on whitespace, the first piece is kept, and a comma becomes a dot. For
     * example, "123,45 PLN" becomes "123.45", and empty text gives "".
     */
    public String getAmount() {
        //return string before space - amount without currency symbol
        return amountText.getText().toString().split("\\s")[0].replace(',', '.');
    }

    public void hideError() {
        errorHandler.hide();
    }

    /**
     * Hides the rate and the converted amount without showing an error. setLoading shows them
     * again.
     */
    public void hideConversion() {
        container.setVisibility(GONE);
    }

    public View getRetryButton() {
        return retryButton;
    }

    public void setData(CurrencyConversionResponseData data) {
        // The rate is printed with four decimals using the default locale, so the separator may be
        // a comma. The base label is always EUR, whatever the data holds.
        rateText.setText(String.format("1 EUR = %.4f", data.getExchangeRate()));
        amountText.setText(Formatter.formatAmountWithCurrency(data.getExchangeAmount(), Formatter.WithCurrency.YES));
    }
}
