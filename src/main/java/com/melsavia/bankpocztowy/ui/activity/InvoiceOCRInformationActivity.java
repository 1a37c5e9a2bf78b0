/*
 * Shows the outcome of reading an invoice by OCR and offers the next step for that outcome.
 * onCreate reads the result, and any invoice data, from the intent extras. It then binds the views
 * and sets the icon, texts and button label for that result. The same result later decides where
 * the main button leads, so reading the extras must come before fillView and before any click.
 * Only a successful read opens the OCR edit screen with the invoice data.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.network.pojo.response.InvoiceDetailsResponseData;
import com.melsavia.bankpocztowy.utils.Formatter;
import pl.envelobank.aplikacja.R;

public class InvoiceOCRInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One of four outcomes from the intent, read once in onCreate and used by both fillView and
     * onClick.
     */
    private OcrResult ocrResult;
    private TextView textTop;
    private TextView textBottom;
    private ImageView icon;
    private Button button;
    private LinearLayout footer;
    private LinearLayout invoicesListButton;
    /**
     * Stays null unless the extras carry INVOICE_DATA; it is forwarded only in the SUCCESS case.
     */
    private InvoiceDetailsResponseData invoiceData;

    public enum OcrResult {LOCAL_TIMEOUT, TIMEOUT, ERROR, SUCCESS}

    /**
     * Only TIMEOUT fills textBottom and only SUCCESS makes the footer visible, so in other cases
     * those views keep what the layout gives them.
     */
    private void fillView() {
        switch (ocrResult) {
            case LOCAL_TIMEOUT:
                icon.setImageResource(R.drawable.ic_confirmation_negative);
                // The top text goes through Formatter.toSpanned in every case, while textBottom
                // and the button get plain resources.
                textTop.setText(Formatter.toSpanned(getResources().getString(R.string.invoice_ocr_info_local_timeout_top)));
                button.setText(R.string.dialog_button_try_again);
                break;
            case ERROR:
                icon.setImageResource(R.drawable.ic_confirmation_negative);
                textTop.setText(Formatter.toSpanned(getResources().getString(R.string.invoice_ocr_info_error_top)));
                button.setText(R.string.dialog_button_try_again);
                break;
            case TIMEOUT:
                icon.setImageResource(R.drawable.ic_confirmation_negative);
                textTop.setText(Formatter.toSpanned(getResources().getString(R.string.invoice_ocr_info_timeout_top)));
                textBottom.setText(R.string.invoice_ocr_info_timeout_bottom);
                button.setText(R.string.invoice_ocr_info_button);
                break;
            case SUCCESS:
                icon.setImageResource(R.drawable.ic_accept);
                textTop.setText(Formatter.toSpanned(getResources().getString(R.string.invoice_ocr_info_success)));
                button.setText(R.string.invoice_ocr_info_success_button);
                footer.setVisibility(View.VISIBLE);
                break;
            default:
                new StringBuilder().append("fillView: unknown ocr Result").append(ocrResult);
                break;
        }
    }

    private void readIntentExtras() {
        // Required: getExtras() and the OCR_RESULT entry are used without a check, and the
        // switches below depend on this value.
        ocrResult = (OcrResult) getIntent().getExtras().getSerializable("OCR_RESULT");
        // Only assigns when the entry is present, so a missing entry leaves invoiceData null.
        if(getIntent().getExtras().getSerializable("INVOICE_DATA")!=null){
            invoiceData = (InvoiceDetailsResponseData) getIntent().getExtras().getSerializable("INVOICE_DATA");
        }
    }

    private void initToolbar() {
        setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.add_invoice_ocr_info_title);
    }

    private void bindViews() {
        icon = (ImageView) findViewById(R.id.icon);
        textTop = (TextView) findViewById(R.id.textTop);
        textBottom=(TextView)findViewById(R.id.textBottom);
        button = (Button) findViewById(R.id.button);
        footer = (LinearLayout) findViewById(R.id.footer);
        invoicesListButton = (LinearLayout) findViewById(R.id.invoicesListButton);
        button.setOnClickListener(this);
        invoicesListButton.setOnClickListener(this);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // LOCAL_TIMEOUT and ERROR both go back to adding an invoice. TIMEOUT goes to the invoices
        // list. SUCCESS opens the edit screen.
        if (v.getId() == R.id.button) {
            switch (ocrResult) {
                case LOCAL_TIMEOUT:
                case ERROR:
                    MainScreenActivity.startInvoicesAddInvoice(this);
                    break;
                case TIMEOUT:
                    MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.INVOICES);
                    break;
                case SUCCESS:
                    Intent intent = new Intent(this, InvoiceEditOCRActivity.class);
                    intent.putExtra("INVOICE_DATA", invoiceData);
                    startActivity(intent);
                    // Closes this screen after the edit screen starts, so going back from editing
                    // skips this screen.
                    finish();
                    break;
            }

        } else if (v.getId() == R.id.invoicesListButton) {
            // Opens the invoices list no matter which OCR result was shown.
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.INVOICES);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_information);
        initToolbar();
        // Runs before bindViews and fillView, so ocrResult is set by the time the switch reads it.
        readIntentExtras();
        bindViews();
        fillView();
    }
}
