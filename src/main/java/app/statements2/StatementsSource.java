package app.statements2;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import statementdata.Statement2;

public interface StatementsSource {
    /**
     * Returns a raw Single, while getStatements gives a typed list of Statement2.
     */
    Single filterStatements(List filters);

    Single<List<Statement2>> getStatements();
}
