/*
 * A RecyclerView adapter that shows one row per account, with its formatted account number, its
 * name and its funds with currency. It passes a tap on a row to the listener given at
 * construction. The hosting screen supplies the rows through setAccounts, which swaps the whole
 * list and redraws.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChooseAccountItemBinding;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter {

    private final AccountSelectListener listener;

    /**
     * The list is held by reference as given to setAccounts and is replaced in one piece, never
     * edited item by item.
     */
    private List<Account> accounts;

    public AccountListAdapter(AccountSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
        // A full refresh is used because the whole list may differ and no diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Account account = accounts.get(position);
        ((AccountViewHolder) holder).bind(account);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        ChooseAccountItemBinding binding = ChooseAccountItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AccountViewHolder(binding);
    }


    /**
     * This is a non-static inner class so that its rows can reach the adapter's listener.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {

        private final ChooseAccountItemBinding binding;

        public AccountViewHolder(ChooseAccountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(Account account, View v) {
            listener.onAccountSelected(account);
        }

        public void bind(final Account account) {

            binding.nrb.setText(Formatter.formatAccountNumber(account.getNrb()));
            binding.header.setText(Formatter.emptyIfBlank(account.getName()));
            binding.amount.setText(Formatter.formatAmountWithCurrency(account.getFunds(), Formatter.WithCurrency.YES));
            // The listener is set again on every bind and captures this row's account, so a
            // recycled holder reports the account it currently shows.
            binding.contentContainer.setOnClickListener(v -> onItemClick(account, v));
        }
    }

    /**
     * The screen that hosts the list implements this to receive the tapped account.
     */
    interface AccountSelectListener {
        void onAccountSelected(Account account);
    }
}
