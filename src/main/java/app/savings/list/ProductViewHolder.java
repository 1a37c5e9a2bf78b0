/*
 * Holds a product row view for a RecyclerView adapter without adding any behavior.
 */
package app.savings.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
