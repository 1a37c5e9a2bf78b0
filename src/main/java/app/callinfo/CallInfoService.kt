package app.callinfo

/**
 * Delegates call info requests to the repository.
 */
class CallInfoService(private val repository: RequestFactory) {

    /**
     * All three strings are passed through unchanged and in the same order. Nothing is validated
     * here.
     */
    fun verifyCallInfo(callSymbol: String, consultant: String, callInfoDate: String) =
        repository.verifyCallInfo(callSymbol, consultant, callInfoDate)

}
