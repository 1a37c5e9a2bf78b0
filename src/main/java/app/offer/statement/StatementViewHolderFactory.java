/*
 * Builds a StatementViewHolder for each view of the OFFER_STATEMENT item type, the same key that
 * StatementItem carries.
 */
package app.offer.statement;

import android.view.View;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.ViewHolderFactory;

public final class StatementViewHolderFactory implements ViewHolderFactory {
    @Override
    public Object createViewHolder(Object obj) {
        return createStatementHolder((View) obj);
    }

    public StatementViewHolder createStatementHolder(View view) {
        return new StatementViewHolder(view);
    }

    @Override
    public int getTypeId() {
        return Items.OFFER_STATEMENT.getKey();
    }
}
