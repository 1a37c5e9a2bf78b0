/*
 * Presenter for the bundle-transfer detail screen, driving a view it holds only weakly. attach
 * stores the view, and setTransferParams and setConversionData push in data that showBundle reads
 * later. showBundle then renders actions and summary, may ask the view for a currency conversion,
 * and sets the error state. onActionSelected turns menu button ids into view navigation, and
 * detach clears the view so later rendering calls return early.
 */
package bundle.presenter;

import app.bundle.SepaDescriptionFactory;
import app.pool.TransferAccountPair;
import app.transfer.summary.TransferActionsBuilder;
import app.transfer.summary.TransferSummaryBuilder;
import bundle.contract.BundleContract;
import bundle.contract.BundleView;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleErrorCode;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransfer;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrderType;
import com.melsavia.bankpocztowy.network.pojo.response.CurrencyConversionResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.TransferParamsResponseData;

import java.lang.ref.WeakReference;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class BundlePresenter implements BundleContract {
    /**
     * Resolved through Koin only on the first getValue call, which happens only when a non-SEPA
     * error code needs its text.
     */
    private final Lazy<Dictionary> dictionaryLookup = KoinJavaComponent.inject(Dictionary.class);

    private final TransferActionsBuilder actionsBuilder;
    private final TransferSummaryBuilder summaryBuilder;

    /**
     * A weak reference keeps the presenter from holding the view alive; it stays null until
     * attach, so the public rendering methods check both the reference and its target.
     */
    private WeakReference<BundleView> view;
    private TransferParamsResponseData transferParams;

    public BundlePresenter(TransferActionsBuilder actionsBuilder,
                           TransferSummaryBuilder summaryBuilder) {
        this.actionsBuilder = actionsBuilder;
        this.summaryBuilder = summaryBuilder;
    }

    /**
     * Only called from showBundle after its view check, so view.get() is non-null here; without
     * params the view gets a generic unavailable state, otherwise the SEPA hours built from the
     * params.
     */
    private void showSepaUnavailable() {
        if (transferParams == null) {
            view.get().hideSepaHours();
            view.get().setSepaUnavailable();
        } else {
            view.get().showSepaHours(SepaDescriptionFactory.buildSepaDescription(transferParams.getSepaMinHour(), transferParams.getSepaMaxHour()));
        }
    }

    @Override
    public void showBundle(BundleTransfer bundle, Account account) {
        if (view == null || view.get() == null) {
            return;
        }
        if (bundle == null || bundle.getTransfer() == null || account == null) {
            view.get().showNoBundle();
            return;
        }

        view.get().setActions(actionsBuilder.buildActions(bundle));
        view.get().setSummary(summaryBuilder.buildSummary(TransferAccountPair.of(bundle, account)));

        // Conversion is requested only for SEPA transfers whose summary builder has no conversion
        // data yet; once setConversionData has supplied it, showing the bundle again asks for no
        // new conversion.
        if (bundle.getTransfer().getType() == BundleTransferOrderType.TRANSFER_SEPA
                && summaryBuilder.getConversionData() == null) {
            BundleTransferOrder bundleParams = bundle.getTransfer();
            view.get().showConversion(bundleParams.getAmount(), bundleParams.getBeneficiaryBankBIC(), bundleParams.getFromProductId(), bundleParams.getToNrb());
        }

        if (bundle.getErrorCode() != null) {
            if (bundle.getErrorCode() == BundleErrorCode.SEPA_NOT_AVAILABLE) {
                showSepaUnavailable();
            } else {
                // The error text is looked up in the BND_ERROR_CODE dictionary under the enum
                // constant's name.
                view.get().showError(dictionaryLookup.getValue().getText(DictionaryName.BND_ERROR_CODE, bundle.getErrorCode().name()));
            }
        } else {
            view.get().hideError();
        }
    }

    @Override
    public void onActionSelected(int btnId) {
        if (view == null || view.get() == null) {
            return;
        }
        // Ids other than the three action buttons are ignored.
        if (btnId == R.id.action_modify) {
            view.get().openModify();
        } else if (btnId == R.id.action_copy) {
            view.get().openCopy();
        } else if (btnId == R.id.action_delete) {
            view.get().confirmDelete();
        }
    }

    @Override
    public void detach() {
        // Needs a prior attach, since view is null until then; after clearing, the guards make
        // showBundle and onActionSelected no-ops.
        view.clear();
    }

    @Override
    public void setTransferParams(TransferParamsResponseData transferParams) {
        // Read only when a shown bundle carries SEPA_NOT_AVAILABLE; set it before showBundle for
        // the hours to appear.
        this.transferParams = transferParams;
    }

    @Override
    public void setConversionData(CurrencyConversionResponseData conversionData) {
        // Stored in the summary builder, which both renders it and decides whether showBundle
        // requests a conversion.
        summaryBuilder.setConversionData(conversionData);
    }

    @Override
    public void attach(BundleView view) {
        this.view = new WeakReference<>(view);
    }
}
