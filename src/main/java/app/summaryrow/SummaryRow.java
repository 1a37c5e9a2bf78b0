package app.summaryrow;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.Identifiable;

/**
 * A summary row: a label and its value, the value given as text or as a string resource. The
 * label's resource id is also the row's id.
 */
public final class SummaryRow extends Identifiable {
    private final int labelRes;
    private final String value;
    private final int valueRes;

    public SummaryRow(int labelRes, String value) {
        super(labelRes, Items.BUNDLE_ELEMENT.getKey());
        this.labelRes = labelRes;
        this.value = value;
        this.valueRes = 0;
    }

    public SummaryRow(int labelRes, int valueRes) {
        super(labelRes, Items.BUNDLE_ELEMENT.getKey());
        this.labelRes = labelRes;
        this.value = null;
        this.valueRes = valueRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /** Null when the value is a resource (getValueRes). */
    public String getValue() {
        return value;
    }

    public int getValueRes() {
        return valueRes;
    }
}
