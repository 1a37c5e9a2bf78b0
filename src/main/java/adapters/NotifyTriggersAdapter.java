/*
 * Lists notify triggers and keeps the chosen ones in a selection list that callers set and read
 * back. Each row shows the trigger's value, or its name when the value is null. Its tick shows
 * only while the selection contains that trigger.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SavingsNotifyTriggerItemBinding;

import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;

import java.util.ArrayList;
import java.util.List;

import pl.envelobank.aplikacja.R;

/**
 * Notify triggers to pick from; a tap toggles a trigger in or out of the selection, which the
 * tick icon shows.
 */
public class NotifyTriggersAdapter extends RecyclerView.Adapter<NotifyTriggersAdapter.ViewHolder> {
    private List<DictionaryItem> notifyTriggers = new ArrayList<>();
    /**
     * Taps change this list in place, so a list passed to setSelectedNotifyTriggers sees every
     * toggle; membership follows DictionaryItem.equals.
     */
    private ArrayList<DictionaryItem> selectedNotifyTriggers = new ArrayList<>();

    public void setNotifyTriggers(List<DictionaryItem> notifyTriggers) {
        this.notifyTriggers = notifyTriggers;
        notifyDataSetChanged();
    }

    public void setSelectedNotifyTriggers(ArrayList<DictionaryItem> selectedNotifyTriggers) {
        this.selectedNotifyTriggers = selectedNotifyTriggers;
        notifyDataSetChanged();
    }

    public ArrayList<DictionaryItem> getSelectedNotifyTriggers() {
        return selectedNotifyTriggers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SavingsNotifyTriggerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DictionaryItem trigger = notifyTriggers.get(position);
        holder.binding.triggerText.setText(trigger.getValue() != null ? trigger.getValue() : trigger.getName());
        holder.binding.selectIcon.setImageResource(R.drawable.ic_ico_ok);
        // INVISIBLE rather than GONE keeps each row the same size whether or not the tick shows.
        holder.binding.selectIcon.setVisibility(selectedNotifyTriggers.contains(trigger) ? View.VISIBLE : View.INVISIBLE);
        holder.binding.getRoot().setOnClickListener(v -> {
            // remove returns false when the trigger wasn't selected, and only then is it added, so
            // each tap flips the state once.
            if (!selectedNotifyTriggers.remove(trigger)) {
                selectedNotifyTriggers.add(trigger);
            }
            // Uses the holder's current position, because the position captured at bind time may
            // have moved since.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return notifyTriggers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SavingsNotifyTriggerItemBinding binding;

        ViewHolder(SavingsNotifyTriggerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
