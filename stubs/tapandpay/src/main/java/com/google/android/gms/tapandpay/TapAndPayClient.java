// Stand-in for Google Pay's tap-and-pay client (not served by any registry): an in-memory wallet on
// this device; each call records its token and answers the calling activity with RESULT_OK, as the
// wallet's own screen would.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TapAndPayClient {
    /**
     * Tokens live only in this static list, shared by every client and lost when the process ends,
     * whereas the real API reads them from the device's wallet.
     */
    static final List<TokenInfo> TOKENS = new ArrayList<>();
    static String walletId;

    public Task<String> getActiveWalletId() {
        if (walletId == null) {
            // With no wallet, the stub fails with IllegalStateException, whereas the real client
            // fails with an ApiException carrying a status code.
            return Tasks.forException(new IllegalStateException("no active wallet"));
        }
        return Tasks.forResult(walletId);
    }

    public Task<List<TokenInfo>> listTokens() {
        synchronized (TOKENS) {
            return Tasks.forResult(new ArrayList<>(TOKENS));
        }
    }

    public void createWallet(Activity activity, int requestCode) {
        walletId = UUID.randomUUID().toString();
        answer(activity, requestCode);
    }

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        synchronized (TOKENS) {
            TOKENS.add(new TokenInfo(UUID.randomUUID().toString(), request.getLastDigits(),
                    request.getTokenServiceProvider(), request.getNetwork(), 5));
        }
        answer(activity, requestCode);
    }

    public void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider,
                         String displayName, int network, int requestCode) {
        synchronized (TOKENS) {
            for (int i = 0; i < TOKENS.size(); i++) {
                TokenInfo t = TOKENS.get(i);
                if (t.getIssuerTokenId().equals(issuerTokenId)) {
                    TOKENS.set(i, new TokenInfo(issuerTokenId, t.getFpanLastFour(),
                            tokenServiceProvider, network, 5));
                }
            }
        }
        answer(activity, requestCode);
    }

    private static void answer(Activity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, Activity.RESULT_OK, new Intent());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
