/*
 * Shows a TitleItem's text by finding the ibsl_value TextView once in the constructor and setting
 * it from the item's resource id.
 */
package labels;

import android.view.View;
import android.widget.TextView;

import adapter.BaseViewHolder;
import adapter.Identifiable;

import pl.envelobank.aplikacja.R;

public class TitleViewHolder extends BaseViewHolder {
    private final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.ibsl_value);
    }

    public void bindTitle(TitleItem item) {
        this.titleView.setText(item.getTitleResId());
    }

    @Override
    public void bind(Identifiable item) {
        // The cast throws ClassCastException when the adapter passes anything other than a
        // TitleItem.
        bindTitle((TitleItem) item);
    }
}
