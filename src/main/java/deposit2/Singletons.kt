package deposit2

/**
 * Three marker objects, each with exactly one instance, so values can be compared by identity.
 * Sealed, so a `when` over the deposit list items needs no else branch.
 */
sealed interface Singletons {
    object RetailHeader : Singletons

    object MicroHeader : Singletons

    object ListHeader : Singletons
}
