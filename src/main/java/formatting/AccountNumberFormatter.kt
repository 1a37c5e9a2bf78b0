package formatting

/** Formats a value (an account, card or NRB number, an amount) the way the screens show it. */
fun interface AccountNumberFormatter<T> {
    fun format(accountNumber: T): T
}
