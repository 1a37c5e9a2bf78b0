package adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of {@link Identifiable} rows of several types. Each row's type id is its layout: the
 * adapter inflates it and the factory registered for that type id builds the holder.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final LayoutInflater inflater;

    private final SparseArray<ViewHolderFactory> factories = new SparseArray<>();

    private final List<Identifiable> items = new ArrayList<>();

    public MultiTypeAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void addItemDelegate(ViewHolderFactory factory) {
        factories.put(factory.getTypeId(), factory);
    }

    /** Replaces the rows and redraws; every element must be an {@link Identifiable}. */
    public void setItems(Collection<?> newItems) {
        items.clear();
        for (Object item : newItems) {
            items.add((Identifiable) item);
        }
        notifyDataSetChanged();
    }

    public List<Identifiable> getItems() {
        return items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTypeId();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderFactory factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("No view holder factory for type " + viewType);
        }
        View view = inflater.inflate(viewType, parent, false);
        return (BaseViewHolder) factory.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
