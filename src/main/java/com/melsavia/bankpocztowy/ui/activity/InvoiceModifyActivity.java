/*
 * Shows a screen for changing an invoice, where the user can expand or collapse a section of
 * optional data and pick a document type on a separate screen. The result launcher is created in
 * the constructor, so the final field is set before onCreate runs. onCreate inflates the layout,
 * sets up the toolbar, and then binds the views and click listeners that later handlers rely on.
 * The chosen type starts as FAKTURA_VAT and is replaced, along with its label, when the picker
 * returns data.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.pojo.InvoiceType;
import pl.envelobank.aplikacja.R;
import androidx.activity.result.ActivityResultLauncher;

public class InvoiceModifyActivity extends BaseActivity {
    /**
     * Launches ChooseInvoiceTypeActivity and sends its returned Intent to onInvoiceTypePicked.
     */
    private final ActivityResultLauncher<Intent> invoiceTypeLauncher;
    private LinearLayout optionalDataContainer;
    private ImageView optionalArrow;
    private TextView invoiceTypeText;
    /**
     * Holds this value until a picker result replaces it; the label is not set from it in
     * onCreate.
     */
    private InvoiceType selectedInvoiceType = InvoiceType.FAKTURA_VAT;

    public InvoiceModifyActivity() {
        invoiceTypeLauncher = ActivityResultHelper.registerActivityResult(this,
                (result) -> InvoiceModifyActivity.this.onInvoiceTypePicked(result));
    }

    private void onOptionalInfoClick(View view) {
        toggleOptionalData();
    }

    private void onDocumentTypeClick(View v) {
        openInvoiceTypePicker();
    }

    /**
     * A null result leaves both the previous selection and the shown label unchanged.
     */
    private void onInvoiceTypePicked(Intent data) {
        if(data!=null){
            // Expects the returned extras to carry an InvoiceType under the key "INVOICE_TYPE".
            selectedInvoiceType=(InvoiceType)data.getExtras().getSerializable("INVOICE_TYPE");
            invoiceTypeText.setText(selectedInvoiceType.getName());
        }
    }

    private void openInvoiceTypePicker() {
        Intent intent=new Intent(this, ChooseInvoiceTypeActivity.class);
        invoiceTypeLauncher.launch(intent);
    }

    /**
     * Only VISIBLE counts as open, so a container that is GONE or INVISIBLE gets expanded; the
     * arrow points up while open and down while closed.
     */
    private void toggleOptionalData() {
        if (optionalDataContainer.getVisibility() == View.VISIBLE) {
            optionalDataContainer.setVisibility(View.GONE);
            optionalArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_down_black_24dp));
        } else {
            optionalDataContainer.setVisibility(View.VISIBLE);
            optionalArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_up_black_24dp));
        }
    }

    private void initToolbar() {
        setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.modify_invoice_title));
    }

    /**
     * Must run after setContentView, because the lookups need the inflated layout and the click
     * handlers use the fields set here.
     */
    private void initViews() {
        optionalDataContainer = (LinearLayout) findViewById(R.id.optionalDataContainer);
        optionalArrow = (ImageView) findViewById(R.id.optionalArrow);
        invoiceTypeText = (TextView) findViewById(R.id.invoiceTypeText);
        ((LinearLayout) findViewById(R.id.optionalInfoContainer)).setOnClickListener(
                (view) -> InvoiceModifyActivity.this.onOptionalInfoClick(view)
        );
        ((RelativeLayout) findViewById(R.id.documentType)).setOnClickListener(
                (view) -> InvoiceModifyActivity.this.onDocumentTypeClick(view)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_modify);
        initToolbar();
        initViews();
    }
}
