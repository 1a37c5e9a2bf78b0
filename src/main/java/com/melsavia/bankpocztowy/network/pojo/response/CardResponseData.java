/*
 * Card lists split by validity and kind: credit cards as CardListDetails and debit cards as
 * DebitCard, with getters and setters generated by Lombok.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.CardListDetails;
import com.melsavia.bankpocztowy.network.pojo.DebitCard;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@SuppressWarnings({"JavadocReference", "unused"})
@Getter
@Setter
public class CardResponseData {
    // Each list stays null until set, so check it before use.
    private List<CardListDetails> invalidCreditCards;
    private List<DebitCard> invalidDebitCards;
    private List<CardListDetails> validCreditCards;
    private List<DebitCard> validDebitCards;
}
