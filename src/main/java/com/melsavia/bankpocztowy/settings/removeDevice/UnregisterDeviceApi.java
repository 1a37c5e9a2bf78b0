/*
 * Retrofit call that posts an EmptyRequest body to unregister the device and completes without a
 * value. A static helper fills in the request when it is marked as defaulted.
 */
package com.melsavia.bankpocztowy.settings.removeDevice;

import com.melsavia.bankpocztowy.data.commons.EmptyRequest;

import retrofit2.http.POST;

public interface UnregisterDeviceApi {
    @POST("auth/unregisterDevice")
    io.reactivex.rxjava3.core.Completable unregisterDevice(@retrofit2.http.Body EmptyRequest request);

    abstract class DefaultImpls {
        // Substitutes an empty request when bit 0 of the mask marks the argument as defaulted
        public static io.reactivex.rxjava3.core.Completable unregisterDeviceWithDefaults(UnregisterDeviceApi api, EmptyRequest request, int mask, Object superCall) {
            // A non-null superCall is rejected before any request is made.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unregisterDevice");
            }
            if ((mask & 1) != 0) {
                request = new EmptyRequest();
            }

            // Example: mask 1 sends a fresh EmptyRequest whatever was passed, while mask 0 sends
            // the given request unchanged.
            return api.unregisterDevice(request);
        }
    }
}
