/*
 * Base request whose fetch level is a set of Details that subclasses choose through the
 * constructor.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.util.Collections;
import java.util.Set;

import lombok.Data;

@Data
public class GetRequestData {

    public static enum Details {

        ALL,

        DETAILS,
        DETAILS_WWW,
        MOBILE,
        WWW

    }

    private Set<Details> detailsFetchLevel;

    public GetRequestData(Details detailsFetchLevel) {
        // Collections.singleton builds an immutable one-element set, so adding to it later throws.
        this.detailsFetchLevel = Collections.singleton(detailsFetchLevel);
    }

}
