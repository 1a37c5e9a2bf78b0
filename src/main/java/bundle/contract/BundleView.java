/*
 * Calls the presenter makes on the screen: lists of actions and summary entries, a converted
 * amount with its currencies and calculation date, errors and SEPA hours shown or hidden, and
 * requests to open modify or copy or to confirm a delete.
 */
package bundle.contract;

import com.melsavia.bankpocztowy.common.data.StringResWithArgs;
import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.util.List;

import ui.bundleoption.BundleOptionItem;

/** The bundle transfer's details screen, as its {@link BundleContract} drives it. */
public interface BundleView {
    void setActions(List<BundleOptionItem> actions);

    void setSummary(List<Object> summary);

    void showConversion(Amount amount, String from, String to, String dateOfCalculations);

    void showNoBundle();

    void showError(String message);

    void hideError();

    void showSepaHours(StringResWithArgs hours);

    void hideSepaHours();

    void setSepaUnavailable();

    void openModify();

    void openCopy();

    void confirmDelete();
}
