/*
 * Adapter item holding a Statement and whether it is mandatory; its id is the statement id's
 * hashCode, and its type key is Items.OFFER_STATEMENT, the same key StatementViewHolderFactory
 * reports.
 */
package app.offer.statement;

import com.melsavia.bankpocztowy.network.pojo.Statement;
import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.Identifiable;

public final class StatementItem extends Identifiable {
    private Statement statement;
    private final boolean mandatory;

    public StatementItem(Statement statement, boolean mandatory) {
        // statement and its id must be non-null, because both are dereferenced here.
        super((long) statement.getId().hashCode(), Items.OFFER_STATEMENT.getKey());
        this.statement = statement;
        this.mandatory = mandatory;
    }

    public Statement getStatement() {
        return this.statement;
    }

    public boolean isMandatory() {
        return this.mandatory;
    }

    public void setStatement(Statement statement) {
        this.statement = statement;
    }
}
