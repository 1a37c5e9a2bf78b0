/*
 * Holds the card-details response payload, which carries one debit card and one credit card. The
 * Jackson-annotated constructor maps the JSON keys "debitCard" and "creditCard" into final fields,
 * and the getters expose them unchanged.
 */
package com.melsavia.bankpocztowy.cards.requests.responses;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.cards.promo2.CardDetails;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class GetCardDetailsResponse extends BaseResponse<GetCardDetailsResponse.GetCardDetailsData> {

    public static class GetCardDetailsData {

        private final CardDetails debitCard;
        private final CardDetails creditCard;

        /**
         * Jackson builds the payload through this constructor. A key missing from the JSON leaves
         * its field null, so callers must check each getter's result before using it.
         */
        @JsonCreator
        public GetCardDetailsData(@JsonProperty("debitCard") CardDetails debitCard,
                                  @JsonProperty("creditCard") CardDetails creditCard) {
            this.debitCard = debitCard;
            this.creditCard = creditCard;
        }

        public CardDetails getCreditCard() {
            return creditCard;
        }

        public CardDetails getDebitCard() {
            return debitCard;
        }
    }
}
