/*
 * Each holder builds one OfferCompanyView and adds it to its row, and bind fills it from the
 * item's profile and sets its tap action.
 */
package companylist;

import android.view.View;
import android.view.ViewGroup;

import com.melsavia.bankpocztowy.view.OfferCompanyView;

import adapter.BaseViewHolder;
import adapter.Identifiable;

import companyevents.CompanyPickedEvent;

/**
 * Shows the company in an OfferCompanyView inside the row's frame; a tap posts CompanyPickedEvent.
 */
public class CompanyViewHolder extends BaseViewHolder {
    private final OfferCompanyView companyView;

    public CompanyViewHolder(View itemView) {
        super(itemView);
        // itemView must be a ViewGroup or the cast below throws; the view is added once per
        // holder, not once per bind.
        companyView = new OfferCompanyView(itemView.getContext());
        ((ViewGroup) itemView).addView(companyView);
    }

    @Override
    public void bind(Identifiable item) {
        // The id is copied into a local variable, so the listener posts the id of the item bound
        // now; each bind replaces the previous listener.
        String companyId = ((CompanyItem) item).getProfile().getCompanyId();
        companyView.setData(((CompanyItem) item).getProfile());
        // The event is posted on greenrobot's default EventBus, so any subscriber registered there
        // receives it.
        companyView.setOnClickListener(view ->
                org.greenrobot.eventbus.EventBus.getDefault().post(new CompanyPickedEvent(companyId)));
    }
}
