/*
 * Shows one SummaryRow as a label above its value. The constructor builds a vertical column of two
 * TextViews and adds it into the item view, which must therefore be a ViewGroup; bind fills both
 * views for whichever row the adapter hands over.
 */
package transferamount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.BaseViewHolder;
import adapter.Identifiable;

import app.summaryrow.SummaryRow;

/**
 * A transfer summary row (the amount and the rows like it): the label above its value, built into
 * the row's frame.
 */
public class TransferAmountViewHolder extends BaseViewHolder {
    private final TextView labelView;
    private final TextView valueView;

    public TransferAmountViewHolder(View itemView) {
        super(itemView);
        LinearLayout column = new LinearLayout(itemView.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        labelView = new TextView(itemView.getContext());
        valueView = new TextView(itemView.getContext());
        column.addView(labelView);
        column.addView(valueView);
        ((ViewGroup) itemView).addView(column);
    }

    @Override
    public void bind(Identifiable item) {
        // Only SummaryRow items may reach this holder; any other item fails at this cast.
        SummaryRow row = (SummaryRow) item;
        labelView.setText(row.getLabelRes());
        // A literal value wins over the value resource, which is shown only when the value is
        // null.
        if (row.getValue() != null) {
            valueView.setText(row.getValue());
        } else {
            valueView.setText(row.getValueRes());
        }
    }
}
