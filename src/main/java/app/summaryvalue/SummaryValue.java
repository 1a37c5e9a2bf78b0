package app.summaryvalue;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import java.util.Objects;

import adapter.Identifiable;

/**
 * A name shown above its detail (an account's name and number, a receiver and its account). The
 * id is taken from both texts.
 */
public final class SummaryValue extends Identifiable {
    private final String name;
    private final String detail;

    public SummaryValue(String name, String detail) {
        super(Objects.hash(name, detail), Items.BUNDLE_REVERSED_ELEMENT.getKey());
        this.name = name;
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }
}
