/*
 * Holds a marketing offer's button label, description, image address, external id and retail flag.
 * Lombok generates accessors and an equality that ignores inherited fields.
 */
package com.melsavia.bankpocztowy.network.pojo.notification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@JsonIgnoreProperties(value = {"linkURL"}, ignoreUnknown = false)
public class MarketingOffer extends BaseJsonResponseData {
    private String buttonLabel;
    private String description;
    private String imageURL;
    private String externalId;
    private boolean retail;
}
