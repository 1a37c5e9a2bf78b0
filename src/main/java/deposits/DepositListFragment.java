/*
 * Shows the deposits handed to the fragment as a serializable ArrayList argument, or an empty
 * state that leads to the savings offers screen. onCreateView binds the layout's views. Each
 * onResume reads the list from the arguments again and either rebuilds one BasicDepositView per
 * deposit inside a LinearLayout or shows the empty state. Item clicks and the action button open
 * the deposit details. The popup menu opens the close, confirmation or rename screens. Every
 * listener finds its deposit by indexing the shared deposits list with the position captured when
 * the view was built.
 */
package deposits;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.Deposit;
import com.melsavia.bankpocztowy.savings.deposits.close.DepositCloseActivity;
import com.melsavia.bankpocztowy.savings.deposits.confirmation.DepositConfirmationActivity;
import com.melsavia.bankpocztowy.ui.activity.DepositDetailsActivity;
import com.melsavia.bankpocztowy.ui.activity.modifyname.DepositeModifyNameActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.SavingsOffersActivity;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.view.BasicDepositView;
import com.melsavia.bankpocztowy.widget.ModuleDisabledButton;

import java.util.ArrayList;
import java.util.List;

import pl.envelobank.aplikacja.R;

import ui.fragments.BaseNetworkFragment;

public class DepositListFragment extends BaseNetworkFragment implements BasicDepositView.ItemClickListener {
    /**
     * Holds one BasicDepositView per deposit, in list order; refreshDeposits clears it and fills
     * it again.
     */
    private LinearLayout container;
    ErrorView dataErrorView;
    private View emptyView;
    private ModuleDisabledButton fillApplicationButton;
    private TextView headerText;
    private ImageView infoIcon;
    private TextView infoText;
    private View marginView;
    /**
     * Replaced from the arguments on every resume. Its indexes are the positions that the click
     * and menu listeners captured.
     */
    List<Deposit> deposits;

    /**
     * Listeners capture position and later call deposits.get(position). The list must not be reordered
     * or shrunk while these views exist.
     */
    private void addDepositView(Deposit deposit, int position) {
        // The view is filled, wired to the item, menu and action listeners, and appended last, so
        // child index equals list position as long as refreshDeposits cleared the container first.
        BasicDepositView basicDepositView = new BasicDepositView(getContext());
        fillDepositView(deposit, basicDepositView);
        basicDepositView.setItemClickListener(this, position);
        basicDepositView.setupMoreMenu(R.menu.menu_deposit, new DepositMenuListener(position), deposit.getFeatures());
        basicDepositView.setOnActionButtonClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DepositListFragment.this.onDepositActionClick(position, view);
            }
        });
        this.container.addView(basicDepositView);
    }

    private void bindViews(View view) {
        this.container = view.findViewById(R.id.mainView);
        this.emptyView = view.findViewById(R.id.emptyList);
        this.headerText = view.findViewById(R.id.headerTextView);
        this.infoText = view.findViewById(R.id.informationTextView);
        this.infoIcon = view.findViewById(R.id.infoIcon);
        this.marginView = view.findViewById(R.id.margin);
        this.fillApplicationButton = view.findViewById(R.id.fillApplicationButton);
        // The ErrorView wraps the error container and error text found in this same layout.
        this.dataErrorView = new ErrorView((ViewGroup) view.findViewById(R.id.dataErrorContainer), (TextView) view.findViewById(R.id.dataErrorText));
    }

    private void fillDepositView(Deposit deposit, BasicDepositView basicDepositView) {
        basicDepositView.setName(deposit.getName());
        basicDepositView.setNumber(deposit.getNrb());
        basicDepositView.setFundsValue(deposit.getAmount());
        // Every deposit gets the same active-deposit label on its action button; the deposit's
        // data does not change it.
        basicDepositView.setActionButtonTxt(R.string.deposit_action_button_active);
    }

    private void onEmptyButtonClick(View view) {
        openSavingsOffers();
    }

    /**
     * The list is stored under "DEPOSIT", the key onResume reads back. The parameter is an
     * ArrayList rather than a List because putSerializable needs a Serializable value.
     */
    public static DepositListFragment newInstance(ArrayList<Deposit> deposits) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEPOSIT", deposits);
        DepositListFragment depositListFragment = new DepositListFragment();
        depositListFragment.setArguments(bundle);
        return depositListFragment;
    }

    private void openSavingsOffers() {
        Intent intent = new Intent(getBaseActivity(), SavingsOffersActivity.class);
        // Opens the offers screen with tab position 0 selected.
        intent.putExtra("SELECTED_TAB_POSITION_KEY", 0);
        startActivity(intent);
    }

    /**
     * The container's visibility is left unchanged here.
     */
    private void showEmptyState() {
        // A click listener is attached to the fill-application button on every call to this
        // method.
        this.marginView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.headerText.setText(R.string.savings_no_deposits_title);
        this.infoText.setText(R.string.savings_no_deposits_hint);
        this.infoIcon.setImageResource(R.drawable.ic_money_bucket);
        this.fillApplicationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DepositListFragment.this.onEmptyButtonClick(view);
            }
        });
    }

    private void openDepositDetails(int position) {
        // An out-of-range position throws IndexOutOfBoundsException. Only the product id travels
        // to the details screen.
        String productId = this.deposits.get(position).getProductId();
        Intent intent = new Intent(getActivity(), DepositDetailsActivity.class);
        intent.putExtra("DEPOSIT_ID", productId);
        startActivity(intent);
    }

    void refreshDeposits() {
        // Clearing first stops repeated resumes from stacking duplicate views. The counter gives
        // positions 0, 1 and 2 to a three-deposit list, matching deposits.get indexes.
        this.container.removeAllViews();
        int i = 0;
        for (Deposit deposit : this.deposits) {
            addDepositView(deposit, i);
            // Visibility is set on each pass. Only a non-empty list reaches this method from
            // onResume, so the container is always made visible there.
            this.container.setVisibility(View.VISIBLE);
            i++;
        }
    }

    private void onDepositActionClick(int position, View view) {
        openDepositDetails(position);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_deposit_list, viewGroup, false);
        bindViews(view);
        // Declares that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When arguments exist, the list is taken from them again, so deposits always reflects the
        // argument list. Without arguments, the previous value is kept.
        if (getArguments() != null) {
            this.deposits = (ArrayList) getArguments().getSerializable("DEPOSIT");
        }
        List<Deposit> list = this.deposits;
        // A null or empty list shows the empty state. This branch does not clear the container.
        if (list == null || list.isEmpty()) {
            showEmptyState();
        } else {
            refreshDeposits();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A click on the item and a click on its action button both open the same details screen.
        openDepositDetails(position);
    }

    /**
     * Created once per deposit view and holding that view's position. It is an inner class because
     * it needs the fragment's deposits list and context.
     */
    private class DepositMenuListener implements PopupMenu.OnMenuItemClickListener {
        private int position;

        DepositMenuListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            // Each recognised item returns true to mark the click as consumed. An unknown id is
            // logged and returns false.
            if (itemId == R.id.breakDeposit) {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the menu item is clicked.
                DepositCloseActivity.launch(DepositListFragment.this.requireContext(), DepositListFragment.this.deposits.get(this.position).getProductId());
                return true;
            } else if (itemId == R.id.confirmation) {
                DepositConfirmationActivity.start(DepositListFragment.this.requireContext(), DepositListFragment.this.deposits.get(this.position).getProductId());
                return true;
            } else if (itemId == R.id.modify_deposit_name) {
                // The rename screen receives the product id, the current name and the LIST origin
                // marker.
                Intent intent = new Intent(DepositListFragment.this.getActivity(), DepositeModifyNameActivity.class);
                intent.putExtra("DEPOSITE_PRODUCT_ID", DepositListFragment.this.deposits.get(this.position).getProductId());
                intent.putExtra("DEPOSITE_NAME", DepositListFragment.this.deposits.get(this.position).getName());
                intent.putExtra("FROM", DepositeModifyNameActivity.From.LIST);
                DepositListFragment.this.startActivity(intent);
                return true;
            } else {
                timber.log.Timber.tag("DepositFragment").d("Unknown menu item");
                return false;
            }
        }
    }
}
