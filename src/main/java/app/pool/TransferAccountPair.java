package app.pool;

/**
 * A bundle transfer and the account it is paid from, handed together to the bundle summary,
 * its list row and the details screen.
 */
public final class TransferAccountPair<T, A> {
    public final T bundleTransfer;
    public final A account;

    private TransferAccountPair(T bundleTransfer, A account) {
        this.bundleTransfer = bundleTransfer;
        this.account = account;
    }

    public static <T, A> TransferAccountPair<T, A> of(T bundleTransfer, A account) {
        return new TransferAccountPair<>(bundleTransfer, account);
    }
}
