/*
 * Shows the invoices passed through newInstance as a vertical list of item views, and downloads
 * each distinct issuer logo once per populate pass. The list is read from the arguments in
 * onCreate and built in onViewCreated. The logo map is shared with LogoImageListener instances,
 * which store downloaded bitmaps and count finished requests. When the finished count equals the
 * started count, refreshIconViews pushes bitmaps into matching items. Item taps open invoice
 * details, and the add button reports to the registered listener, if any.
 */
package app.invoices.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.request.IssuerImageRequestData;
import com.melsavia.bankpocztowy.network.request.IssuerImageRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetImageResponse;
import com.melsavia.bankpocztowy.ui.activity.InvoiceDetailsActivity;
import com.melsavia.bankpocztowy.view.SeparatorView;
import com.melsavia.bankpocztowy.view.InvoiceItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

import pl.envelobank.aplikacja.R;

import app.binding.InvoicesListBinding;
import ui.fragments.BaseNetworkFragment;

/**
 * Renders the list of invoices.
 */
public class InvoiceListFragment extends BaseNetworkFragment {

    public interface OnAddInvoiceClickListener {
        void onAddInvoiceClick();
    }

    private OnAddInvoiceClickListener listener;

    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null.
     */
    private InvoicesListBinding binding;

    /**
     * Raw list of InvoiceData restored from the INVOICES_LIST argument; item view position tags
     * index into it.
     */
    private ArrayList invoices;

    /**
     * Maps a logo URL to its bitmap, and a null value marks a logo still to be downloaded. Keys
     * are unique, so invoices sharing a logo share one request.
     */
    private final Map iconBitmaps = new HashMap<>();

    /**
     * Number of null entries in iconBitmaps when loadIssuerImages started; the listeners compare
     * loadedImages against it.
     */
    private int totalImages;

    /**
     * This counts finished logo requests and is incremented in beforeResult.
     */
    private int loadedImages;

    /**
     * Adds one InvoiceItemView per invoice with a SeparatorView between neighbours. Clearing the map
     * first means every logo is fetched again.
     */
    private void populateList() {
        iconBitmaps.clear();
        if (invoices.isEmpty()) {
            binding.noInvoicesCardView.setVisibility(View.VISIBLE);
        } else {
            binding.noInvoicesCardView.setVisibility(View.GONE);
            boolean isFirst = true;
            int i = 0;
            for (InvoiceData invoice : (ArrayList<InvoiceData>) invoices) {
                if (!isFirst) {
                    binding.listView.addView(new SeparatorView(getActivity()));
                }
                isFirst = false;
                // Only non-empty URLs not already in the map are added, so logos A, A, B give two
                // entries and two requests.
                if (invoice.getIssuerLogoURL() != null
                        && !invoice.getIssuerLogoURL().isEmpty()
                        && !iconBitmaps.containsKey(invoice.getIssuerLogoURL())) {
                    iconBitmaps.put(invoice.getIssuerLogoURL(),
                            null); // Putting null so we'll know we need to fetch the bitmap.
                }
                InvoiceItemView itemView = new InvoiceItemView(getActivity());
                itemView.bind(invoice);
                itemView.setOnClickListener(this::onInvoiceCardClick);
                // i counts invoices only, not separators, so three invoices get tags 0, 1 and 2
                // while sitting at child indexes 0, 2 and 4.
                itemView.setTag(R.id.POSITION, i++);
                // A View keeps a single click listener, so this one replaces the listener set two
                // lines up, and a tap opens details.
                itemView.setOnClickListener(this::openInvoiceDetails);

                binding.listView.addView(itemView);
            }
            loadIssuerImages();
        }
    }

    private void onInvoiceCardClick(View view) {
        // Just fire the add invoice listener.
        notifyAddInvoiceClick();
    }

    private void openInvoiceDetails(View view) {
        Intent intent = new Intent(getActivity(), InvoiceDetailsActivity.class);

        int position = (int) view.getTag(R.id.POSITION);
        InvoiceData invoice = (InvoiceData) invoices.get(position);
        intent.putExtra("INVOICE_ID", invoice.getInvoiceId());

        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments, so newInstance is
        // the expected way to build it.
        invoices = (ArrayList) requireArguments().getSerializable("INVOICES_LIST");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = InvoicesListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.addInvoiceButton.setOnClickListener(this::onAddButtonClick);
        // Runs here because populateList writes into views that exist only once the binding is
        // inflated.
        populateList();

    }

    private void onAddButtonClick(View view) {
        // Just notify the listener.
        notifyAddInvoiceClick();
    }

    public void setOnAddInvoiceClickListener(OnAddInvoiceClickListener listener) {
        this.listener = listener;
    }

    public static InvoiceListFragment newInstance(List list) {
        InvoiceListFragment fragment = new InvoiceListFragment();
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList so the bundle can hold it as a Serializable.
        bundle.putSerializable("INVOICES_LIST", new ArrayList(list));
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Fetches all invoice bitmaps that are still missing.
     */
    private void loadIssuerImages() {
        totalImages = 0;
        loadedImages = 0;
        // Count the bitmaps that still have to be fetched.
        for (Map.Entry bitmap : ((Set<Map.Entry>) iconBitmaps.entrySet())) {
            if (bitmap.getValue() == null) {
                totalImages++;
            }
        }

        // Fetch the bitmaps which we don't have yet.
        for (Map.Entry bitmap : ((Set<Map.Entry>) iconBitmaps.entrySet())) {
            if (bitmap.getValue() == null) {
                // totalImages is complete before the first request goes out, so an early response
                // never compares against a partial total.
                IssuerImageRequest request = new IssuerImageRequest(
                        new IssuerImageRequestData((String) bitmap.getKey()));
                // Each request gets its own listener holding its URL, which is the key its bitmap
                // is stored under.
                getSpiceManager().execute(request, new LogoImageListener((String) bitmap.getKey()),
                        true);
            }
        }
    }

    /**
     * After all icons are downloaded we go through all views and set the new bitmaps.
     */
    void refreshIconViews() {
        // Every child is tested against every map entry, and the instanceof check skips
        // separators.
        for (int i = 0; i < binding.listView.getChildCount(); i++) {
            for (Map.Entry bitmapEntry : ((Set<Map.Entry>) iconBitmaps.entrySet())) {
                View invoiceView = binding.listView.getChildAt(i);
                if (!(invoiceView instanceof InvoiceItemView)) {
                    continue;
                }
                if (((String) bitmapEntry.getKey()).equals(((InvoiceItemView) invoiceView).getIconUrl())) {
                    ((InvoiceItemView) invoiceView).setIcon((Bitmap) bitmapEntry.getValue());
                }
            }
        }
    }

    /**
     * Handles one logo request. Each outcome callback checks whether all started requests have
     * finished and, if so, refreshes the icons.
     */
    private class LogoImageListener extends BaseResponseHandler {

        private final String logoUrl;

        public LogoImageListener(String logoUrl) {
            super(getNetworkDelegate());
            this.logoUrl = logoUrl;
        }

        @Override
        public void handleError(BaseResponse response) {
            onImageError((GetImageResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            Timber.d("onFailure: image not received: %s", logoUrl);
            if (loadedImages == totalImages) {
                refreshIconViews();
            }
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            onImageLoaded((GetImageResponse) baseResponse);
        }

        @Override
        public void beforeResult() {
            loadedImages++;
        }

        public void onImageError(GetImageResponse response) {
            Timber.d("onError: image not received: %s", logoUrl);
            if (loadedImages == totalImages) {
                refreshIconViews();
            }
        }

        public void onImageLoaded(GetImageResponse response) {
            // The bitmap replaces the null placeholder, so refreshIconViews sets it on every item
            // with this icon URL.
            iconBitmaps.put(logoUrl, response.getBitmap());
            if (loadedImages == totalImages) {
                refreshIconViews();
            }
        }
    }

    public void notifyAddInvoiceClick() {
        if(listener != null) {
            listener.onAddInvoiceClick();
        }
    }
}
