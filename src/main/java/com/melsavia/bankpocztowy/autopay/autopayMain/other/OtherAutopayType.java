/*
 * Six actions, each pairing a drawable resource with a title string resource, which callers read
 * through two getters to draw an entry.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain.other;

import pl.envelobank.aplikacja.R;

public enum OtherAutopayType {
    COMPLAINT(R.drawable.ic_envelope_blue,
            R.string.autopay_other_complaint),
    HISTORY(R.drawable.ic_autopay_trip_history,
            R.string.autopay_other_history),
    INVOICES(R.drawable.ic_autopay_invoice,
            R.string.autopay_other_invoices),
    SALE(R.drawable.ic_autopay_sale,
            R.string.autopay_other_sale),
    REGULATIONS(R.drawable.ic_autopay_regulations,
            R.string.autopay_other_regulations),
    RESIGNATION(R.drawable.ic_autopay_resignation,
            R.string.autopay_other_resignation);

    private final int imageId;
    private final int titleId;

    /**
     * The image id comes first and the title second; both are ints, so swapping them still
     * compiles but shows the wrong resources.
     */
    OtherAutopayType(int imageId, int titleId) {
        this.imageId = imageId;
        this.titleId = titleId;
    }

    public final int getImageId() {
        return imageId;
    }

    public final int getTitleId() {
        return titleId;
    }
}
