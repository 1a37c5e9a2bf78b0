/*
 * Offers every InvoiceData.InvoiceType constant as a row and returns the tapped one in the
 * INVOICE_TYPE extra with RESULT_OK. The list is built from the enum itself, in declaration order,
 * and not from intent extras. The account-list layout supplies the container. A SeparatorView sits
 * between rows, and each row's tag holds its index into invoiceTypes.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.view.InvoiceTypeItemView;
import com.melsavia.bankpocztowy.view.SeparatorView;
import pl.envelobank.aplikacja.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ChooseInvoiceTypeActivity extends BaseActivity {

    private List invoiceTypes;

    /**
     * Places separators only between rows, with none before the first row and one before each
     * later row, so three types give two separators.
     */
    private boolean isFirstItem = true;

    private LinearLayout itemContainer;

    private void addInvoiceTypeItems() {

        int position = 0;

        for (InvoiceData.InvoiceType type : (List<InvoiceData.InvoiceType>) invoiceTypes) {

            if (!isFirstItem) {

                SeparatorView separator = new SeparatorView(this);
                itemContainer.addView(separator);

            }

            isFirstItem = false;

            InvoiceTypeItemView invoiceTypeItem = new InvoiceTypeItemView(this);
            // Each type supplies a string resource id for its label.
            invoiceTypeItem.setTypeText(getString(type.getResId()));

            invoiceTypeItem.getContentContainer().setTag(R.id.POSITION, position);

            invoiceTypeItem.getContentContainer().setOnClickListener(view -> onInvoiceTypeSelected(view));

            itemContainer.addView(invoiceTypeItem);

            position++;
        }
    }

    private void loadInvoiceTypes() {

        // Arrays.asList over values() keeps enum order, so a tag index maps straight back to its
        // constant.
        invoiceTypes = Arrays.asList(InvoiceData.InvoiceType.values());

    }

    private void initToolbar() {

        setupToolbar();
        setNavigationUp(true);

    }

    private void bindContainer() {

        itemContainer = (LinearLayout) findViewById(R.id.listContainer);

    }

    private void onInvoiceTypeSelected(View view) {

        Intent dataIntent = new Intent();

        int position = (int) view.getTag(R.id.POSITION);
        // Enum constants are Serializable, so the chosen type goes into the extra directly.
        dataIntent.putExtra("INVOICE_TYPE", (Serializable) invoiceTypes.get(position));

        setResult(RESULT_OK, dataIntent);

        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_account);

        initToolbar();
        bindContainer();

        setTitle(getString(R.string.modify_invoice_choose_type_title));

        loadInvoiceTypes();

        addInvoiceTypeItems();

    }

}
