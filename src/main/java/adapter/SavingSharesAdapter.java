/*
 * Shows one editable percent row per saving entry and writes each valid edit straight into that
 * entry, so getSavingEntries reflects the user's values. An editing flag decides whether an edit
 * notifies the listener. Calculated shares clear the flag, and the first real change sets it and
 * calls selectOwnSplit. Later edits don't notify again until new calculated shares arrive.
 */
package adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SavingShareItemBinding;

import com.melsavia.bankpocztowy.network.pojo.SavingEntry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One percent field per saving entry. Shares are stored in the entries; the first edit by the user
 * after calculated shares were set tells the listener to select the own split.
 */
public class SavingSharesAdapter extends RecyclerView.Adapter<SavingSharesAdapter.ViewHolder> {

    public interface SavingSharesListener {
        void selectOwnSplit();
    }

    private final SavingSharesListener listener;
    private List<SavingEntry> savingEntries = new ArrayList<>();
    /**
     * False right after calculated shares are set; true once the user has changed a share or
     * enableEditing was called.
     */
    private boolean editing;

    public SavingSharesAdapter(SavingSharesListener listener) {
        this.listener = listener;
    }

    /** Entries and shares are paired by position. */
    public void setEntries(List<SavingEntry> entries, List<BigDecimal> shares) {
        // Keeps the caller's list itself, so shares edited later show up in that same list.
        this.savingEntries = entries;
        setCalculatedShares(shares);
    }

    public void setCalculatedShares(List<BigDecimal> shares) {
        // Stops at the shorter list, so entries past the last share keep their old share; with 3
        // entries and 2 shares, only entries 0 and 1 change.
        for (int i = 0; i < savingEntries.size() && i < shares.size(); i++) {
            savingEntries.get(i).setShare(shares.get(i));
        }
        editing = false;
        notifyDataSetChanged();
    }

    /**
     * Treats the split as already the user's own, so later edits change shares without calling
     * selectOwnSplit.
     */
    public void enableEditing() {
        editing = true;
    }

    public List<SavingEntry> getSavingEntries() {
        return savingEntries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SavingShareItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SavingEntry entry = savingEntries.get(position);
        holder.entry = null;
        holder.binding.shareSwitch.setText(entry.getName());
        BigDecimal share = entry.getShare();
        // A null share passes null to setPercent; toPlainString avoids exponent form, so a share
        // of 1E+1 shows as 10.
        holder.binding.percentShare.setPercent(share != null ? share.toPlainString() : null);
        holder.entry = entry;
    }

    @Override
    public int getItemCount() {
        return savingEntries.size();
    }

    private void onShareEdited(SavingEntry entry, String text) {
        // Drops the percent sign and takes a comma as the decimal point, so " 12,5%" becomes 12.5;
        // empty text counts as zero, and text that still fails to parse leaves the share
        // unchanged.
        String digits = text.replace("%", "").replace(',', '.').trim();
        BigDecimal share;
        try {
            share = digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digits);
        } catch (NumberFormatException e) {
            return;
        }
        // An equal value is no edit; compareTo makes 10 and 10.0 equal, so reformatted text
        // doesn't trigger the listener.
        if (entry.getShare() != null && entry.getShare().compareTo(share) == 0) {
            return;
        }
        entry.setShare(share);
        // Only the first change since calculated shares were set reaches the listener.
        if (!editing) {
            editing = true;
            listener.selectOwnSplit();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final SavingShareItemBinding binding;
        // Null while the holder is being bound, so the text set there counts as no edit.
        SavingEntry entry;

        ViewHolder(SavingShareItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.percentShare.setTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (entry != null) {
                        onShareEdited(entry, s.toString());
                    }
                }
            });
        }
    }
}
