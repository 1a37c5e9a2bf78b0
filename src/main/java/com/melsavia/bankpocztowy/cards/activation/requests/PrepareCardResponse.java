/*
 * Response type whose Jackson-built payload carries a CardOrderAuthorization order and a
 * blockade-warning flag, both read-only after construction.
 */
package com.melsavia.bankpocztowy.cards.activation.requests;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.cards.promo2.CardOrderAuthorization;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class PrepareCardResponse extends BaseResponse<PrepareCardResponse.PrepareCardData> {

    /**
     * Payload type given to BaseResponse as its type argument; both fields are final.
     */
    public static class PrepareCardData {
        private final CardOrderAuthorization order;
        private final boolean blockadeWarn;

        /**
         * Jackson calls this constructor, binding the JSON key "order" and the key
         * "isBlockadeWarn" (with the is prefix) to the two fields.
         */
        @JsonCreator
        public PrepareCardData(@JsonProperty("order") CardOrderAuthorization order, @JsonProperty("isBlockadeWarn") boolean blockadeWarn) {
            this.order = order;
            this.blockadeWarn = blockadeWarn;
        }

        public CardOrderAuthorization getOrder() {
            return order;
        }

        public boolean isBlockadeWarn() {
            return blockadeWarn;
        }
    }


}
