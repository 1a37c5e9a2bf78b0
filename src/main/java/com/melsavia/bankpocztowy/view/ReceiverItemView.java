/*
 * Renders one saved payment recipient: its short name, a round avatar of initials, and a secondary
 * line chosen by counterparty type. bind fills every view from the Counterparty in one pass, and
 * initialsOf derives the avatar text from the short name.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.format.FinanceFormat;

import avatar.AvatarDrawable;

import timber.log.Timber;

import pl.envelobank.aplikacja.R;

public class ReceiverItemView extends FrameLayout {
    private ImageView iconView;
    private TextView nameView;
    private TextView dataView;
    public ReceiverItemView(Context context) {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(), R.layout.receiver_item, this);
        iconView = findViewById(R.id.icon);
        nameView = findViewById(R.id.name);
        dataView = findViewById(R.id.data);
    }
    public void bind(Counterparty counterparty) {
        // DOMESTIC and FOREIGN show the default account in two different number formats, and PAYER
        // shows the tax number only when it is present. PREPAID shows the formatted phone number.
        // Unknown types are only logged and leave dataView unchanged.
        switch (counterparty.getType()) {
            case DOMESTIC:
                dataView.setVisibility(View.VISIBLE);
                dataView.setText(Formatter.formatNrb(counterparty.getDefaultAccount()));
                break;
            case FOREIGN:
                dataView.setVisibility(View.VISIBLE);
                dataView.setText(FinanceFormat.getNrbForeignFormat().format(counterparty.getDefaultAccount()));
                break;
            case PAYER:
                if (counterparty.getNip() == null || counterparty.getNip().isEmpty()) {
                    dataView.setVisibility(View.GONE);
                } else {
                    dataView.setVisibility(View.VISIBLE);
                    dataView.setText(Formatter.emptyIfBlank(counterparty.getNip()));
                }
                break;
            case PREPAID:
                dataView.setVisibility(View.VISIBLE);
                dataView.setText(Formatter.formatPhoneNumber(counterparty.getPhoneNumber()));
                break;
            default:
                Timber.tag("ReceiverItemView").d("fillData: unknown counterparty type: %s", counterparty.getType());
                break;
        }
        nameView.setText(counterparty.getShortName());
        // The normal font size dimension, in pixels, sets the size of the avatar's letters.
        int imageSize = getResources().getDimensionPixelSize(R.dimen.font_size_normal);
        // Builds a round placeholder with bold initials on the gray image-background colour.
        AvatarDrawable placeholder = AvatarDrawable.builder().beginConfig()
                .fontSize(imageSize)
                .bold()
                .endConfig()
                .buildRound(
                        initialsOf(counterparty.getShortName()),
                        ContextCompat.getColor(getContext(), R.color.gray_image_background));
        iconView.setImageDrawable(placeholder);
    }
    // First letters of at most the first two words
    public String initialsOf(String name) {
        // Stays empty for a null or empty name.
        String initials = "";
        if (name != null && !name.isEmpty()) {
            // Splitting on single spaces after trim yields empty parts wherever spaces repeat, and
            // those parts are skipped. For example, "Jan  Maria Nowak" gives "Jan", "", "Maria",
            // so the result is "JM" and the loop stops before "Nowak". Letter case is kept.
            for (String part : name.trim().split(" ")) {
                if (!part.isEmpty()) {
                    initials += part.charAt(0);
                }
                if (initials.length() == 2) {
                    break;
                }
            }
        }
        return initials;
    }
}
