package app.statements2;

import io.reactivex.rxjava3.core.Single;

import com.melsavia.bankpocztowy.domain.order.data.Order;
import com.melsavia.bankpocztowy.domain.statements.old.data.StatementAgreement;

import java.util.List;

import statementdata.Statement2;

public interface StatementsSource {
    /**
     * Returns a raw Single, while getStatements gives a typed list of Statement2.
     */
    Single<Order> createAgreementOrder(List<StatementAgreement> agreements);

    Single<List<Statement2>> getStatements();
}
