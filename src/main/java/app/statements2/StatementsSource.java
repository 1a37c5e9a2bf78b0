package app.statements2;

import async.Call;

import java.util.List;

import statement.Statement2;

public interface StatementsSource {
    /**
     * Returns a raw Call, while getStatements gives a typed list of Statement2.
     */
    Call filterStatements(List filters);

    Call<List<Statement2>> getStatements();
}
