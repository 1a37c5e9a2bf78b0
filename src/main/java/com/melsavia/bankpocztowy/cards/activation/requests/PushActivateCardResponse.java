/*
 * Response type whose Jackson-built payload reports two flags, signed and blockade warning, and
 * exposes the warning through the BlockadeWarnable interface.
 */
package com.melsavia.bankpocztowy.cards.activation.requests;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.BlockadeWarnable;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class PushActivateCardResponse extends BaseResponse<PushActivateCardResponse.PushActivateCardData> {

    public static class PushActivateCardData implements BlockadeWarnable {

        private final boolean signed;
        private final boolean blockadeWarn;

        /**
         * Jackson binds the JSON keys "signed" and "isBlockadeWarn" through this constructor; both
         * parameters are primitive booleans.
         */
        @JsonCreator
        public PushActivateCardData(@JsonProperty("signed") boolean signed, @JsonProperty("isBlockadeWarn") boolean blockadeWarn) {
            this.signed = signed;
            this.blockadeWarn = blockadeWarn;
        }

        /**
         * Returns a boxed Boolean to match BlockadeWarnable; the value is autoboxed from a
         * primitive field, so it is never null.
         */
        @Override
        public Boolean isBlockadeWarn() {
            return blockadeWarn;
        }

        public boolean isSigned() {
            return signed;
        }
    }

}
