/*
 * Binds a savings product into a BasicProductView row, showing its name, currency, and either its
 * highest threshold interest or its flat rate. A menu on the row opens an interest rate screen
 * with the product's thresholds mapped to parcelable data. Tapping the row or its action button
 * opens the first savings step with the product attached. The item view passed in must be a
 * BasicProductView, because the constructor casts it.
 */
package app.savings.list;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData;
import com.melsavia.bankpocztowy.network.pojo.InterestThreshold;
import com.melsavia.bankpocztowy.network.pojo.SavingsProduct;
import com.melsavia.bankpocztowy.ui.activity.interest.view.SavingsInterestRateActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.firststep.SavingFirstStepActivity;
import com.melsavia.bankpocztowy.view.BasicProductView;

import app.mapping.AccountMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.stream.Collectors;

import pl.envelobank.aplikacja.R;

public class SavingsProductViewHolder extends RecyclerView.ViewHolder {

    private final BasicProductView productView;

    public SavingsProductViewHolder(View itemView) {
        super(itemView);

        this.productView = (BasicProductView) itemView;
    }

    /**
     * Starts from zero, so a list of only negative rates yields 0.0. On ties the first maximum is
     * kept because the comparison is strict: rates 1.5, 2.0, 2.0 return the first 2.0.
     */
    private BigDecimal maxInterest(ArrayList<InterestThreshold> interestRates) {
        BigDecimal maxInterest = BigDecimal.valueOf(0.0);

        for (InterestThreshold item : interestRates) {
            if (item.getInterest().compareTo(maxInterest) > 0) {
                maxInterest = item.getInterest();
            }
        }

        return maxInterest;
    }

    /**
     * Returns false in every case, including after opening the rate screen.
     */
    private boolean onMenuItemClick(SavingsProduct product, MenuItem item) {
        if (item.getItemId() == R.id.interestRate) {
            productView.getContext().startActivity(new Intent(productView.getContext(), SavingsInterestRateActivity.class)
                    .putParcelableArrayListExtra("AMOUNT_THRESHOLD_INTEREST", product.getAmountThresholdInterests().stream()
                            .map(AccountMapper::toInterestThresholdData)
                            .collect(Collectors.<InterestThresholdData, ArrayList<InterestThresholdData>>toCollection(ArrayList::new))));
        }
        return false;
    }

    private void openFirstStep(SavingsProduct product, View view) {
        Intent intent = new Intent(productView.getContext(), SavingFirstStepActivity.class);
        // A product without a non-empty id starts nothing, so a tap on its row has no effect.
        if (product.getProductId() != null && !product.getProductId().isEmpty()) {
            intent.putExtra("SAVINGS_PRODUCT", product);
            productView.getContext().startActivity(intent);
        }
    }

    private View.OnClickListener clickListener(SavingsProduct product) {
        return view -> openFirstStep(product, view);
    }

    public void bind(SavingsProduct product) {
        productView.setName(product.getName());

        // Thresholds take precedence over the flat rate; if neither is present, setInterest is not
        // called at all.
        if (product.getAmountThresholdInterests() != null && !product.getAmountThresholdInterests().isEmpty()) {
            productView.setInterest(maxInterest(product.getAmountThresholdInterests()));
        } else if (product.getInterestRate() != null) {
            productView.setInterest(product.getInterestRate());
        }
        productView.setCurrency(product.getCurrencyCode());

        // A non-null but empty threshold list still shows the more button and menu. Without a
        // list the button is hidden, as a recycled row may still show it for its last product.
        if (product.getAmountThresholdInterests() != null) {
            productView.showMoreButton();
            productView.setMenu(R.menu.menu_new_savings, item -> onMenuItemClick(product, item));
        } else {
            productView.findViewById(R.id.moreButton).setVisibility(View.GONE);
        }

        // The same listener serves both the action button and the content area, so both lead to
        // the first step.
        View.OnClickListener singleListener = clickListener(product);
        productView.setOnActionButtonClickListener(singleListener);
        productView.setOnContentClickListener(singleListener);
    }
}
