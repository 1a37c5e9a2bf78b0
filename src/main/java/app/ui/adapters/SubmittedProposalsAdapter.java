/*
 * RecyclerView adapter for a list of submitted offers. onCreateViewHolder inflates the item
 * layout, and the holder looks up its four text views once. bind then fills the name, application
 * number, date and status text for each position. Blank names and numbers are shown as empty text,
 * through the formatter.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsavia.bankpocztowy.offers.Offer;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.List;

import pl.envelobank.aplikacja.R;

public class SubmittedProposalsAdapter extends RecyclerView.Adapter {
    
    private final Context context;
    /**
     * Items are bound in this list's order, and its size is the item count.
     */
    private final List offers;
    
    public SubmittedProposalsAdapter(Context context, List offers) {
        this.context = context;
        this.offers = offers;
    }
    
    private String getStatusText(Offer offer) {
        // The completion flag is a Boolean that may be null. Null or false both show the
        // in-progress text, and only true shows completed.
        if (offer.isAppCompleted() != null && offer.isAppCompleted()) {
            return context.getString(R.string.proposal_status_completed);
        }
        return context.getString(R.string.proposal_status_in_progress);
    }
    
    /**
     * Public, so a ProposalViewHolder can be filled directly as well as through onBindViewHolder.
     */
    public void bind(ProposalViewHolder holder, int position) {
        Offer offer = (Offer) offers.get(position);
        holder.nameView.setText(Formatter.emptyIfBlank(offer.getAppScenarioName()));
        holder.identifierView.setText(Formatter.emptyIfBlank(offer.getAppNumber()));
        holder.dateView.setText(Formatter.formatDateStyleI(offer.getAppDate()));
        holder.statusView.setText(getStatusText(offer));
    }
    
    @Override
    public ProposalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, as RecyclerView expects.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.submitted_proposal_item, parent, false);
        return new ProposalViewHolder(view);
    }
    
    @Override
    public int getItemCount() {
        return offers.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ProposalViewHolder.
        bind((ProposalViewHolder) holder, position);
    }
    
    /**
     * The view lookups happen once, here, so binding a recycled holder only sets text.
     */
    public class ProposalViewHolder extends RecyclerView.ViewHolder {
        
        TextView nameView;
        TextView statusView;
        TextView dateView;
        TextView identifierView;
        
        public ProposalViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            statusView = itemView.findViewById(R.id.status);
            dateView = itemView.findViewById(R.id.date);
            identifierView = itemView.findViewById(R.id.identifier);
        }
        
    }
}
