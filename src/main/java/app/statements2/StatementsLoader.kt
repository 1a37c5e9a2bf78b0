package app.statements2

import ij.q_2

class StatementsLoader(
    private val repository: StatementsSource
) {

    /**
     * Returns the source's statements as they are, with no filtering or mapping.
     */
    fun statements(): q_2<*> =
        repository.statements

}
