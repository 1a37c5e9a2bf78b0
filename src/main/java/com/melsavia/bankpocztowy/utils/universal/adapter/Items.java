/*
 * Maps each row kind of a list adapter to the layout resource used to inflate it, so the adapter
 * can look up a row's layout from its enum constant.
 */
package com.melsavia.bankpocztowy.utils.universal.adapter;

import pl.envelobank.aplikacja.R;

public enum Items {
    BUNDLE_OPTION(R.layout.item_bundle_summary_option),
    BUNDLE_DIVIDER(R.layout.item_bundle_summary_divider),
    BUNDLE_ELEMENT(R.layout.item_bundle_summary_element),
    BUNDLE_REVERSED_ELEMENT(R.layout.item_bundle_summary_element_reversed),
    BUNDLE_LABEL(R.layout.item_bundle_summary_label),
    BUNDLE_BANK(R.layout.item_bundle_summary_recipient_bank),
    OFFER_COMPANY(R.layout.item_offer_company),
    OFFER_STATEMENT(R.layout.item_offer_statement);

    /**
     * Layout resource id for this item kind, returned unchanged by getKey().
     */
    private final int key;

    Items(int key){
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
