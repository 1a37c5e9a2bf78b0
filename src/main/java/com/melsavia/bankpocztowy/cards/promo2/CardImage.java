/*
 * Immutable holder for a card picture's imageId, path and url. Jackson creates it through the
 * annotated constructor, binding each JSON key to the parameter of the same name.
 */
package com.melsavia.bankpocztowy.cards.promo2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CardImage {
    private final String imageId;
    private final String path;
    private final String url;

    @JsonCreator
    public CardImage(@JsonProperty("imageId") String imageId,
                     @JsonProperty("path") String path,
                     @JsonProperty("url") String url) {
        this.imageId = imageId;
        this.path = path;
        this.url = url;
    }
}
