package app.statements2

import io.reactivex.rxjava3.core.Single as q_2
import statementdata.Statement2

class StatementsLoader(
    private val repository: StatementsSource
) {

    /**
     * Returns the source's statements as they are, with no filtering or mapping.
     */
    fun statements(): q_2<List<Statement2>> =
        repository.statements

}
