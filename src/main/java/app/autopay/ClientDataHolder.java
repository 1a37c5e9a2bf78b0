/*
 * Keeps one ClientData in a static field behind a single instance, so every caller shares one
 * value, which stays null until setClientData runs.
 */
package app.autopay;

import com.melsavia.bankpocztowy.autopay.autopayMain.ClientData;

public final class ClientDataHolder {
    public static final int LIMIT = 8;
    private static ClientData clientData;
    public static final ClientDataHolder instance = new ClientDataHolder();

    public final ClientData getClientData() {
        return clientData;
    }

    public final void setClientData(ClientData newClientData) {
        clientData = newClientData;
    }

    private ClientDataHolder() {
    }
}
