package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A holder that shows one {@link Identifiable} row. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Identifiable item);
}
