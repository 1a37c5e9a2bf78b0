/*
 * The source's statements Single is returned as is, with no mapping.
 */
package app.statements2

import io.reactivex.rxjava3.core.Single
import statementdata.Statement2

class StatementsLoader(
    private val repository: StatementsSource
) {

    fun statements(): Single<List<Statement2>> =
        repository.statements

}
