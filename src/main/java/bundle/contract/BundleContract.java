/*
 * Calls into the presenter: a BundleView is attached and later detached, a transfer with its
 * Account and two kinds of response data are pushed in, and the actions the user chooses arrive as
 * button ids.
 */
package bundle.contract;

import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransfer;
import com.melsavia.bankpocztowy.network.pojo.response.CurrencyConversionResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.TransferParamsResponseData;

/** The presenter of one bundle transfer's details screen. */
public interface BundleContract {
    void attach(BundleView view);

    void detach();

    void showBundle(BundleTransfer bundle, Account account);

    void onActionSelected(int btnId);

    void setTransferParams(TransferParamsResponseData transferParams);

    void setConversionData(CurrencyConversionResponseData conversionData);
}
