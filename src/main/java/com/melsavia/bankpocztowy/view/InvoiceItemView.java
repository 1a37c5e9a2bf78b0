/*
 * Renders one invoice row: type icon, due date, gross amount with currency, issuer name or logo,
 * and a status label looked up in the injected Dictionary. bind must be called before getIconUrl,
 * which reads the bound invoice. When the invoice has a logo URL, the logo view is shown without
 * an image and is filled later through setIcon, so a caller can load the bitmap from that URL
 * separately.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.utils.Formatter;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import pl.envelobank.aplikacja.R;

public class InvoiceItemView extends FrameLayout {
    /**
     * Resolved lazily through Koin on the first getValue call in bind.
     */
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);
    private ImageView typeImageView;
    private TextView dateView;
    private ImageView logoView;
    private TextView nameView;
    private TextView statusView;
    private TextView amountView;
    private InvoiceData invoice;
    public InvoiceItemView(Context context) {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(), R.layout.invoice_item, this);
        typeImageView = findViewById(R.id.typeImage);
        dateView = findViewById(R.id.dateText);
        logoView = findViewById(R.id.logoImage);
        nameView = findViewById(R.id.nameText);
        statusView = findViewById(R.id.statusText);
        amountView = findViewById(R.id.amountText);
    }
    public void bind(InvoiceData invoice) {
        this.invoice = invoice;
        switch (invoice.getInvoiceKind()) {
            // BM invoices set no type icon, so typeImageView keeps whatever image it already
            // holds.
            case BM:
                break;
            case MANUAL:
                typeImageView.setImageResource(R.drawable.invoice_file);
                break;
            case MANUAL_IMAGE:
                typeImageView.setImageResource(R.drawable.invoice_image);
                break;
            default:
                String unknownTypeMessage = "Unknown type: " + invoice.getInvoiceKind();
                break;
        }
        dateView.setText(Formatter.formatDateStyleH(invoice.getDueDate()));
        amountView.setText(Formatter.formatAmountWithCurrency(invoice.getPaymentGrossAmount(), Formatter.WithCurrency.YES));
        // A null or empty logo URL falls back to the issuer name as text; otherwise only the logo
        // view is shown.
        if (invoice.getIssuerLogoURL() == null || invoice.getIssuerLogoURL().isEmpty()) {
            nameView.setText(Formatter.emptyIfBlank(invoice.getIssuerName()));
            nameView.setVisibility(VISIBLE);
            logoView.setVisibility(GONE);
        } else {
            nameView.setVisibility(GONE);
            logoView.setVisibility(VISIBLE);
        }
        String status;
        // An exceeded due date overrides the invoice's own status with the EXPIRED dictionary key;
        // otherwise the status enum's name is used as the key.
        if(invoice.getIsDueDateExceeded()){
            status = dictionary.getValue().getText(DictionaryName.INVOICE_STATUS, "EXPIRED");
        } else {
            status = dictionary.getValue().getText(DictionaryName.INVOICE_STATUS, invoice.getStatus().name());
        }
        // A null or empty lookup result leaves statusView's text and visibility as they were
        // rather than hiding it.
        if (status != null && !status.isEmpty()) {
            statusView.setText(status);
            statusView.setVisibility(View.VISIBLE);
        }
    }
    public String getIconUrl() {
        return invoice.getIssuerLogoURL();
    }
    public void setIcon(Bitmap iconMap) {
        logoView.setImageBitmap(iconMap);
    }
}
