package preferences

/**
 * The in-app wallet screen's setting: after login the app offers to add a card to the wallet
 * (WalletSyncFlow) until that screen was shown once ([markInAppWalletShown], called when it opens).
 */
interface PreferencesAccess {
    /** Records that the in-app wallet screen was shown. */
    fun markInAppWalletShown()

    /** True once the in-app wallet screen was shown, so the login flow no longer asks the wallet. */
    fun shouldSkipWalletSync(): Boolean
}
