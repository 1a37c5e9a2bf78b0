/*
 * View holder for divider rows, whose binding does nothing because the row shows no item data.
 */
package app.bundle.adapter;

import android.view.View;

import adapter.Identifiable;
import adapter.BaseViewHolder;

public class BundleDividerViewHolder extends BaseViewHolder {
    public BundleDividerViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(BundleDividerItem item) {
    }

    @Override
    public void bind(Identifiable item) {
        // The cast means binding any other item type throws ClassCastException.
        bind((BundleDividerItem) item);
    }
}
