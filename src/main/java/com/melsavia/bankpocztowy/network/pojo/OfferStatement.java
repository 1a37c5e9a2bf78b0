package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Objekt odpowiedzialny za prezentację komunikatu oferty i jej akceptacji.
 */
@Data
public class OfferStatement extends BaseJsonResponseData implements Serializable {

    /**
     * This is boxed, so it is null when not sent, and unboxing it directly then throws.
     */
    private Boolean allAccepted; //Czy wszystkie zgody z komunikatu oferty są zaakceptowane.
    private String info;
    private String termsOfUseUrl;
    private List<Statement> mandatory; //Lista obowiązkowych oświadczeń.
    /**
     * Either list is null when missing from the response.
     */
    private List<Statement> optional;
}
