/*
 * Builds a two-line text column into the holder's frame, then fills both lines from each bound
 * item.
 */
package button;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.BaseViewHolder;
import adapter.Identifiable;

import app.summaryvalue.SummaryValue;

/**
 * A name above its detail (an account's name and number), built into the row's frame.
 */
public class ButtonViewHolder extends BaseViewHolder {
    private final TextView nameView;
    private final TextView detailView;

    public ButtonViewHolder(View itemView) {
        super(itemView);
        // The item view is cast to ViewGroup to receive this column, so the factory must be given
        // a ViewGroup.
        LinearLayout column = new LinearLayout(itemView.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(itemView.getContext());
        detailView = new TextView(itemView.getContext());
        column.addView(nameView);
        column.addView(detailView);
        ((ViewGroup) itemView).addView(column);
    }

    @Override
    public void bind(Identifiable item) {
        // Casting means this holder can only bind SummaryValue items; any other Identifiable
        // throws ClassCastException.
        SummaryValue value = (SummaryValue) item;
        nameView.setText(value.getName());
        detailView.setText(value.getDetail());
    }
}
