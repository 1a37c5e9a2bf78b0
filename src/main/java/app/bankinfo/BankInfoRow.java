/*
 * Holds one bank row for the multi-type adapter, whose type id comes from Items.BUNDLE_BANK.
 */
package app.bankinfo;

import com.melsavia.bankpocztowy.network.pojo.EvneZaAddress;
import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import java.util.Objects;

import adapter.Identifiable;

/** The receiver's bank of a foreign transfer: its name, BIC (may be null) and address. */
public final class BankInfoRow extends Identifiable {
    private final String bankName;
    private final String bic;
    private final EvneZaAddress address;

    public BankInfoRow(String bankName, String bic, EvneZaAddress address) {
        // The id hashes only name and BIC, so rows for one bank with different addresses get the
        // same id; Objects.hash accepts a null BIC.
        super(Objects.hash(bankName, bic), Items.BUNDLE_BANK.getKey());
        this.bankName = bankName;
        this.bic = bic;
        this.address = address;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBic() {
        return bic;
    }

    public EvneZaAddress getAddress() {
        return address;
    }
}
