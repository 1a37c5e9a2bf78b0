/*
 * Radio-style list of transfer types: each call to addTransferType inflates a row, tags its
 * clickable container with the type and appends it to the list container. selectedRow and its
 * radio in selectedRadio form the selection. The first row added takes it, onClick moves it, and
 * clearTransferTypes empties it so the next added row takes it again. getTransferType reads the
 * type back from that row's tag. The listener is told after each click, and after
 * setExpressAvailable moves the selection off an unavailable EXPRESS row.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class TransferTypeRadioGroup extends FrameLayout implements View.OnClickListener{

    private OnTransferTypeClickedListener listener;
    private LinearLayout listContainer;
    private RadioButton selectedRadio;
    private LinearLayout selectedRow;

    public TransferTypeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_transfer_type, this, true);
        listContainer = findViewById(R.id.listContainer);
    }

    public void addTransferType(DomesticStandardTransferOrder.DomesticTransferType transferType, String description, Amount value) {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.transfer_type_row, null);
        TextView headerView = container.findViewById(R.id.header);
        TextView descriptionView = container.findViewById(R.id.description);
        LinearLayout mainContainer = container.findViewById(R.id.mainContainer);
        // The header is the type's string plus the formatted amount; a null amount leaves the
        // type's string followed by a single space.
        headerView.setText(String.format("%s %s", getResources().getString(transferType.getHeaderId()),
                value == null ? "" : Formatter.formatAmountWithCurrency(value, Formatter.WithCurrency.YES)));
        descriptionView.setText(description);
        mainContainer.setOnClickListener(this);
        // The type is stored under R.id.TRANSFER_TYPE on the row container, the same view that is
        // later compared, selected and read by getTransferType.
        mainContainer.setTag(R.id.TRANSFER_TYPE, transferType);
        listContainer.addView(mainContainer);
        // Only the first row added after construction or a clear becomes selected; later rows
        // start unchecked.
        if(selectedRadio==null){
            selectedRow = mainContainer;
            selectedRadio = mainContainer.findViewById(R.id.radioButton);
            selectedRadio.setChecked(true);
            selectedRadio.setTag(R.id.TRANSFER_TYPE, transferType);
        }
    }

    /**
     * Only the first EXPRESS row is touched, because of the break. When unavailable, that row
     * stops taking clicks, turns grey, and the STANDARD row's radio is checked instead; a selected
     * EXPRESS moves to STANDARD, and the listener hears it.
     */
    public void setExpressAvailable(boolean available) {
        ColorMatrix cm = new ColorMatrix();
        for(int i = 0, count = listContainer.getChildCount(); i < count; i++) {
            // Each child of listContainer is itself a row container, and findViewById on a view
            // returns that view when its id matches, so linear is the child itself and can be
            // compared with selectedRow below.
            RadioButton radioButton = listContainer.getChildAt(i).findViewById(R.id.radioButton);
            LinearLayout linear = listContainer.getChildAt(i).findViewById(R.id.mainContainer);
            TextView header = listContainer.getChildAt(i).findViewById(R.id.header);
            // Enum constants are single instances, so comparing the tag by reference matches by
            // type.
            if(listContainer.getChildAt(i).getTag(R.id.TRANSFER_TYPE) == DomesticStandardTransferOrder.DomesticTransferType.EXPRESS) {
                if(available){
                    linear.setClickable(true);
                    // Saturation 1 keeps full colour and 0 turns the background grey; the filter
                    // goes onto the background after either branch has set it.
                    cm.setSaturation(1);
                    header.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
                } else {
                    radioButton.setChecked(false);
                    linear.setClickable(false);
                    cm.setSaturation(0);
                    // Checks the radio of each STANDARD row and unchecks every other, including
                    // this one, without touching the selection fields.
                    selectTransferType(DomesticStandardTransferOrder.DomesticTransferType.STANDARD);
                    // If no STANDARD row exists, the selection fields stay on this row and the
                    // listener is told EXPRESS.
                    if(selectedRow == linear) {
                        for(int j = 0; j < count; j++) {
                            View row = listContainer.getChildAt(j);
                            if(row.getTag(R.id.TRANSFER_TYPE) == DomesticStandardTransferOrder.DomesticTransferType.STANDARD) {
                                selectedRow = (LinearLayout) row;
                                selectedRadio = row.findViewById(R.id.radioButton);
                                break;
                            }
                        }
                        if(listener!=null) listener.onTransferTypeClicked(getTransferType());
                    }
                    header.setTextColor(ContextCompat.getColor(getContext(), R.color.darker_gray));
                }
                linear.getBackground().setColorFilter(new ColorMatrixColorFilter(cm));
                break;
            }
        }
    }

    public void clearTransferTypes() {
        listContainer.removeAllViews();
        selectedRadio = null;
        selectedRow = null;
    }

    /**
     * Only updates the checked state of the radios, checking those of rows tagged with
     * transferType and unchecking the rest; it neither changes selectedRow nor notifies. It
     * returns false when no row matches, including for null, which leaves every radio unchecked.
     */
    public boolean selectTransferType(DomesticStandardTransferOrder.DomesticTransferType transferType) {
        boolean success = false;
        for(int i = 0, count = listContainer.getChildCount(); i < count; i++) {
            boolean tag = listContainer.getChildAt(i).getTag(R.id.TRANSFER_TYPE) == transferType;
            RadioButton radio = listContainer.getChildAt(i).findViewById(R.id.radioButton);
            radio.setChecked(tag);
            if(tag) success = true;
        }
        return success;
    }

    public DomesticStandardTransferOrder.DomesticTransferType getTransferType() {
        // Null before any row is added and after clearTransferTypes.
        return selectedRow==null ? null : (DomesticStandardTransferOrder.DomesticTransferType) selectedRow.getTag(R.id.TRANSFER_TYPE);
    }

    @Override
    public void onClick(View v) {
        // Re-checks only the current selection's radio, clearing stray checks such as those left
        // by setExpressAvailable; the next line then unchecks that one too. Example: with STANDARD
        // selected and the EXPRESS row clicked, STANDARD is unchecked, EXPRESS is checked and the
        // listener receives EXPRESS.
        selectTransferType(getTransferType());
        if(selectedRadio!=null) selectedRadio.setChecked(false);
        selectedRadio = v.findViewById(R.id.radioButton);
        // v is a row container, the only view this class registers as clicked, and rows are
        // LinearLayouts.
        selectedRow = (LinearLayout)v;
        selectedRadio.setChecked(true);
        if(listener!=null) listener.onTransferTypeClicked(getTransferType());
    }

    public void setOnTransferTypeClickedListener(OnTransferTypeClickedListener listener) {
        this.listener = listener;
    }

    /**
     * The argument carries the transfer type despite its name; in both calls above it is the type
     * of the row just selected.
     */
    public interface OnTransferTypeClickedListener {
        void onTransferTypeClicked(DomesticStandardTransferOrder.DomesticTransferType checkedId);
    }

}
