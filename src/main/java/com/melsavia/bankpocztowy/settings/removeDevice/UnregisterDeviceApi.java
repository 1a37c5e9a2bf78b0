package com.melsavia.bankpocztowy.settings.removeDevice;

import com.melsavia.bankpocztowy.data.commons.EmptyRequest;

import im.o_2;

public interface UnregisterDeviceApi {
    @o_2("auth/unregisterDevice")
    ij.a_2 unregisterDevice(@im.a_2 EmptyRequest request);

    abstract class DefaultImpls {
        // Substitutes an empty request when bit 0 of the mask marks the argument as defaulted
        public static ij.a_2 unregisterDeviceWithDefaults(UnregisterDeviceApi api, EmptyRequest request, int mask, Object superCall) {
            // Default arguments cannot combine with super calls, so any non-null superCall throws.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unregisterDevice");
            }
            if ((mask & 1) != 0) {
                request = new EmptyRequest();
            }

            return api.unregisterDevice(request);
        }
    }
}
