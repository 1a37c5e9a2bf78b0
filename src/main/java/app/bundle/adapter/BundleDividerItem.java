/*
 * A divider list item that uses the item_bundle_summary_divider layout and is identified by the
 * given key.
 */
package app.bundle.adapter;

import pl.envelobank.aplikacja.R;

import adapter.Identifiable;

public final class BundleDividerItem extends Identifiable {


    public BundleDividerItem(Long key) {
        super(key, R.layout.item_bundle_summary_divider);
    }
}
